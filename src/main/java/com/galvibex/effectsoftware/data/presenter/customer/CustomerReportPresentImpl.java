/*
 * Fetches customer reports and sends add-or-update report actions, handing each response to the
 * view through the CustomerReportView callbacks. Network results never touch recorderList; that
 * list changes only through clearList, addList and add, so the caller decides how pages are
 * combined. Each request's subscription is kept in mSubscriptions.
 */
package com.galvibex.effectsoftware.data.presenter.customer;

import com.norvoTro.mvp.presenter.AbsLoadMoreBasePresenter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerReportContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReport;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportAction;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportActionRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportListRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

public class CustomerReportPresentImpl extends AbsLoadMoreBasePresenter<CustomerReportContract.CustomerReportView> implements CustomerReportContract.CustomerReportPresent {

    /**
     * Accumulated report items in insertion order; addList appends without filtering duplicates,
     * so adding two pages of 10 without clearList in between leaves 20 entries.
     */
    private List<CustomerReport> recorderList = new ArrayList<>();

    public void clearList() {
        recorderList.clear();
    }

    /**
     * Returns the live list, so callers see every later clearList, addList or add.
     */
    public List<CustomerReport> getList() {
        return recorderList;
    }

    public void addList(List<CustomerReport> reportList) {
        recorderList.addAll(reportList);
    }

    public void add(CustomerReport customerReport) {
        recorderList.add(customerReport);
    }

    @Override
    public void getReportList(CustomerReportListRequest customerReportListRequest) {
        // The page goes to onLoadReportSuccessful as received and is not stored here; when mView
        // is null the response is dropped.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getCustomerReport(customerReportListRequest).subscribe(new BaseDefaultSubscribe<List<CustomerReport>>(mView, "GET_REPORT_LIST") {
            @Override
            public void onNext(List<CustomerReport> customerReportList) {
                if (mView != null) {
                    mView.onLoadReportSuccessful(customerReportList);
                }
            }
        }));
    }

    @Override
    public void addOrUpdateReport(int position, CustomerReportActionRequest customerReportActionRequest) {
        // position is not sent with the request. It is handed back unchanged to onActionSuccessful,
        // which lets the view relate the result to the item that started the action.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().addUpdateReport(customerReportActionRequest).subscribe(new BaseDefaultSubscribe<CustomerReportAction>(mView, "ADD_OR_UPDATE_REPORT") {
            @Override
            public void onNext(CustomerReportAction customerReportAction) {
                if (mView != null) {
                    mView.onActionSuccessful(position,customerReportAction);
                }
            }
        }));
    }

}
