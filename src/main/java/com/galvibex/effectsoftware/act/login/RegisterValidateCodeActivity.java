/*
 * Second step of phone registration: it shows where the SMS code went, asks for that code when the
 * screen opens and when the resend view is tapped, and checks the code once the code view reports
 * input. initData reads the PHONE_NUMBER and PWD extras. The phone goes into both requests. After
 * the presenter confirms the code, the phone and the password are passed on to BindstoresActivity.
 * Each request shows the loading dialog and each presenter callback hides it. A confirmed send
 * starts the countdown on the resend view, and any failure shows the server's description in a
 * toast.
 */
package com.galvibex.effectsoftware.act.login;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.widget.CountDownButton;
import com.norvoTro.widget.VerificationView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.RegisterContract;
import com.galvibex.effectsoftware.data.presenter.RegisterPresenter;
import com.galvibex.effectsoftware.data.request.ForgetPwdSendSMSRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdValidateRequest;
import com.galvibex.effectsoftware.data.response.ForgetPwdSendSMSInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class RegisterValidateCodeActivity extends AbsTemplateActivity<RegisterContract.IValidatePhoneView, RegisterPresenter> implements RegisterContract.IValidateCodeView {

    @BindView(R.id.act_register_validate_code_edit)
    VerificationView validateCode;

    @BindView(R.id.act_register_validate_code_tv_reset)
    CountDownButton countDownButton;

    @BindView(R.id.act_register_validate_code_tv_des)
    TextView tvDes;

    /**
     * Read from the PHONE_NUMBER extra; it must have at least 11 characters, because initData
     * slices it up to index 11 and substring throws on anything shorter.
     */
    private String phone;

    /**
     * Only passed on to the next screen with the PWD extra; neither request here uses it.
     */
    private String pwd;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_register_validate_code;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    protected void initView() {
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("PHONE_NUMBER");
        pwd = getIntent().getStringExtra("PWD");
        // Splits the phone into groups of 3, 4 and 4 after the prefix, so "13800138000" is shown
        // as "138 0013 8000".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("已将验证码发送至 ")
                .append(phone.substring(0, 3))
                .append(" ")
                .append(phone.substring(3, 7))
                .append(" ")
                .append(phone.substring(7, 11));
        tvDes.setText(stringBuffer.toString());
        validateCode.setListener(new Function2<String, Boolean, Unit>() {
            @Override
            public Unit invoke(String str, Boolean isInput) {
                // The listener receives the current text and a flag, and only a true flag sends
                // the text for checking.
                if (isInput) {
                    checValidateCode(str);
                }
                // Returning null satisfies the Kotlin Unit return type when the function is
                // written in Java.
                return null;
            }
        });

        // Focus and the soft keyboard are requested 1000 ms after initData, not immediately.
        validateCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                validateCode.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(INPUT_METHOD_SERVICE);
                // getSystemService may return null, so the keyboard call is skipped in that case.
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(validateCode, 0);
                }
            }
        }, 1000);
        // The first code is requested as soon as the screen opens, without waiting for the resend
        // tap.
        sendValidateCode();
    }

    @Override
    protected void initTitleBar() {
        // The left title action finishes the screen; the cast only happens when the helper really
        // is a CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.setTitleVisibility(View.GONE);
        }
        mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.act_register_validate_code_tv_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_register_validate_code_tv_reset:
                sendValidateCode();
                break;
        }
    }

    private void checValidateCode(String validateCode) {
        // The entered digits are cleared before the request, and the value survives in the
        // parameter, so after a failed check the field is empty for the next try.
        this.validateCode.clear();
        showLoadDialog();
        ForgetPwdValidateRequest forgetPwdValidateRequest = new ForgetPwdValidateRequest();
        forgetPwdValidateRequest.operId = phone;
        forgetPwdValidateRequest.code = validateCode;
        mPresenter.doValidateSMS(forgetPwdValidateRequest, RegisterValidateCodeActivity.this);
    }

    private void sendValidateCode() {
        showLoadDialog();
        ForgetPwdSendSMSRequest forgetPwdSendSMSRequest = new ForgetPwdSendSMSRequest();
        forgetPwdSendSMSRequest.operId = phone;
        // Reuses the forget-password SMS request type, with the action set to "register" for this
        // flow.
        forgetPwdSendSMSRequest.action = "register";
        mPresenter.doSendSMS(forgetPwdSendSMSRequest, RegisterValidateCodeActivity.this);
    }

    @Override
    public void onGetValidateCodeSuccess(ForgetPwdSendSMSInfo entity) {
        hideLoadDialog();
        // The resend countdown only begins after the server confirms the send; a failed send
        // leaves the view tappable.
        countDownButton.start();
    }

    @Override
    public void onGetValidateCodeFail(String code, String des) {
        hideLoadDialog();
        ToastUtil.showMidleToast(des);
    }

    @Override
    public void onCheckValidateCodeSuccess(String token) {
        hideLoadDialog();
        // Forwards the phone and the password under the same extra keys, then finishes so this
        // screen leaves the back stack.
        startActivity(new Intent(this, BindstoresActivity.class).putExtra("PHONE_NUMBER", phone).putExtra("PWD", pwd));
        finish();
    }

    @Override
    public void onCheckValidateCodeFail(String code, String des) {
        hideLoadDialog();
        ToastUtil.showMidleToast(des);
    }
}
