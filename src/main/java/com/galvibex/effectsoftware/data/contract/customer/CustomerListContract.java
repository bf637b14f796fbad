/*
 * Pairs the customer list presenter with its view. The view requests one page of customers
 * filtered by keyword, status, sort type and labels, or it requests the label choices used for
 * searching. Results return through the two success callbacks.
 */
package com.galvibex.effectsoftware.data.contract.customer;

import cn.melvetix.base.BasePresenter;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSortLabel;
import com.galvibex.effectsoftware.data.entity.customer.SimpleCustomerResponse;

/**
 * 功能：客户列表协约类
 */

public class CustomerListContract {

    //客户列表所有执行过程的抽象
    public interface ICustomerPresent extends BasePresenter {

        //执行加载客户列表
        void getCustomerList(String keyword,int status,String sortType,String labels,int page);

        //执行加载客户列表标签搜索
        void getLabelSearch();

    }

    //客户列表视图回调
    public interface ICustomerView extends IActionView {

        void onLoadCustomerListSuccessful(SimpleCustomerResponse response);

        void onLoadCustomerLabelSearchSuccessful(CustomerSortLabel sortLabel);
    }
}
