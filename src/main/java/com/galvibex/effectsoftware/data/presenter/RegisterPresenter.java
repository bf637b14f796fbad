/*
 * Drives the registration and SMS-verification steps: each method turns a request into an
 * ESRetrofitWrapper observable, subscribes to it and relays the outcome to a view callback. Only
 * doValidatePhone reports to the presenter's own mView. The other methods take the view to notify
 * as an argument, so one presenter can serve several screens of the flow. Every subscription is
 * added to the inherited mSubscriptions. All error handlers share one shape: an
 * ESRetrofitUtil.APIException passes on its own code and message, any other throwable becomes code
 * "-1" with the throwable's message, and completion does nothing.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.RegisterContract;
import com.galvibex.effectsoftware.data.request.ForgetPwdSendSMSRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdValidateRequest;
import com.galvibex.effectsoftware.data.request.register.PerfectInfoRequest;
import com.galvibex.effectsoftware.data.request.register.ValidatePhoneRequest;
import com.galvibex.effectsoftware.data.request.register.ValidateStoresRequest;
import com.galvibex.effectsoftware.data.response.ForgetPwdSendSMSInfo;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.register.ValidatePhone;
import com.galvibex.effectsoftware.data.response.register.ValidateStores;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Observable;
import rx.Subscriber;

public class RegisterPresenter extends AbsBasePresenter<RegisterContract.IValidatePhoneView> {

    /**
     * Checks the phone in the request and reports to mView; if mView is null when a result or
     * error arrives, the outcome is dropped without notice.
     */
    public void doValidatePhone(ValidatePhoneRequest validatePhoneRequest) {
        Observable<ValidatePhone> observable = ESRetrofitWrapper.getInstance().doValidatePhone(validatePhoneRequest);
        mSubscriptions.add(observable.subscribe(new Subscriber<ValidatePhone>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // APIException carries the server's code and message, which are forwarded
                // unchanged; other throwables have no such code, so the else branch substitutes
                // "-1" together with getMessage(), which can be null.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (mView != null) {
                        mView.onValidatePhoneFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (mView != null) {
                        mView.onValidatePhoneFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ValidatePhone validatePhone) {
                if (mView != null) {
                    mView.onValidatePhoneSuccess(validatePhone);
                }
            }
        }));
    }

    /**
     * Requests an SMS code and reports to the given IValidateCodeView rather than mView; the
     * parameter is final so the anonymous subscriber can capture it, and a null view turns every
     * outcome into a no-op.
     */
    public void doSendSMS(ForgetPwdSendSMSRequest sendSMSRequest, final RegisterContract.IValidateCodeView iValidateCodeView) {
        Observable<ForgetPwdSendSMSInfo> observable = ESRetrofitWrapper.getInstance().doSendSMS(sendSMSRequest);
        mSubscriptions.add(observable.subscribe(new Subscriber<ForgetPwdSendSMSInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (iValidateCodeView != null) {
                        iValidateCodeView.onGetValidateCodeFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (iValidateCodeView != null) {
                        iValidateCodeView.onGetValidateCodeFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ForgetPwdSendSMSInfo forgetPwdSendSMSInfo) {
                if (iValidateCodeView != null) {
                    iValidateCodeView.onGetValidateCodeSuccess(forgetPwdSendSMSInfo);
                }
            }
        }));
    }

    /**
     * Checks the SMS code through doValidate; the observable emits a plain String, which is handed
     * to onCheckValidateCodeSuccess unchanged, while failures go to onCheckValidateCodeFail under
     * the same code rules as the other methods.
     */
    public void doValidateSMS(ForgetPwdValidateRequest forgetPwdValidateRequest, final RegisterContract.IValidateCodeView iValidateCodeView) {
        Observable<String> forgetPwdObservable = ESRetrofitWrapper.getInstance().doValidate(forgetPwdValidateRequest);
        mSubscriptions.add(forgetPwdObservable.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (iValidateCodeView != null) {
                        iValidateCodeView.onCheckValidateCodeFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (iValidateCodeView != null) {
                        iValidateCodeView.onCheckValidateCodeFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(String s) {
                if (iValidateCodeView != null) {
                    iValidateCodeView.onCheckValidateCodeSuccess(s);
                }
            }
        }));

    }

    /**
     * Validates a store; the request is declared final because onNext reads its storeCode after
     * the network call returns.
     */
    public void doValidateStore(final ValidateStoresRequest validateStoresRequest, final RegisterContract.IValidateStoresView iValidateStoresView) {
        Observable<ValidateStores> validateStoresObservable = ESRetrofitWrapper.getInstance().doValidateStore(validateStoresRequest);
        mSubscriptions.add(validateStoresObservable.subscribe(new Subscriber<ValidateStores>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (iValidateStoresView != null) {
                        iValidateStoresView.onValidateCodeFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (iValidateStoresView != null) {
                        iValidateStoresView.onValidateCodeFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ValidateStores validateStores) {
                if (iValidateStoresView != null) {
                    // Copies the store code from the request into the response before notifying,
                    // so the view receives the code it asked about whatever the response held; for
                    // example a request with storeCode "A12" yields validateStores.storesCode
                    // "A12". This copy happens only when iValidateStoresView is non-null.
                    validateStores.storesCode = validateStoresRequest.storeCode;
                    iValidateStoresView.onValidateStoresSuccess(validateStores);
                }
            }
        }));
    }

    /**
     * Submits the completed registration details; success yields a LoginInfo, which goes to
     * onPerfectInfoSuccess, so this step's result has the same type as a login result.
     */
    public void doPerfectInfo(PerfectInfoRequest registerRequestRequest, final RegisterContract.IRegisterInfo iRegisterInfo) {
        Observable<LoginInfo> observable = ESRetrofitWrapper.getInstance().doPerfectInfo(registerRequestRequest);
        mSubscriptions.add(observable.subscribe(new Subscriber<LoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (iRegisterInfo != null) {
                        iRegisterInfo.onPerfectInfoFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                    }
                } else {
                    if (iRegisterInfo != null) {
                        iRegisterInfo.onPerfectInfoFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                if (iRegisterInfo != null) {
                    iRegisterInfo.onPerfectInfoSuccess(loginInfo);
                }
            }
        }));
    }
}
