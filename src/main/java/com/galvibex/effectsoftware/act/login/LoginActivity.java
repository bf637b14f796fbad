/*
 * Runs the login screen. It checks the typed phone number and password, sends them through
 * LoginPresenter, and on success caches the login data and calls GlobalApp.nimLogin. That second
 * login reports back over RxBus, and only a true result starts a QueryUserMinePresenter query. The
 * query's result is stored in SpManager, then MainActivity opens and this screen closes. The
 * screen also restyles the login button as the fields change, toggles password masking, and moves
 * the title on global layout when the keyboard appears or hides. The from-type extra decides how
 * back leaves: a window launch just finishes, and any other launch goes to the city selector.
 */
package com.galvibex.effectsoftware.act.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.JsonUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.city.CitySelectorActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.LoginContract;
import com.galvibex.effectsoftware.data.contract.QueryUserMineContract;
import com.galvibex.effectsoftware.data.presenter.LoginPresenter;
import com.galvibex.effectsoftware.data.presenter.QueryUserMinePresenter;
import com.galvibex.effectsoftware.data.request.LoginRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.utils.PhoneNumberUtils;
import com.galvibex.effectsoftware.utils.SpManager;

public class LoginActivity extends AbsTemplateActivity implements LoginContract.ILoginView, QueryUserMineContract.IQueryUserMineView, ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.act_login_edt_userName)
    EditText mEdtUserId;
    @BindView(R.id.act_login_edt_passWd)
    EditText mEdtUserPwd;
    @BindView(R.id.act_login_btn_login)
    Button mBtnLogin;
    @BindView(R.id.act_login_tv_forget)
    Button mBtnForget;
    @BindView(R.id.act_login_iv_passWd_hidden)
    ImageView mIvHidden;
    @BindView(R.id.act_login_iv_tips)
    ImageView mIvTips;
    @BindView(R.id.act_login_tv_title)
    TextView mTvTitle;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Extra key used by launchLoginActivity; its value chooses how back and the title bar's left
     * button leave this screen.
     */
    private static final String KEY_FROM_TYPE = "KEY_FROM_TYPE";
    public static final String VALUE_FROM_TYPE_NORMAL = "VALUE_FROM_TYPE_NORMAL";
    public static final String VALUE_FROM_TYPE_WINDOW = "VALUE_FROM_TYPE_WINDOW";

    /**
     * Starts as normal, but initView overwrites it with the extra, which is null when the intent
     * lacks it. Null behaves like normal, because only an equal window value finishes directly.
     */
    private String mFromType = VALUE_FROM_TYPE_NORMAL;

    /**
     * Builds the intent but does not start it; callers pass one of the two VALUE_FROM_TYPE
     * constants.
     */
    public static Intent launchLoginActivity(Context context, String fromType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_FROM_TYPE, fromType);
        return intent;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    /**
     * Tears down the user query presenter if the login flow created one. It then unregisters from
     * RxBus inside a try, so an exception there does not stop the layout listener from being
     * removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queryUserMinePresenter != null){
            queryUserMinePresenter.onDetach();
            queryUserMinePresenter.onDestroy();
            queryUserMinePresenter = null;
        }
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The query presenter exists only after the nim login succeeded, so before that these
        // lifecycle forwards do nothing.
        if (queryUserMinePresenter != null){
            queryUserMinePresenter.onSaveInstanceState(outState);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (queryUserMinePresenter != null){
            queryUserMinePresenter.onStart();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (queryUserMinePresenter != null){
            queryUserMinePresenter.onStop();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (queryUserMinePresenter != null){
            queryUserMinePresenter.onDetach();
        }
        super.onDetachedFromWindow();

    }

    @Override
    protected void initData() {
        // Each change in the phone field restyles the login button. The tip icon shows only while
        // the trimmed text passes PhoneNumberUtils.isCellPhone.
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

        // Password changes only restyle the login button.
        mEdtUserPwd.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetButton();
            }
        });
    }

    @Override
    protected void initView() {
        // Registers for the RxBus login result here; onDestroy unregisters.
        RxBus.get().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            mFromType = intent.getStringExtra(KEY_FROM_TYPE);
        }
    }

    @Override
    protected void initTitleBar() {
        // The left-button handler is set only when the base class supplied a CommonTitleBarHelp;
        // otherwise this method sets no handler.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    // Same choice as the back key: a window launch simply finishes, and any other
                    // from-type opens the city selector and finishes.
                    if (VALUE_FROM_TYPE_WINDOW.equals(mFromType)) {
                        finish();
                    } else {
                        moveToCitySelector();
                    }
                }
            });
        }
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    /**
     * Opens the city selector and closes this screen, so back from the selector does not return
     * here.
     */
    private void moveToCitySelector() {
        startActivity(new Intent(this, CitySelectorActivity.class));
        finish();
    }

    // 登录按钮可点击
    private boolean canLogin() {
        // Both fields must be non-empty after trimming, so a password of only spaces counts as
        // empty.
        return !(TextUtils.isEmpty(mEdtUserPwd.getText().toString().trim())
                || TextUtils.isEmpty(mEdtUserId.getText().toString().trim()));
    }

    /**
     * Changes only the button's text colour and background and never disables it, so doLogin still
     * checks the input itself.
     */
    private void resetButton() {
        if (canLogin()) {
            mBtnLogin.setTextColor(getResources().getColor(R.color.color_ffffff));
            mBtnLogin.setBackgroundResource(R.drawable.selector_common_btn_bg);
        } else {
            mBtnLogin.setTextColor(getResources().getColor(R.color.common_color_BBBBBB));
            mBtnLogin.setBackgroundResource(R.drawable.shape_common_btn_bg_un_click);
        }
    }

    @OnClick({R.id.act_login_btn_login, R.id.act_login_tv_forget, R.id.act_login_iv_passWd_hidden, R.id.act_login_tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_login_iv_passWd_hidden:
                // Switches between two input-type values, password variation alone and text class
                // plus password variation, and swaps the eye icon with each. Any other input type
                // changes neither the field nor the icon.
                if (mEdtUserPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    mIvHidden.setImageResource(R.mipmap.ic_login_hidden);
                    mEdtUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else if (mEdtUserPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mIvHidden.setImageResource(R.mipmap.ic_login_look);
                    mEdtUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor at the trimmed text's length. That length never exceeds the full
                // length, so the index stays in range, but trailing spaces leave the cursor before
                // them.
                mEdtUserPwd.setSelection(mEdtUserPwd.getText().toString().trim().length());
                break;
            case R.id.act_login_btn_login:
                doLogin();
                break;
            case R.id.act_login_tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.act_login_tv_forget:
                // The typed number goes along under key_phone_number only when it is a valid cell
                // phone; otherwise the intent carries no extra.
                String userId = mEdtUserId.getText().toString().trim();
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                if (!TextUtils.isEmpty(userId) && PhoneNumberUtils.isCellPhone(userId)) {
                    intent.putExtra("key_phone_number", userId);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the phone number before the password, so when both are wrong only the phone message
     * shows. After this point the loading dialog stays up until a failure callback or the user
     * query success hides it.
     */
    private void doLogin() {
        String userId = mEdtUserId.getText().toString().trim();
        String userPwd = mEdtUserPwd.getText().toString().trim();
        if (!PhoneNumberUtils.isCellPhone(userId)) {
            ToastUtil.showMidleToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(userPwd)) {
            ToastUtil.showMidleToast("请输入登录密码");
            return;
        }
        showLoadDialog();
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.operId = userId;
        loginRequest.operPwd = userPwd;
        if (mPresenter instanceof LoginPresenter) {
            ((LoginPresenter) mPresenter).doLogin(loginRequest);
        }
    }


    /**
     * Receives the nim login outcome on the main thread. Null counts as failure, and failure also
     * clears the user info cached in onLoginSuccess.
     */
    @Subscribe(tags = {@Tag("rxbus_tagnim_login_result")}, thread = EventThread.MAIN_THREAD)
    public void onLoginResult(Boolean result) {
        if (result != null && result) {
            // Nim登录成功，登录获取用户信息
            startQueryUserMine();
        } else {
            hideLoadDialog();
            UserDataCacheManager.getInstance()
                    .logoutAndClearUserInfo();
            ToastUtil.showMidleToast("nim登录失败");
        }
    }

    QueryUserMinePresenter queryUserMinePresenter ;
    /**
     * Creates a new presenter on each call and starts the query; the result comes back through
     * onQueryUserMineSuccess or onQueryUserMineFail on this view.
     */
    private void startQueryUserMine() {
        queryUserMinePresenter =new QueryUserMinePresenter();
        queryUserMinePresenter.queryUserMine();
        queryUserMinePresenter.onAttach(this);
    }


    @Override
    public void onQueryUserMineSuccess(UserMineInfo userMineInfo) {
        // Stores the user details before starting MainActivity, then finishes so back from the
        // main screen does not return to login.
        hideLoadDialog();
        initUserMineInfo(userMineInfo);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void initUserMineInfo(UserMineInfo userMineInfo) {
        // Saves the name and face image under their own keys, and the whole object as JSON under
        // KEY_USER_MINE_INFO.
        SpManager.getInstance().put("fullName",userMineInfo.operName);
        SpManager.getInstance().put("key_user_faceImage",userMineInfo.faceImage);
        SpManager.getInstance().put("KEY_USER_MINE_INFO", JsonUtils.gsonString(userMineInfo));
    }

    @Override
    public void onQueryUserMineFail(String errCode, String errMsg) {
        // Failure only hides the dialog: the login data already cached stays, and the user remains
        // on this screen.
        hideLoadDialog();
    }

    /**
     * First success step. The login info and the id, read again from the phone field at this
     * point, are cached before GlobalApp.nimLogin, whose result comes back through onLoginResult.
     */
    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        // 本地保存登录信息
        UserDataCacheManager.getInstance().saveLoginInfo(loginInfo);
        String userId = mEdtUserId.getText().toString().trim();
        UserDataCacheManager.getInstance().saveUserId(userId);
        GlobalApp.getInstance().nimLogin();
    }

    @Override
    public void onLoginFail(String errorCode, String errorMsg) {
        hideLoadDialog();
        ToastUtil.showMidleToast(errorMsg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the same way as the title bar's left button, and the event still goes on to
        // the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (VALUE_FROM_TYPE_WINDOW.equals(mFromType)) {
                finish();
            } else {
                moveToCitySelector();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Null until the first layout pass, so the first call always sets the title's params; after
     * that it records whether the keyboard was last seen as shown.
     */
    private Boolean mKeyboardShown;

    @Override
    public void onGlobalLayout() {
        // Any gap between the root view's height and the visible frame's bottom counts as an open
        // keyboard. Example: root 1920 px and visible bottom 1100 px give 820, so the title keeps
        // only its 52 dp left margin. With a bottom of 1920 the gap is 0, and the title also gets
        // a 52 dp top and a 70 dp bottom margin.
        Rect rect = new Rect();
        mTvTitle.getWindowVisibleDisplayFrame(rect);
//        rect.bottom 键盘上面所剩余的空间
        int heightDifference = mTvTitle.getRootView().getHeight() - rect.bottom;
        // New LayoutParams ask for another layout pass, so they are set only when the keyboard shows or hides.
        if (mKeyboardShown != null && mKeyboardShown == (heightDifference > 0)) return;
        mKeyboardShown = heightDifference > 0;
        // The new params assume mTvTitle sits in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (heightDifference > 0) {
            layoutParams.setMargins(DensityUtil.dp2px(mContext, 52), 0, 0, 0);
            mTvTitle.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins(DensityUtil.dp2px(mContext, 52), DensityUtil.dp2px(mContext, 52), 0, DensityUtil.dp2px(mContext, 70));
            mTvTitle.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding keeps exactly one registration when the screen resumes more than
        // once; onDestroy removes it at the end.
        mTvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mTvTitle.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
}
