/*
 * Loads customer data for the rob-customer screen and submits a rob request, each by subscribing
 * to an ESRetrofitWrapper observable and reporting to the presenter's mView. Both subscriptions go
 * into the inherited mSubscriptions, and when mView is null the result or error is dropped. Unlike
 * the other presenters here, errors are not split by APIException: the view receives only the
 * throwable's message, with no code, and that message may be null.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.RobCustomerContract;
import com.galvibex.effectsoftware.data.request.LoadRobCustomerRequest;
import com.galvibex.effectsoftware.data.request.RobCustomerRequest;
import com.galvibex.effectsoftware.data.response.LoadRobCustomerInfo;
import com.galvibex.effectsoftware.data.response.RobCustomerInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Observable;
import rx.Subscriber;

/**
 * 抢单 Presenter
 */
public class RobCustomerPresenter extends AbsBasePresenter<RobCustomerContract.IRobCustomerView> {
    /**
     * 获取客户信息
     */
    public void loadCustomer(LoadRobCustomerRequest loadRobCustomerRequest) {
        // Loads the customer through doLoadCustomer; the LoadRobCustomerInfo emitted is forwarded
        // to onLoadCustomerSuccess as is.
        Observable<LoadRobCustomerInfo> loadRobCustomerInfoObservable = ESRetrofitWrapper.getInstance().doLoadCustomer(loadRobCustomerRequest);
        mSubscriptions.add(loadRobCustomerInfoObservable.subscribe
                (new Subscriber<LoadRobCustomerInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView != null){
                            mView.onLoadCustomerFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(LoadRobCustomerInfo loadRobCustomerInfo) {
                        if(mView != null){
                            mView.onLoadCustomerSuccess(loadRobCustomerInfo);
                        }
                    }
                }));
    }

    /**
     * 抢客户
     */
    public void doRobCustomer(RobCustomerRequest robCustomerRequest){
        // Sends the rob request through doRobCustomer; a successful emission triggers
        // onRobCustomerSuccess with no arguments, so the view learns only that the request
        // succeeded.
        Observable<RobCustomerInfo> robCustomerInfoObservable = ESRetrofitWrapper.getInstance().doRobCustomer(robCustomerRequest);
        mSubscriptions.add(robCustomerInfoObservable.subscribe
                (new Subscriber<RobCustomerInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whether an APIException or another throwable, reaches
                        // onRobCustomerFail as message text only.
                        if(mView != null){
                            mView.onRobCustomerFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(RobCustomerInfo robCustomerInfo) {
                        if(mView != null){
                            mView.onRobCustomerSuccess();
                        }
                    }
                }));
    }
}
