/*
 * Pairs the presenter that loads the step bar for a customer's follow-up with its view.
 * getCustomerSteps takes a CustomerStepRequest, and the resulting step list reaches the view
 * through onLoadCustomerStepListSuccessful.
 */
package com.galvibex.effectsoftware.data.contract.customer;

import cn.melvetix.base.BasePresenter;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.customer.CustomerStep;
import com.galvibex.effectsoftware.data.request.customer.CustomerStepRequest;

import java.util.List;

/**
 * 功能：客户详情的步骤条
 */

public class CustomerStepContract {

    //该界面所有执行过程抽象
    public interface CustomerStepPresent extends BasePresenter {

        // 执行获取客户跟进列表的步骤条
        void getCustomerSteps(CustomerStepRequest request);
    }

    //该界面执行后的结果回调接口
    public interface CustomerStepView extends IActionView {

        void onLoadCustomerStepListSuccessful(List<CustomerStep> datas);
    }

}
