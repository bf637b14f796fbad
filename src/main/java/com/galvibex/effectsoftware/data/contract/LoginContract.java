/*
 * Collects the login-area contracts: a presenter that starts a login from a LoginRequest, and view
 * callbacks for login, forgotten-password validation, SMS code sending and password update. Each
 * view pairs a success method with a failure method that takes an error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import cn.melvetix.base.BasePresenter;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.request.LoginRequest;
import com.galvibex.effectsoftware.data.response.ForgetPwdSendSMSInfo;
import com.galvibex.effectsoftware.data.response.LoginInfo;

/**
 * Interfaces nested in an interface are implicitly public and static, so implementers name them as
 * LoginContract.ILoginView and so on.
 */
public interface LoginContract {
    //presenter
    interface ILoginPresenter extends BasePresenter {

        public void doLogin(LoginRequest request);
    }

    //登录
    interface ILoginView extends IView {

        public void onLoginSuccess(LoginInfo data);


        public void onLoginFail(String errCode, String errMsg);

    }

    //忘记密码
    interface IForgetPwdView extends IView {

        public void onValidateSuccess(String data);


        public void onValidateFail(String errCode, String errMsg);

    }

    //发送验证码
    interface IForgetPwdSendSMSView extends IView {

        public void onSendSMSSuccess(ForgetPwdSendSMSInfo data);


        public void onSendSMSFail(String errCode, String errMsg);

    }

    //忘记密码
    interface IUpdatePwdView extends IView {

        public void onUpdatePwdSuccess(String data);


        public void onUpdatePwdFail(String errCode, String errMsg);

    }
}
