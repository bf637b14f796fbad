/*
 * Forwards each customer-detail screen action to the network layer and reports the result back to
 * the view. Every method builds one call on the ESRetrofitWrapper singleton, subscribes a
 * BaseDefaultSubscribe that carries the current view and a CustomerPresentChannel tag, and adds
 * the subscription to mSubscriptions from the base presenter. Only onNext is overridden here, so
 * each success path ends in a single view callback. Key labels and the loaded detail are also
 * stored in the CustomerModel singleton first. The methods share no state of their own and may be
 * called in any order.
 */
package com.galvibex.effectsoftware.data.presenter.customer;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerDetailContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerDetail;
import com.galvibex.effectsoftware.data.entity.customer.CustomerFollowRecorder;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMark;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReporting;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSaveAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerStep;
import com.galvibex.effectsoftware.data.model.CustomerModel;
import com.galvibex.effectsoftware.data.presenter.BaseDefaultSubscribe;
import com.galvibex.effectsoftware.data.request.customer.ClientFollowRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerDetailRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerFollowListRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportActionRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportingListRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerStepRequest;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailPresentImpl extends AbsBasePresenter<CustomerDetailContract.ICustomerDetailView> implements CustomerDetailContract.ICustomerDetailPresent {

    @Override
    public void getCustomerKeyLabels() {
        // The view passed to BaseDefaultSubscribe is the one attached when the request starts,
        // while onNext below reads mView again when the response arrives.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getCustomerKeyLabel().subscribe(new BaseDefaultSubscribe<CustomerKeyLabel>(mView, CustomerPresentChannel.CUSTOMER_KEY_LABELS) {
            @Override
            public void onNext(CustomerKeyLabel customerKeyLabel) {
                // This is cached in CustomerModel before the view is told, so code that the view
                // callback runs already finds the new key labels in the model; the cache is
                // updated even when the view callback is skipped.
                CustomerModel.getInstance().setKeyLabel(customerKeyLabel);
                // Reading mView through the outer instance at delivery time means a response that
                // arrives after mView has become null is dropped rather than causing a
                // NullPointerException.
                if (CustomerDetailPresentImpl.this.mView != null) {
                    CustomerDetailPresentImpl.this.mView.onLoadKeyLabelsSuccessful(customerKeyLabel);
                }
            }
        }));
    }

    @Override
    public void doClientFollow(String custIds) {
        // The request takes a list of ids, so the given string becomes the sole element of a
        // one-element list, whatever it contains.
        List<String> reqList = new ArrayList<>();
        reqList.add(custIds);
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doClientFollow(new ClientFollowRequest(reqList)).subscribe(new BaseDefaultSubscribe<String>(mView, CustomerPresentChannel.CLIENT_FOLLOW) {
            @Override
            public void onNext(String response) {
                if (CustomerDetailPresentImpl.this.mView != null) {
                    // The callback gets back the same id string that was sent, so the view can
                    // match the response to the customer it followed.
                    CustomerDetailPresentImpl.this.mView.onClientFollowSuccessful(custIds, response);
                }
            }
        }));
    }

    @Override
    public void getCustomerDetail(String custId) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getCustomerDetail(custId).subscribe(new BaseDefaultSubscribe<CustomerDetail>(mView, CustomerPresentChannel.GET_CUSTOMER_DETAIL) {
            @Override
            public void onNext(CustomerDetail customerDetail) {
                // This is stored as the current detail in CustomerModel before the view callback,
                // so the model holds the latest detail even when mView is null and the callback is
                // skipped.
                CustomerModel.getInstance().setCurDetail(customerDetail);
                if (CustomerDetailPresentImpl.this.mView != null) {
                    CustomerDetailPresentImpl.this.mView.onLoadDetailSuccessful(customerDetail);
                }
            }
        }));
    }

    @Override
    public void saveCustomerDetail(CustomerDetailRequest request) {
        // The request is passed through unchanged, and the view receives the CustomerSaveAction
        // exactly as returned.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().saveUpdateCustomerDetail(request).subscribe(new BaseDefaultSubscribe<CustomerSaveAction>(mView, CustomerPresentChannel.SAVE_CUSTOMER_DETAIL) {
            @Override
            public void onNext(CustomerSaveAction response) {
                if (CustomerDetailPresentImpl.this.mView != null) {
                    CustomerDetailPresentImpl.this.mView.onSaveDetailSuccessful(response);
                }
            }
        }));
    }

    @Override
    public void markStar(String custoemrId, String markType) {
        // Both strings go to doMarkStar as given, and nothing here checks markType; the view
        // receives the resulting CustomerMark.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doMarkStar(custoemrId, markType).subscribe(new BaseDefaultSubscribe<CustomerMark>(mView, CustomerPresentChannel.MARK_STAR) {
            @Override
            public void onNext(CustomerMark customerMark) {
                if (CustomerDetailPresentImpl.this.mView != null) {
                    CustomerDetailPresentImpl.this.mView.onMarkStarSuccessful(customerMark);
                }
            }
        }));
    }

    @Override
    public void addOrUpdateReport(CustomerReportActionRequest request) {
        // The result reaches the view through the generic onActionSuccessful callback rather than
        // one named for reports.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().addUpdateReport(request).subscribe(new BaseDefaultSubscribe<CustomerReportAction>(mView, CustomerPresentChannel.ADD_OR_UPDATE_REPORT) {
            @Override
            public void onNext(CustomerReportAction response) {
                if (CustomerDetailPresentImpl.this.mView != null) {
                    CustomerDetailPresentImpl.this.mView.onActionSuccessful(response);
                }
            }
        }));
    }

    @Override
    public void getCustomerSteps(CustomerStepRequest request) {
        // The step list is passed to the view as received, with no copy, sorting or caching in
        // CustomerModel.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getCustomerSteps(request).subscribe(new BaseDefaultSubscribe<List<CustomerStep>>(mView, CustomerPresentChannel.GET_CUSTOMER_STEPS) {
            @Override
            public void onNext(List<CustomerStep> list) {
                if (CustomerDetailPresentImpl.this.mView != null) {
                    CustomerDetailPresentImpl.this.mView.onLoadCustomerStepListSuccessful(list);
                }
            }
        }));
    }

    @Override
    public void getFollowList(CustomerFollowListRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getFollowRecorder(request).subscribe(new BaseDefaultSubscribe<List<CustomerFollowRecorder>>(mView, CustomerPresentChannel.GET_FOLLOW_LIST) {
            @Override
            public void onNext(List<CustomerFollowRecorder> customerFollowRecorders) {
                if (CustomerDetailPresentImpl.this.mView != null) {
                    CustomerDetailPresentImpl.this.mView.onLoadFollowListSuccessful(customerFollowRecorders);
                }
            }
        }));
    }

    @Override
    public void getReportingList(CustomerReportingListRequest request) {
        mSubscriptions.add(ESRetrofitWrapper.getInstance().getCustomerReporting(request).subscribe(new BaseDefaultSubscribe<List<CustomerReporting>>(mView, CustomerPresentChannel.GET_FOLLOW_LIST) {
            @Override
            public void onNext(List<CustomerReporting> list) {
                if (CustomerDetailPresentImpl.this.mView != null) {
                    CustomerDetailPresentImpl.this.mView.onLoadReportingListSuccessful(list);
                }
            }
        }));
    }
}
