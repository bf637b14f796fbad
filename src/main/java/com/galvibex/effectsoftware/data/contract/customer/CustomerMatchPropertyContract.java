/*
 * Connects the screen that loads properties matching a customer to its presenter.
 * doLoadMatchProperty sends one request object, and the matches come back to the view as a single
 * CustomerMatchPropertyInfo through onLoadMatchPropertySuccess.
 */
package com.galvibex.effectsoftware.data.contract.customer;

import cn.melvetix.base.BasePresenter;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMatchPropertyInfo;
import com.galvibex.effectsoftware.data.request.customer.CustomerMatchPropertyRequest;

/**
 * 功能：匹配合适房源布局
 */

public class CustomerMatchPropertyContract {

    //抽象界面执行过程
    public interface ICustomerMatchPropertyPresenter extends BasePresenter {
        void doLoadMatchProperty(CustomerMatchPropertyRequest request);
    }

    //抽象界面视图回调接口
    public interface ICustomerMatchPropertyView extends IActionView {
        void onLoadMatchPropertySuccess(CustomerMatchPropertyInfo propertyInfo);
    }
}
