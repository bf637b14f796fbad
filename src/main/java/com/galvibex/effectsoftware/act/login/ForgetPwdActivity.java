/*
 * Runs the first half of password recovery. A watcher on both fields enables the next button only
 * when both are non-blank. onClick checks the phone number first, then either asks the presenter
 * to send an SMS code or to validate the entered code. The presenter answers through the four
 * success and fail callbacks. A global layout listener, registered in onResume and removed in
 * onDestroy, shrinks the title's margins while the soft keyboard is open.
 */
package com.galvibex.effectsoftware.act.login;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.DensityUtil;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.widget.CountDownButton;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.LoginContract;
import com.galvibex.effectsoftware.data.presenter.LoginPresenter;
import com.galvibex.effectsoftware.data.request.ForgetPwdSendSMSRequest;
import com.galvibex.effectsoftware.data.request.ForgetPwdValidateRequest;
import com.galvibex.effectsoftware.data.response.ForgetPwdSendSMSInfo;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.utils.PhoneNumberUtils;

/**
 * @Description: 忘记密码界面。手机号收短信验证码，校验通过后带着手机号和服务端返回的修改密码凭证进入
 * ResetPwdActivity。
 */
public class ForgetPwdActivity extends AbsTemplateActivity<LoginContract.ILoginView, LoginPresenter> implements
        LoginContract.IForgetPwdSendSMSView, LoginContract.IForgetPwdView, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * LoginActivity passes the number typed there under this key, only when it is a cell phone number.
     */
    private static final String KEY_PHONE_NUMBER = "key_phone_number";

    /**
     * Phone number input; it may be prefilled from the intent in initData.
     */
    @BindView(R.id.act_forget_pwd_edt_userName)
    EditText mEdtPhoneNumber;
    @BindView(R.id.act_forget_pwd_edt_confirm_code)
    EditText mEdtConfirmCode;
    /**
     * The send-code button; its countdown is started only from onSendSMSSuccess.
     */
    @BindView(R.id.act_forget_pwd_btn_confirm_code)
    CountDownButton mBtnConfirmCode;
    @BindView(R.id.act_forget_pwd_btn_next)
    TextView mTvBtnNext;
    /**
     * Used both for the keyboard-height measurement and as the view whose margins change.
     */
    @BindView(R.id.act_forget_pwd_tv_title)
    TextView mTvTitle;

    /**
     * Stays null when the base class supplies another title bar helper, and then the title bar is
     * left unchanged.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * The number the code was checked for; it goes on to ResetPwdActivity.
     */
    private String mPhoneNumber;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initView() {
        // One watcher serves both fields, since either edit can change whether the button should
        // be enabled.
        DefaultTextWatcher textWatcher = new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetBtn();
            }
        };
        mEdtPhoneNumber.addTextChangedListener(textWatcher);
        mEdtConfirmCode.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.setTitleVisibility(View.GONE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A null intent is treated like a missing extra.
        String phoneNumber = intent == null ? null : intent.getStringExtra(KEY_PHONE_NUMBER);
        if (!TextUtils.isEmpty(phoneNumber)) {
            mEdtPhoneNumber.setText(phoneNumber);
            // Puts the cursor after the prefilled number so typing continues at the end.
            mEdtPhoneNumber.setSelection(phoneNumber.length());
        }
        // Sets the button's initial state; without this call it would keep its layout default
        // until the first edit.
        resetBtn();
    }

    /**
     * 下一步按钮在手机号与验证码都填写后才可点击
     */
    private void resetBtn() {
        // Trimming makes a field of spaces count as empty, e.g. "  " disables the button.
        if (!TextUtils.isEmpty(mEdtPhoneNumber.getText().toString().trim()) && !TextUtils.isEmpty(mEdtConfirmCode.getText().toString().trim())) {
            mTvBtnNext.setClickable(true);
            mTvBtnNext.setTextColor(getResources().getColor(R.color.color_ffffff));
            mTvBtnNext.setBackgroundResource(R.drawable.selector_common_btn_bg);
        } else {
            mTvBtnNext.setClickable(false);
            mTvBtnNext.setTextColor(getResources().getColor(R.color.common_color_BBBBBB));
            mTvBtnNext.setBackgroundResource(R.drawable.shape_common_btn_bg_un_click);
        }
    }

    @OnClick({R.id.act_forget_pwd_btn_confirm_code, R.id.act_forget_pwd_btn_next})
    public void onClick(View view) {
        String phoneNumber = mEdtPhoneNumber.getText().toString().trim();
        // The phone check runs for both buttons, so an invalid number never reaches the presenter
        // for either request.
        if (!PhoneNumberUtils.isCellPhone(phoneNumber)) {
            ToastUtil.showMidleToast("请输入正确的手机号码");
            return;
        }
        switch (view.getId()) {
            case R.id.act_forget_pwd_btn_confirm_code:
                showLoadDialog();
                ForgetPwdSendSMSRequest sendSMSRequest = new ForgetPwdSendSMSRequest();
                sendSMSRequest.operId = phoneNumber;
                // Marks the SMS request as the forgotten-password kind.
                sendSMSRequest.action = "forget";
                mPresenter.doSendSMS(sendSMSRequest, this);
                break;
            case R.id.act_forget_pwd_btn_next:
                String code = mEdtConfirmCode.getText().toString().trim();
                // A second check, because a blank code can still reach this branch.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showMidleToast("请输入验证码");
                    return;
                }
                showLoadDialog();
                // The number is captured when validation is sent, so edits made while waiting do
                // not change what ResetPwdActivity receives.
                mPhoneNumber = phoneNumber;
                ForgetPwdValidateRequest validateRequest = new ForgetPwdValidateRequest();
                validateRequest.operId = phoneNumber;
                validateRequest.code = code;
                mPresenter.doValidate(validateRequest, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendSMSSuccess(ForgetPwdSendSMSInfo data) {
        // Each presenter callback hides the dialog shown in onClick before doing anything else.
        hideLoadDialog();
        // The countdown starts only once the server has sent the code, so a failed send can be retried at once.
        mBtnConfirmCode.start();
        mEdtConfirmCode.requestFocus();
    }

    @Override
    public void onSendSMSFail(String errCode, String errMsg) {
        hideLoadDialog();
        ToastUtil.showMidleToast(errMsg);
    }

    /**
     * data is the key the server issues for changing the password; ResetPwdActivity sends it back
     * with the new password.
     */
    @Override
    public void onValidateSuccess(String data) {
        hideLoadDialog();
        startActivity(ResetPwdActivity.launchIntent(this, mPhoneNumber, data));
        // Finishing removes this screen, so going back from ResetPwdActivity does not return to a
        // used code.
        finish();
    }

    @Override
    public void onValidateFail(String errCode, String errMsg) {
        hideLoadDialog();
        ToastUtil.showMidleToast(errMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding keeps a single registration when onResume runs several times.
        mTvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mTvTitle.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Null means no layout has been measured yet, so the first onGlobalLayout always applies
     * margins.
     */
    private Boolean mKeyboardShown;

    /**
     * As on the other login screens: while the keyboard covers part of the window the title drops
     * its top and bottom margins.
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mTvTitle.getWindowVisibleDisplayFrame(r);
        // The window height minus the bottom of the visible frame estimates the keyboard. E.g. a
        // 1920 px root with the visible bottom at 1200 gives 720, counted as shown, while a bottom
        // of 1920 gives 0.
        int keypadHeight = mTvTitle.getRootView().getHeight() - r.bottom;
        // New LayoutParams ask for another layout pass, so they are set only when the keyboard shows or hides.
        if (mKeyboardShown != null && mKeyboardShown == (keypadHeight > 0)) return;
        mKeyboardShown = keypadHeight > 0;
        // Fresh params each time, so margins from the other state never carry over.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (keypadHeight > 0) {
            // With the keyboard open only the 52 dp left inset is kept.
            lp.setMargins(DensityUtil.dp2px(mContext, 52), 0, 0, 0);
        } else {
            // With the keyboard closed the title also gets 50 dp above and 70 dp below.
            lp.setMargins(DensityUtil.dp2px(mContext, 52), DensityUtil.dp2px(mContext, 50), 0, DensityUtil.dp2px(mContext, 70));
        }
        mTvTitle.setLayoutParams(lp);
    }
}
