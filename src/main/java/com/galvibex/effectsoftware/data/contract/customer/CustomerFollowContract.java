/*
 * Pairs the customer follow-up screen's presenter actions with their view callbacks: adding a
 * follow record, listing records, loading key labels, saving the current details and starring a
 * customer. Each presenter method is void, and its result is delivered to the matching
 * on...Successful callback. These actions use the same request and result types as the customer
 * detail contract.
 */
package com.galvibex.effectsoftware.data.contract.customer;

import cn.melvetix.base.BasePresenter;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.customer.CustomerAddFollow;
import com.galvibex.effectsoftware.data.entity.customer.CustomerFollowRecorder;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMark;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSaveAction;
import com.galvibex.effectsoftware.data.request.customer.CustomerDetailRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerFollowListRequest;
import com.galvibex.effectsoftware.data.request.customer.NewCustomerFollowRequest;

import java.util.List;

/**
 * 功能：客户跟进管理列表协约类
 */

public class CustomerFollowContract {

    //该界面所有执行过程抽象
    public interface CustomerFollowPresent extends BasePresenter {

        // 新增跟进
        void addFollow(NewCustomerFollowRequest request);

        // 获取客户跟进列表
        void getFollowList(CustomerFollowListRequest request);

        void getCustomerKeyLabels();

        //保存当前详情
        void saveCustomerDetail(CustomerDetailRequest request);

        /**
         * isStar is a String flag, and the resulting CustomerMark reaches the view through
         * onMarkStarSuccessful.
         */
        void markStar(String id, String isStar);
    }

    //该界面所有视图回调接口
    public interface CustomerFollowView extends IActionView {
        /**
         * Receives the result of addFollow.
         */
        void onAddFollowSuccessful(CustomerAddFollow customerAddFollow);

        void onLoadFollowListSuccessful(List<CustomerFollowRecorder> datas);

        void onLoadKeyLabelsSuccessful(CustomerKeyLabel keyLabel);

        void onSaveDetailSuccessful(CustomerSaveAction saveAction);

        void onMarkStarSuccessful(CustomerMark customerMark);
    }
}
