/*
 * Fetches customer steps for a CustomerStepRequest and hands them to the view, while recorderList
 * holds steps the caller accumulates through clearList, addList and add. The network result is
 * never written into recorderList, and getList returns the list itself, so the caller sees every
 * later change.
 */
package com.galvibex.effectsoftware.data.presenter.customer;

import com.norvoTro.mvp.presenter.AbsLoadMoreBasePresenter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerStepContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerStep;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.customer.CustomerStepRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

public class CustomerStepPresentImpl extends AbsLoadMoreBasePresenter<CustomerStepContract.CustomerStepView> implements CustomerStepContract.CustomerStepPresent {

    private List<CustomerStep> recorderList = new ArrayList<>();

    public void clearList() {
        recorderList.clear();
    }

    public List<CustomerStep> getList() {
        return recorderList;
    }

    public void addList(List<CustomerStep> stepRequestList) {
        recorderList.addAll(stepRequestList);
    }

    public void add(CustomerStep customerStep) {
        recorderList.add(customerStep);
    }

    @Override
    public void getCustomerSteps(CustomerStepRequest customerStepRequest) {
        // The response goes straight to onLoadCustomerStepListSuccessful; if mView is null when it
        // arrives, it is dropped and recorderList stays unchanged.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getCustomerSteps(customerStepRequest).subscribe(new BaseDefaultSubscribe<List<CustomerStep>>(mView, "GET_CUSTOMER_STEPS") {
            @Override
            public void onNext(List<CustomerStep> customerStepList) {
                if (mView != null) {
                    mView.onLoadCustomerStepListSuccessful(customerStepList);
                }
            }
        }));
    }
}
