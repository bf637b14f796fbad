/*
 * Runs the final sign-up step: it takes a display name and sends it, together with the phone,
 * password and store code from the start intent, to the presenter. The next button is clickable
 * only while the name field is non-empty. On success the login info, user id, name and face image
 * are cached and GlobalApp.nimLogin is called. The loading dialog stays up until a boolean arrives
 * on the RxBus login-result tag; that hides it and, when true, opens MainActivity and closes this
 * screen. Failure hides the dialog and shows the message, and the title block reacts to the
 * keyboard as in RegisterActivity.
 */
package com.galvibex.effectsoftware.act.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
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
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.RegisterContract;
import com.galvibex.effectsoftware.data.presenter.RegisterPresenter;
import com.galvibex.effectsoftware.data.request.register.PerfectInfoRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;
import com.galvibex.effectsoftware.utils.SpManager;

public class RegisterPersonalInfoActivity extends AbsTemplateActivity<RegisterContract.IValidatePhoneView, RegisterPresenter> implements
        RegisterContract.IRegisterInfo, ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.act_register_personal_info_edt_userName)
    EditText mEditUserName;
    @BindView(R.id.act_register_personal_info_finish_btn_next)
    Button mBtnNext;
    @BindView(R.id.act_register_personal_ll_title)
    LinearLayout mllTitle;

    /**
     * Set to this activity in initView and used for dp-to-px conversion in onGlobalLayout.
     */
    private Context mContext;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Phone, password and store code come from the start intent in initData; userName is captured
     * in doNext and reused when caching on success.
     */
    private String phone;
    private String userName;
    private String storesCode;
    private String pwd;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initData() {
        // A missing extra leaves its field null, and it goes into the request unchanged; the
        // resetButton call below makes the button start greyed out and unclickable while the name
        // is empty.
        phone = getIntent().getStringExtra(RegisterActivity.PHONE_NUMBER);
        pwd = getIntent().getStringExtra(RegisterActivity.PWD);
        storesCode = getIntent().getStringExtra(RegisterActivity.STORES_CODE);
        resetButton();
    }

    @Override
    protected void initView() {
        mContext = this;
        RxBus.get().register(this);
        mEditUserName.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                resetButton();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.setTitleVisibility(View.GONE);
        }

        // Unlike in RegisterActivity, the left title-bar action just closes this screen.
        mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                RegisterPersonalInfoActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_register_personal_info;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @OnClick(R.id.act_register_personal_info_finish_btn_next)
    public void onClick(View v) {
        if (v.getId() == R.id.act_register_personal_info_finish_btn_next) {
            doNext();
        }
    }

    /**
     * Unlike the first step, this also toggles clickability, and it does not trim: a name made
     * only of spaces enables the button and is sent as typed.
     */
    private void resetButton() {
        if (!TextUtils.isEmpty(mEditUserName.getText().toString())) {
            mBtnNext.setClickable(true);
            mBtnNext.setTextColor(getResources().getColor(R.color.color_ffffff));
            mBtnNext.setBackgroundResource(R.drawable.selector_common_btn_bg);
        } else {
            mBtnNext.setTextColor(getResources().getColor(R.color.common_color_BBBBBB));
            mBtnNext.setClickable(false);
            mBtnNext.setBackgroundResource(R.drawable.shape_common_btn_bg_un_click);
        }
    }

    /**
     * Does no validation of its own and relies on the button being clickable only with a non-empty
     * name.
     */
    private void doNext() {
        showLoadDialog();

        userName = mEditUserName.getText().toString();
        PerfectInfoRequest request = new PerfectInfoRequest();
        request.operId = phone;
        request.operPwd = pwd;
        request.operName = userName;
        request.storeCode = storesCode;
        // Passes this activity as the callback, so the presenter answers through
        // onPerfectInfoSuccess or onPerfectInfoFail.
        mPresenter.doPerfectInfo(request, this);
    }

    @Subscribe(tags = @Tag("rxbus_tagnim_login_result"), thread = EventThread.MAIN_THREAD)
    public void onLoginResult(Boolean event) {
        hideLoadDialog();
        if (event) {
            startActivity(new Intent(RegisterPersonalInfoActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onPerfectInfoSuccess(LoginInfo response) {
        // Leaves the loading dialog up; it is hidden only when onLoginResult runs.
        UserDataCacheManager.getInstance().saveLoginInfo(response);
        UserDataCacheManager.getInstance().saveUserId(phone);
        // An empty or null name or face image is stored as "" so SpManager never receives null.
        SpManager.getInstance().put("fullName", TextUtils.isEmpty(userName) ? "" : userName);
        SpManager.getInstance().put("key_user_faceImage", TextUtils.isEmpty(response.faceImage) ? "" : response.faceImage);
        GlobalApp.getInstance().nimLogin();
    }

    @Override
    public void onPerfectInfoFail(String code, String msg) {
        hideLoadDialog();
        ToastUtil.showMidleToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mllTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mllTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mllTitle.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private Boolean mKeyboardShown;

    /**
     * Uses the same keyboard check as RegisterActivity, but the restored margins are 50dp at both
     * top and bottom. For example, a gap of 0 px after the keyboard hides reapplies those margins
     * once.
     */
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
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (heightDifference > 0) {
            params.setMargins(0, 0, 0, 0);
            mllTitle.setLayoutParams(params);
        } else {
            params.setMargins(0, DensityUtil.dp2px(mContext, 50), 0, DensityUtil.dp2px(mContext, 50));
            mllTitle.setLayoutParams(params);
        }
    }
}
