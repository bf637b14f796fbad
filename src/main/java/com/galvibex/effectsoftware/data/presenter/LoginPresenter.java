/*
 * Runs the login and password-recovery requests through ESRetrofitWrapper and relays each outcome
 * to a view callback. Each method subscribes an anonymous rx Subscriber to one request and adds
 * the subscription to the inherited mSubscriptions. Login reports to the attached mView, while
 * validation, SMS sending and password update report to a view passed in with the call. Every
 * failure becomes a string code and a message: an APIException supplies its own pair, and any
 * other error becomes "-1" with the exception's message.
 */
package com.galvibex.effectsoftware.data.presenter;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.data.contract.LoginContract;
import com.galvibex.effectsoftware.data.request.ForgetPwdSendSMSRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdValidateRequest;
import com.galvibex.effectsoftware.data.request.LoginRequest;
import com.galvibex.effectsoftware.data.request.UpdatePwdRequest;
import com.galvibex.effectsoftware.data.response.ForgetPwdSendSMSInfo;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;

public class LoginPresenter extends AbsBasePresenter<LoginContract.ILoginView> {

    public void doLogin(LoginRequest loginRequest){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doLogin(loginRequest)
                .subscribe(new Subscriber<LoginInfo>() {
                    // Nothing happens on completion because success is reported in onNext, so a
                    // stream that completes without emitting leaves the view without any callback.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures raised as APIException keep their own code and message.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            // The null check drops the outcome when no view is set at the time the
                            // callback runs.
                            if(mView != null) {
                                mView.onLoginFail(((ESRetrofitUtil.APIException)e).code, ((ESRetrofitUtil.APIException)e).message);
                            }
                        } else {
                            if(mView != null) {
                                // Any other Throwable gets the fixed code "-1"; getMessage can
                                // return null, so onLoginFail must accept a null message.
                                mView.onLoginFail("-1", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        if(mView != null) {
                            mView.onLoginSuccess(loginInfo);
                        }
                    }
                }));
    }

    /**
     * Follows the doLogin pattern but reports to forgetPwdView, which the subscriber can capture
     * because it is final; with a null view the request still runs and its outcome is dropped.
     */
    public void doValidate(ForgetPwdValidateRequest request, final LoginContract.IForgetPwdView forgetPwdView){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doValidate(request)
        .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if(forgetPwdView != null) {
                        forgetPwdView.onValidateFail(((ESRetrofitUtil.APIException)e).code, ((ESRetrofitUtil.APIException)e).message);
                    }
                } else {
                    if(forgetPwdView != null) {
                        forgetPwdView.onValidateFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(String s) {
                // The success payload is a plain string passed through unchanged.
                if(forgetPwdView != null) {
                    forgetPwdView.onValidateSuccess(s);
                }
            }
        }));
    }

    /**
     * Requests the recovery SMS and hands the ForgetPwdSendSMSInfo, or the failure code and
     * message, to forgetPwdSendSMSView.
     */
    public void doSendSMS(ForgetPwdSendSMSRequest request, final LoginContract.IForgetPwdSendSMSView forgetPwdSendSMSView){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().doSendSMS(request)
        .subscribe(new Subscriber<ForgetPwdSendSMSInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if(forgetPwdSendSMSView != null) {
                        forgetPwdSendSMSView.onSendSMSFail(((ESRetrofitUtil.APIException)e).code, ((ESRetrofitUtil.APIException)e).message);
                    }
                } else {
                    if(forgetPwdSendSMSView != null) {
                        forgetPwdSendSMSView.onSendSMSFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ForgetPwdSendSMSInfo forgetPwdSendSMSInfo) {
                if(forgetPwdSendSMSView != null) {
                    forgetPwdSendSMSView.onSendSMSSuccess(forgetPwdSendSMSInfo);
                }
            }
        }));
    }

    /**
     * Updates the password and reports the server's string, or the failure, to the updatePwdView
     * chosen by the caller.
     */
    public void updatePwd(UpdatePwdRequest request, final LoginContract.IUpdatePwdView updatePwdView){
        mSubscriptions.add(ESRetrofitWrapper.getInstance().updatePwd(request)
        .subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ESRetrofitUtil.APIException) {
                    if(updatePwdView != null) {
                        updatePwdView.onUpdatePwdFail(((ESRetrofitUtil.APIException)e).code, ((ESRetrofitUtil.APIException)e).message);
                    }
                } else {
                    if(updatePwdView != null) {
                        updatePwdView.onUpdatePwdFail("-1", e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(String s) {
                if(updatePwdView != null) {
                    updatePwdView.onUpdatePwdSuccess(s);
                }
            }
        }));
    }
}
