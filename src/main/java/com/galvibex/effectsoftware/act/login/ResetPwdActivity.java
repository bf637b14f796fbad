/*
 * Sets a new password for the phone number and key passed through launchIntent, then logs in with
 * it and opens MainActivity. The confirm view only looks and acts clickable while both fields hold
 * non-blank text. On a tap the two raw entries must match before the presenter's updatePwd runs.
 * On success it calls doLogin with the same credentials, saves the login info and user id, and
 * starts an nim login whose result arrives over RxBus in onLoginResult. If that result succeeds,
 * the user's profile is fetched into SpManager before the screen switches. The loading dialog
 * stays up from the tap until one of these steps ends. A global layout listener also moves the
 * title's margins as the soft keyboard shows and hides.
 */
package com.galvibex.effectsoftware.act.login;

import android.content.Context;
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
import com.norvoTro.utils.JsonUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.LoginContract;
import com.galvibex.effectsoftware.data.presenter.LoginPresenter;
import com.galvibex.effectsoftware.data.request.LoginRequest;
import com.galvibex.effectsoftware.data.request.UpdatePwdRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.SpManager;

import rx.Subscriber;

/**
 * @Description: 修改密码界面
 */
public class ResetPwdActivity extends AbsTemplateActivity<LoginContract.ILoginView, LoginPresenter> implements LoginContract.ILoginView, LoginContract.IUpdatePwdView, ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.act_reset_pwd_btn_login)
    TextView mTvResetPwd;

    @BindView(R.id.act_reset_pwd_edt_new)
    EditText mEdtNewPwd;

    @BindView(R.id.act_reset_pwd_edt_confirm_new)
    EditText mEdtConfirmPwd;

    @BindView(R.id.act_reset_pwd_tv_title)
    TextView mTvTitle;
    /**
     * Extra keys shared by launchIntent and initData, so intents should be built through
     * launchIntent.
     */
    private static final String KEY_LAUNCH_INTENT_PHONE_NUMBER = "KEY_LAUNCH_INTENT_PHONE_NUMBER";
    private static final String KEY_LAUNCH_INTENT_EDIT_PWD_KEY = "KEY_LAUNCH_INTENT_EDIT_PWD_KEY";

    private String mPhoneNumber;
    private String mEditPwdKey;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Copies of the credentials from the last submit, reused by onUpdatePwdSuccess to log in; they
     * are empty until the first submit.
     */
    private String userId = "", userPwd = "";

    public static Intent launchIntent(Context context, String phoneNumber, String editPwdKey) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(KEY_LAUNCH_INTENT_PHONE_NUMBER, phoneNumber);
        intent.putExtra(KEY_LAUNCH_INTENT_EDIT_PWD_KEY, editPwdKey);
        return intent;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no intent, both the phone number and the key stay null.
        if (intent != null) {
            mPhoneNumber = intent.getStringExtra(KEY_LAUNCH_INTENT_PHONE_NUMBER);
            mEditPwdKey = intent.getStringExtra(KEY_LAUNCH_INTENT_EDIT_PWD_KEY);
        }
    }

    @Override
    protected void initView() {
        // Registration is needed for onLoginResult to receive the nim login result; onDestroy
        // unregisters it.
        RxBus.get().register(this);
        mEdtNewPwd.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers call resetBtn, so the button state is re-evaluated after each edit
                // in either field.
                resetBtn();
            }
        });
        mEdtConfirmPwd.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetBtn();
            }
        });
    }

    /**
     * @Description: 确认按钮的颜色以及可点击状态
     */
    private void resetBtn() {
        // Runs only on text changes, so before the first edit the button keeps the look set in the
        // layout.
        if (isCanClick()) {
            mTvResetPwd.setClickable(true);
            mTvResetPwd.setTextColor(getResources().getColor(R.color.color_ffffff));
            mTvResetPwd.setBackgroundResource(R.drawable.selector_common_btn_bg);
        } else {
            mTvResetPwd.setClickable(false);
            mTvResetPwd.setTextColor(getResources().getColor(R.color.common_color_BBBBBB));
            mTvResetPwd.setBackgroundResource(R.drawable.shape_common_btn_bg_un_click);
        }
    }

    /**
     * @Description: 新密码与确认密码都有数可以点击
     */
    private Boolean isCanClick() {
        // Trimmed only for this emptiness check, so a field holding just "   " counts as empty.
        return !TextUtils.isEmpty(mEdtNewPwd.getText().toString().trim()) && !TextUtils.isEmpty(mEdtConfirmPwd.getText().toString().trim());
    }

    @Override
    protected void initTitleBar() {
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

    @OnClick({R.id.act_reset_pwd_btn_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_reset_pwd_btn_login:
                // The raw, untrimmed text is compared and sent, so "abc " and "abc" count as
                // different passwords.
                String newPwd = mEdtNewPwd.getText().toString();
                String confirmPwd = mEdtConfirmPwd.getText().toString();
                // Clicks are checked again here as well as through the clickable state.
                if (!isCanClick()) {
                    return;
                }
                if (!newPwd.equals(confirmPwd)) {
                    ToastUtil.showMidleToast("新密码不一致，请重新输入");
                    return;
                }
                showLoadDialog();
                UpdatePwdRequest request = new UpdatePwdRequest();
                request.operId = mPhoneNumber;
                request.editPwdKey = mEditPwdKey;
                request.operPwd = newPwd;
                // Saved so that onUpdatePwdSuccess can log in with exactly what was submitted.
                userId = request.operId;
                userPwd = request.operPwd;
                mPresenter.updatePwd(request, this);
                break;
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_reset_pwd;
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
    public void onUpdatePwdSuccess(String data) {
        // The loading dialog is left showing, because the login that follows keeps the same wait
        // going.
        ToastUtil.showMidleToast(data);
        LoginRequest request = new LoginRequest();
        request.operId = userId;
        request.operPwd = userPwd;
        mPresenter.doLogin(request);
    }

    @Override
    public void onUpdatePwdFail(String code, String msg) {
        hideLoadDialog();
        ToastUtil.showMidleToast(msg);
    }

    @Override
    public void onLoginFail(String code, String msg) {
        hideLoadDialog();
        ToastUtil.showMidleToast(msg);
    }

    @Override
    public void onLoginSuccess(LoginInfo loginModel) {
        // Login info and user id are saved before the nim login starts; a failed nim result clears
        // them again in onLoginResult.
        UserDataCacheManager.getInstance().saveLoginInfo(loginModel);
        UserDataCacheManager.getInstance().saveUserId(userId);
        // Its outcome comes back as a Boolean on the RxBus tag that onLoginResult subscribes to.
        GlobalApp.getInstance().nimLogin();
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("rxbus_tagnim_login_result")
            })
    public void onLoginResult(Boolean loginNim) {
        //如果nim登录成功
        if (loginNim != null && loginNim) {
            mSubscriptions.add(ESRetrofitWrapper.getInstance().queryUserMine().subscribe(new Subscriber<UserMineInfo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    hideLoadDialog();
                    ToastUtil.showMidleToast("初始化失败");
                }

                @Override
                public void onNext(UserMineInfo info) {
                    hideLoadDialog();
                    SpManager.getInstance().put("fullName", info.operName);
                    SpManager.getInstance().put("key_user_faceImage", info.faceImage);
                    // The whole profile is also stored as JSON under KEY_USER_MINE_INFO, besides
                    // the name and the face image.
                    SpManager.getInstance().put("KEY_USER_MINE_INFO", JsonUtils.gsonString(info));
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }));
        } else {
            hideLoadDialog();
            // Undoes what onLoginSuccess cached, so no user info is left after a failed nim login.
            UserDataCacheManager.getInstance().logoutAndClearUserInfo();
            ToastUtil.showMidleToast("nim登录失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding means repeated onResume calls still leave only one registration
        // of this listener.
        mTvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mTvTitle.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Null until the first layout pass, so the first pass always sets the title's layout params.
     */
    private Boolean mKeyboardShown;

    @Override
    public void onGlobalLayout() {
        //获取当前根视图在屏幕上显示的大小
        Rect r = new Rect();
        mTvTitle.getWindowVisibleDisplayFrame(r);

        // Example: a root height of 2000 px and a visible bottom of 1200 px give keypadHeight 800,
        // which counts as shown; a bottom of 2000 px gives 0, which counts as hidden.
        int screenHeight = mTvTitle.getRootView().getHeight();
        //键盘高度
        int keypadHeight = screenHeight - r.bottom;
        // New LayoutParams ask for another layout pass, so they are set only when the keyboard shows or hides.
        if (mKeyboardShown != null && mKeyboardShown == (keypadHeight > 0)) return;
        mKeyboardShown = keypadHeight > 0;
        // The 52dp left margin is kept in both branches; only the top and bottom margins change.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With the keyboard shown, the top and bottom margins go to 0; otherwise they return to
        // 50dp and 70dp.
        if (keypadHeight > 0) {
            //有键盘时，去掉标题上下边距
            lp.setMargins(DensityUtil.dp2px(mContext, 52), 0, 0, 0);
            mTvTitle.setLayoutParams(lp);
        } else {
            //没有键盘，恢复原来位置
            lp.setMargins(DensityUtil.dp2px(mContext, 52), DensityUtil.dp2px(mContext, 50), 0, DensityUtil.dp2px(mContext, 70));
            mTvTitle.setLayoutParams(lp);
        }
    }
}
