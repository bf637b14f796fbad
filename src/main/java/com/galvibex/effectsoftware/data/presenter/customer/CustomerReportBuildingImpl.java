/*
 * Loads the list of reported buildings for a ReportBuildingRequest and sends add-or-update report
 * actions, passing each result to the attached view. Each call subscribes to an ESRetrofitWrapper
 * observable with a BaseDefaultSubscribe and keeps the subscription in mSubscriptions. A
 * successful building load also replaces the contents of mLabels, which getLabels exposes; nothing
 * else in the class writes that list.
 */
package com.galvibex.effectsoftware.data.presenter.customer;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerReportedBuildingContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportBuilding;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportActionRequest;
import com.galvibex.effectsoftware.data.request.customer.ReportBuildingRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

public class CustomerReportBuildingImpl extends AbsBasePresenter<CustomerReportedBuildingContract.ICustomerReportedBuildingView> implements CustomerReportedBuildingContract.ICustomerReportedBuildingPresent {
    /**
     * Holds the most recent building list; it starts empty, so getLabels returns an empty list
     * until a load succeeds while a view is attached.
     */
    private List<CustomerReportBuilding> mLabels = new ArrayList<>();

    @Override
    public void getReportedBuilding(ReportBuildingRequest request) {
        mSubscriptions.add(
                ESRetrofitWrapper.getInstance().getBoroughList(request).subscribe(new BaseDefaultSubscribe<List<CustomerReportBuilding>>(mView, "GET_REPORTED_BUILDING") {
                    @Override
                    public void onNext(List<CustomerReportBuilding> customerReportBuilding) {
                        if (mView != null) {
                            // Clearing before addAll replaces the previous load instead of
                            // appending to it: 3 old entries followed by a 2-entry response leave
                            // exactly 2. When mView is null this whole block is skipped and the
                            // old contents stay.
                            mLabels.clear();
                            mLabels.addAll(customerReportBuilding);
                            mView.onLoadReportedBuildingSuccessful(customerReportBuilding);
                        }
                    }
                }));
    }


    /**
     * Returns the field itself rather than a copy, so a later load changes what an earlier caller
     * holds.
     */
    public List<CustomerReportBuilding> getLabels() {
        return mLabels;
    }

    @Override
    public void addOrUpdateReport(CustomerReportActionRequest customerReportActionRequest) {
        mSubscriptions.add(
                ESRetrofitWrapper.getInstance().addUpdateReport(customerReportActionRequest).subscribe(new BaseDefaultSubscribe<CustomerReportAction>(mView, "ADD_OR_UPDATE_REPORT") {
                    @Override
                    public void onNext(CustomerReportAction customerReportAction) {
                        if (mView != null) {
                            mView.onActionSuccessful(customerReportAction);
                        }
                    }
                }));
    }
}
