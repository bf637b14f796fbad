/*
 * Saves a share activation by subscribing to ESRetrofitWrapper.saveActivation and reporting the
 * outcome to a view passed with each call. The class extends AbsBasePresenter without a view type
 * and does not use mView, so the caller's view is the only target, and a null view makes the call
 * fire-and-forget.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.IShareActivationContract;
import com.galvibex.effectsoftware.data.request.ActivationSaveRequest;
import com.galvibex.effectsoftware.data.response.ActivationSaveResponse;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Observable;
import rx.functions.Action1;

public class ShareActivationPresenter extends AbsBasePresenter {

    /**
     * bean is sent as is; the view parameter is final so both Action1 callbacks can capture it.
     */
    public void saveActivation(ActivationSaveRequest bean, final IShareActivationContract.IShareActivationView iShareActivationView) {
        Observable<ActivationSaveResponse> activationSaveObservable = ESRetrofitWrapper.getInstance().saveActivation(bean);
        // Subscribes with two Action1 callbacks: the first receives the response and the second
        // any error. There is no completion callback, and the subscription is added to
        // mSubscriptions.
        mSubscriptions.add(activationSaveObservable.subscribe(new Action1<ActivationSaveResponse>() {
            @Override
            public void call(ActivationSaveResponse activationSaveResponse) {
                if (iShareActivationView != null) {
                    iShareActivationView.onShareActivationSuccess(activationSaveResponse);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An APIException forwards its code and message to onShareActivationFail; any
                // other throwable is reported as "-1" with getMessage(), which may be null.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    if (iShareActivationView != null) {
                        iShareActivationView.onShareActivationFail(((ESRetrofitUtil.APIException) throwable).code, ((ESRetrofitUtil.APIException) throwable).message);
                    }
                } else {
                    if (iShareActivationView != null) {
                        iShareActivationView.onShareActivationFail("-1", throwable.getMessage());
                    }
                }
            }
        }));
    }
}
