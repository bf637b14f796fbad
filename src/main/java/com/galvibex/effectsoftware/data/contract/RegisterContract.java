/*
 * Holds view callbacks for the registration steps: phone validation, store lookup, sending and
 * checking a verification code, and completing personal info, which returns a LoginInfo. Each
 * success has a paired failure that takes an error code and message.
 */
package com.galvibex.effectsoftware.data.contract;

import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.data.response.ForgetPwdSendSMSInfo;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.register.ValidatePhone;
import com.galvibex.effectsoftware.data.response.register.ValidateStores;

public interface RegisterContract {

    //校验手机号
    interface IValidatePhoneView extends IView {

        public void onValidatePhoneSuccess(ValidatePhone data);


        public void onValidatePhoneFail(String errCode, String errMsg);

    }

    //获取门店
    interface IValidateStoresView extends IView {

        public void onValidateStoresSuccess(ValidateStores data);


        /**
         * This is the only failure callback in IValidateStoresView, paired with
         * onValidateStoresSuccess.
         */
        public void onValidateCodeFail(String errCode, String errMsg);

    }

    //获取注册验证码
    interface IValidateCodeView extends IView {

        /**
         * Sending a code reuses ForgetPwdSendSMSInfo, the same type the forgotten-password SMS
         * callback in LoginContract receives.
         */
        public void onGetValidateCodeSuccess(ForgetPwdSendSMSInfo data);

        public void onGetValidateCodeFail(String errCode, String errMsg);

        //校验验证码
        public void onCheckValidateCodeSuccess(String data);


        public void onCheckValidateCodeFail(String errCode, String errMsg);

    }
    //完善个人信息
    interface IRegisterInfo extends IView {

        public void onPerfectInfoSuccess(LoginInfo data);


        public void onPerfectInfoFail(String errCode, String errMsg);

    }
}
