/*
 * Drives the customer follow-up screen. It loads follow records, adds new ones, saves customer
 * detail, fetches key labels and marks stars, each through one ESRetrofitWrapper call whose onNext
 * hands the result to the view when mView is still set. Alongside these calls it keeps
 * recorderList, an in-memory list of follow records that the network methods never touch. The
 * caller fills and clears that list through clearList, addList and add, so paging order is up to
 * the caller: for example, clearList before reloading page one and addList for each further page.
 */
package com.galvibex.effectsoftware.data.presenter.customer;

import com.norvoTro.mvp.presenter.AbsLoadMoreBasePresenter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerFollowContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerAddFollow;
import com.galvibex.effectsoftware.data.entity.customer.CustomerFollowRecorder;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMark;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSaveAction;
import com.galvibex.effectsoftware.data.model.CustomerModel;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.customer.CustomerDetailRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerFollowListRequest;
import com.galvibex.effectsoftware.data.request.customer.NewCustomerFollowRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

public class CustomerFollowPresentImpl extends AbsLoadMoreBasePresenter<CustomerFollowContract.CustomerFollowView> implements CustomerFollowContract.CustomerFollowPresent {

    /**
     * The list is never reassigned, so references handed out by getList stay valid across
     * clearList calls.
     */
    private List<CustomerFollowRecorder> recorderList = new ArrayList<>();

    public void clearList() {
        recorderList.clear();
    }

    /**
     * This returns the live list, not a copy. An adapter holding it sees later addList and
     * clearList changes, and edits made through it alter the presenter's state.
     */
    public List<CustomerFollowRecorder> getList() {
        return recorderList;
    }

    /**
     * Items are appended in the order given and duplicates are kept, so adding the same page twice
     * lists its records twice.
     */
    public void addList(List<CustomerFollowRecorder> items) {
        recorderList.addAll(items);
    }

    public void add(CustomerFollowRecorder customerFollowRecorder) {
        recorderList.add(customerFollowRecorder);
    }

    @Override
    public void getFollowList(CustomerFollowListRequest request) {
        // Unlike the list helpers, this does not add the records to recorderList; the view
        // receives only this response's records.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getFollowRecorder(request).subscribe(new BaseDefaultSubscribe<List<CustomerFollowRecorder>>(mView, CustomerPresentChannel.GET_FOLLOW_LIST) {
            @Override
            public void onNext(List<CustomerFollowRecorder> customerFollowRecorders) {
                if (CustomerFollowPresentImpl.this.mView != null) {
                    CustomerFollowPresentImpl.this.mView.onLoadFollowListSuccessful(customerFollowRecorders);
                }
            }
        }));
    }

    @Override
    public void saveCustomerDetail(CustomerDetailRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().saveUpdateCustomerDetail(request).subscribe(new BaseDefaultSubscribe<CustomerSaveAction>(mView, CustomerPresentChannel.SAVE_CUSTOMER_DETAIL) {
            @Override
            public void onNext(CustomerSaveAction response) {
                if (CustomerFollowPresentImpl.this.mView != null) {
                    CustomerFollowPresentImpl.this.mView.onSaveDetailSuccessful(response);
                }
            }
        }));
    }

    @Override
    public void addFollow(NewCustomerFollowRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().addNewFollow(request).subscribe(new BaseDefaultSubscribe<CustomerAddFollow>(mView, CustomerPresentChannel.ADD_FOLLOW) {
            @Override
            public void onNext(CustomerAddFollow customerAddFollow) {
                if (CustomerFollowPresentImpl.this.mView != null) {
                    CustomerFollowPresentImpl.this.mView.onAddFollowSuccessful(customerAddFollow);
                }
            }
        }));
    }

    @Override
    public void getCustomerKeyLabels() {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getCustomerKeyLabel().subscribe(new BaseDefaultSubscribe<CustomerKeyLabel>(mView, CustomerPresentChannel.CUSTOMER_KEY_LABELS) {
            @Override
            public void onNext(CustomerKeyLabel customerKeyLabel) {
                // The shared CustomerModel gets the key labels before the view callback, and also
                // when that callback is skipped because mView is null.
                CustomerModel.getInstance().setKeyLabel(customerKeyLabel);
                if (CustomerFollowPresentImpl.this.mView != null) {
                    CustomerFollowPresentImpl.this.mView.onLoadKeyLabelsSuccessful(customerKeyLabel);
                }
            }
        }));
    }

    @Override
    public void markStar(String custoemrId, String markType) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doMarkStar(custoemrId, markType).subscribe(new BaseDefaultSubscribe<CustomerMark>(mView, CustomerPresentChannel.MARK_STAR) {
            @Override
            public void onNext(CustomerMark customerMark) {
                if (CustomerFollowPresentImpl.this.mView != null) {
                    CustomerFollowPresentImpl.this.mView.onMarkStarSuccessful(customerMark);
                }
            }
        }));
    }

}
