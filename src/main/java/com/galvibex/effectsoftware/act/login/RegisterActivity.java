/*
 * Collects a phone number and password as the first step of sign-up, checks them locally, and asks
 * the presenter to validate the phone before moving on. Text watchers on both fields restyle the
 * next button and toggle a tip icon. The next click runs doNext; the presenter then either calls
 * back to open the code-validation screen with the phone and password as extras, or to show its
 * error message. The screen listens on an RxBus login-result tag from initView to onDestroy and
 * closes itself when a true result arrives. A global-layout listener, attached on each resume,
 * shifts the title block's margins as the soft keyboard shows or hides.
 */
package com.galvibex.effectsoftware.act.login;

import android.content.Intent;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;
import cn.melvetix.utils.DensityUtil;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.RegisterContract;
import com.galvibex.effectsoftware.data.presenter.RegisterPresenter;
import com.galvibex.effectsoftware.data.request.register.ValidatePhoneRequest;
import com.galvibex.effectsoftware.data.response.register.ValidatePhone;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.utils.PhoneNumberUtils;

/**
 * Acts as its own presenter view and as a layout listener on mllTitle, so both the presenter
 * callbacks and onGlobalLayout run on this instance.
 */
public class RegisterActivity extends AbsTemplateActivity<RegisterContract.IValidatePhoneView, RegisterPresenter> implements RegisterContract.IValidatePhoneView, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Intent extra keys; RegisterPersonalInfoActivity reads all three back from its start intent.
     */
    public static final String PHONE_NUMBER = "PHONE_NUMBER";
    public static final String PWD = "PWD";
    public static final String STORES_CODE = "STORES_CODE";
    @BindView(R.id.act_register_edt_userName)
    EditText mEdtUserId;
    @BindView(R.id.act_register_edt_passWd)
    EditText mEdtUserPwd;
    @BindView(R.id.act_register_btn_next)
    Button mBtnNext;
    @BindView(R.id.act_register_tv_toLogin)
    Button mBtnTologin;
    @BindView(R.id.act_register_iv_passWd_hidden)
    ImageView mIvHidden;
    @BindView(R.id.act_register_iv_tips)
    ImageView mIvTips;
    @BindView(R.id.act_login_cb_xyys_checked)
    CheckBox checkBox;
    @BindView(R.id.act_register_ll_title)
    LinearLayout mllTitle;

    /**
     * Trimmed inputs captured in doNext before the request is sent, so onValidatePhoneSuccess
     * forwards exactly what was checked even if the fields are edited while waiting.
     */
    private String phone;
    private String pwd;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initData() {
        // Each edit to the phone field restyles the next button and shows the tip icon only while
        // the trimmed text passes PhoneNumberUtils.isCellPhone; any other text, including empty,
        // hides it.
        mEdtUserId.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                resetButton();
                if (PhoneNumberUtils.isCellPhone(s.toString().trim())) {
                    mIvTips.setVisibility(View.VISIBLE);
                } else {
                    mIvTips.setVisibility(View.GONE);
                }
            }
        });

        // Password edits only restyle the button, because the tip icon depends on the phone field
        // alone.
        mEdtUserPwd.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetButton();
            }
        });
    }

    @Override
    protected void initView() {
        // Starts delivery of the login-result tag to onLoginResult; onDestroy unregisters it.
        RxBus.get().register(this);
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.setTitleVisibility(View.GONE);
        }

        // The left title-bar action and the back key both end in tokenInvalidTip called with this
        // activity.
        mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                UserDataCacheManager.getInstance().tokenInvalidTip(RegisterActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UserDataCacheManager.getInstance().tokenInvalidTip(this);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    /**
     * True only when both fields hold something other than whitespace; for example a password of
     * three spaces trims to empty and gives false.
     */
    private boolean canRegister() {
        return !TextUtils.isEmpty(mEdtUserPwd.getText().toString().trim()) && !TextUtils.isEmpty(mEdtUserId.getText().toString().trim());
    }

    /**
     * Changes only the button's colours and background, never its clickability, so a click still
     * reaches doNext, which repeats its own checks.
     */
    private void resetButton() {
        if (canRegister()) {
            mBtnNext.setTextColor(getResources().getColor(R.color.color_ffffff));
            mBtnNext.setBackgroundResource(R.drawable.selector_common_btn_bg);
        } else {
            mBtnNext.setTextColor(getResources().getColor(R.color.common_color_BBBBBB));
            mBtnNext.setBackgroundResource(R.drawable.shape_common_btn_bg_un_click);
        }
    }

    /**
     * Receives booleans posted on the login-result tag on the main thread; false leaves the screen
     * open and true closes it.
     */
    @Subscribe(tags = @Tag("rxbus_tagnim_login_result"), thread = EventThread.MAIN_THREAD)
    public void onLoginResult(Boolean event) {
        if (event) {
            finish();
        }
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    /**
     * All five clickable views arrive here and are told apart by id; the to-login button just
     * closes this screen.
     */
    @OnClick({R.id.act_login_tv_xy, R.id.act_login_tv_ys,R.id.act_register_btn_next, R.id.act_register_iv_passWd_hidden, R.id.act_register_tv_toLogin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_login_tv_xy:
                CCAgreementActivity.startActivity(mContext, "");
                break;
            case R.id.act_login_tv_ys:
                CCPrivacyActivity.startActivity(mContext, "");
                break;
            case R.id.act_register_btn_next:
                doNext();
                break;
            case R.id.act_register_iv_passWd_hidden:
                // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD is the masked state; bare
                // TYPE_TEXT_VARIATION_PASSWORD is treated as the visible state. Any other input
                // type leaves both the icon and the mode unchanged.
                if (mEdtUserPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    mIvHidden.setImageResource(R.mipmap.ic_login_hidden);
                    mEdtUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else if (mEdtUserPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mIvHidden.setImageResource(R.mipmap.ic_login_look);
                    mEdtUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Moves the caret to the trimmed text length after the input type changes; for
                // "abc  " that is 3, which lands before the trailing spaces.
                mEdtUserPwd.setSelection(mEdtUserPwd.getText().toString().trim().length());
                break;
            case R.id.act_register_tv_toLogin:
                finish();
        }
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure with a toast: agreement box
     * ticked, phone accepted by isCellPhone, password non-empty after trimming. Only when all
     * three pass is the loading dialog shown and the phone sent for validation. Both presenter
     * callbacks below hide that dialog.
     */
    private void doNext() {
        phone = mEdtUserId.getText().toString().trim();
        pwd = mEdtUserPwd.getText().toString().trim();

        if(!checkBox.isChecked()){
            ToastUtil.showMidleToast("阅读并同意《蜗牛家CC用户协议》和《蜗牛家CC隐私政策》才能继续");
            return;
        }

        if (!PhoneNumberUtils.isCellPhone(phone)) {
            ToastUtil.showMidleToast("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showMidleToast("请输入您的登录密码");
            return;
        }

        showLoadDialog();
        // Only the phone goes into the request; the password stays on this screen until the
        // success callback passes it on.
        ValidatePhoneRequest request = new ValidatePhoneRequest();
        request.operId = phone;
        mPresenter.doValidatePhone(request);
    }

    @Override
    public void onValidatePhoneSuccess(ValidatePhone response) {
        hideLoadDialog();
        Intent intent = new Intent(this, RegisterValidateCodeActivity.class);
        intent.putExtra(PHONE_NUMBER, phone);
        intent.putExtra(PWD, pwd);
        startActivity(intent);
    }

    @Override
    public void onValidatePhoneFail(String code, String msg) {
        hideLoadDialog();
        ToastUtil.showMidleToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mllTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mllTitle.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is printed and swallowed so the layout listener below
        // is still removed.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mllTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Null until the first layout callback, so that first call always applies margins; after that
     * it is true while the keyboard is judged visible.
     */
    private Boolean mKeyboardShown;

    @Override
    public void onGlobalLayout() {
        /**虚拟按键界面布局修改*/
        Rect r = new Rect();
        mllTitle.getWindowVisibleDisplayFrame(r);
        int screenHeight = mllTitle.getRootView().getHeight();
        int heightDifference = screenHeight - r.bottom;
        // New LayoutParams ask for another layout pass, so they are set only when the keyboard shows or hides.
        if (mKeyboardShown != null && mKeyboardShown == (heightDifference > 0)) return;
        mKeyboardShown = heightDifference > 0;
        // The title block's params are replaced with full width and wrap-content height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (heightDifference > 0) {
            params.setMargins(0, 0, 0, 0);
            mllTitle.setLayoutParams(params);
        } else {
            params.setMargins(0, DensityUtil.dp2px(mContext, 50), 0, DensityUtil.dp2px(mContext, 40));
            mllTitle.setLayoutParams(params);
        }
    }


}
