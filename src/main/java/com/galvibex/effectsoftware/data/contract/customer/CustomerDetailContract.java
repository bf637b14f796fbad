/*
 * Pairs the customer detail screen's presenter actions with the view callbacks that deliver their
 * results. The view calls presenter methods to load details, follow records, reports, key labels
 * or steps, and to save, star or follow a customer. Every presenter method is void, so each result
 * comes back through the matching on...Successful method rather than a return value. No failure
 * callback is declared in this contract.
 */
package com.galvibex.effectsoftware.data.contract.customer;

import cn.melvetix.base.BasePresenter;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.customer.CustomerDetail;
import com.galvibex.effectsoftware.data.entity.customer.CustomerFollowRecorder;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMark;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReporting;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSaveAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerStep;
import com.galvibex.effectsoftware.data.request.customer.CustomerDetailRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerFollowListRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportActionRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportingListRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerStepRequest;

import java.util.List;

/**
 * 功能：客户详情协约类
 */

public class CustomerDetailContract {

    //该界面所有过程抽象
    public interface ICustomerDetailPresent extends BasePresenter {

        //执行客户详情的详情
        void getCustomerDetail(String id);

        // 获取客户跟进列表
        void getFollowList(CustomerFollowListRequest request);

        //保存当前修改的客户详情
        void saveCustomerDetail(CustomerDetailRequest request);

        /**
         * Creates or updates a report from the request, and the result arrives through
         * onActionSuccessful as a CustomerReportAction.
         */
        void addOrUpdateReport(CustomerReportActionRequest request);


        void getReportingList(CustomerReportingListRequest request);

        /**
         * Takes no arguments, and the labels come back through onLoadKeyLabelsSuccessful.
         */
        void getCustomerKeyLabels();

        /**
         * isStar is passed as a String, not a boolean, and the outcome returns as a CustomerMark
         * through onMarkStarSuccessful.
         */
        void markStar(String id, String isStar);

        void getCustomerSteps(CustomerStepRequest request);

        /**
         * Takes only the customer id, while onClientFollowSuccessful receives an id together with
         * a string result.
         */
        void doClientFollow(String id);
    }

    //该界面所抽象的视图回调接口
    public interface ICustomerDetailView extends IActionView {
        void onLoadDetailSuccessful(CustomerDetail detail);

        void onLoadFollowListSuccessful(List<CustomerFollowRecorder> datas);

        void onSaveDetailSuccessful(CustomerSaveAction customerSaveAction);

        void onActionSuccessful(CustomerReportAction reportAction);

        void onLoadKeyLabelsSuccessful(CustomerKeyLabel keyLabel);

        void onLoadReportingListSuccessful(List<CustomerReporting> reportingList);

        void onMarkStarSuccessful(CustomerMark customerMark);

        void onLoadCustomerStepListSuccessful(List<CustomerStep>steps);

        void onClientFollowSuccessful(String id,String str);
    }


}
