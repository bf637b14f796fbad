/*
 * Pairs the presenter for a customer's reported buildings with its view. The view loads the
 * reported list from a ReportBuildingRequest and can create or update a report. Results arrive as
 * a building list or as a CustomerReportAction through the two success callbacks.
 */
package com.galvibex.effectsoftware.data.contract.customer;

import cn.melvetix.base.BasePresenter;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportBuilding;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportActionRequest;
import com.galvibex.effectsoftware.data.request.customer.ReportBuildingRequest;

import java.util.List;

/**
 * 功能:客户的已报备楼盘
 */

public class CustomerReportedBuildingContract {

    //该界面的所有执行过程
    public  interface ICustomerReportedBuildingPresent extends BasePresenter{

        void getReportedBuilding(ReportBuildingRequest reportBuildingRequest);
        void addOrUpdateReport(CustomerReportActionRequest actionRequest);
    }

    //该界面的所有视图回调
    public  interface ICustomerReportedBuildingView extends IActionView{
        void onLoadReportedBuildingSuccessful(List<CustomerReportBuilding>data);
        /**
         * Called with the outcome of addOrUpdateReport.
         */
        void onActionSuccessful(CustomerReportAction reportAction);
    }
}
