/*
 * Takes the store code a new agent types, sends it to the server through RegisterPresenter, and on
 * success opens RegisterPersonalInfoActivity with the incoming phone and password plus the code.
 * initData reads phone and password from the intent before the first resetButton call. The text
 * watcher then reruns resetButton on each edit to enable or dim the next button. A loading dialog
 * covers the request and is hidden on either result, and an RxBus nim login event closes the
 * screen.
 */
package com.galvibex.effectsoftware.act.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.RegisterContract;
import com.galvibex.effectsoftware.data.presenter.RegisterPresenter;
import com.galvibex.effectsoftware.data.request.register.ValidateStoresRequest;
import com.galvibex.effectsoftware.data.response.register.ValidateStores;
import com.galvibex.effectsoftware.listener.DefaultTextWatcher;

/**
 * Third registration step: the agent enters the code of the store he belongs to. The code is
 * checked by the server, then the phone, password and store code go on to
 * RegisterPersonalInfoActivity.
 */
public class BindstoresActivity extends AbsTemplateActivity<RegisterContract.IValidatePhoneView, RegisterPresenter> implements RegisterContract.IValidateStoresView {

    @BindView(R.id.act_bindstores_edt_code)
    EditText mEdtStoresCode;
    @BindView(R.id.act_bindstores_btn_next)
    Button mBtnNext;

    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Read in initData and passed on unchanged; null if the intent lacked them.
     */
    private String phone;
    private String pwd;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_bindstores;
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
        // Registration ends with the nim login of RegisterPersonalInfoActivity; this screen closes then.
        RxBus.get().register(this);
        // Rechecks the button on every edit, so its state follows whether the trimmed text is
        // empty.
        mEdtStoresCode.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resetButton();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // Only a CommonTitleBarHelp offers these calls; with any other helper the title bar is
        // left as it is.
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
        phone = getIntent().getStringExtra(RegisterActivity.PHONE_NUMBER);
        pwd = getIntent().getStringExtra(RegisterActivity.PWD);
        resetButton();
    }

    private void resetButton() {
        // Spaces alone count as empty because the text is trimmed: "  " dims the button, while "
        // A1 " enables it.
        if (!TextUtils.isEmpty(mEdtStoresCode.getText().toString().trim())) {
            mBtnNext.setClickable(true);
            mBtnNext.setTextColor(getResources().getColor(R.color.color_ffffff));
            mBtnNext.setBackgroundResource(R.drawable.selector_common_btn_bg);
        } else {
            mBtnNext.setClickable(false);
            mBtnNext.setTextColor(getResources().getColor(R.color.common_color_BBBBBB));
            mBtnNext.setBackgroundResource(R.drawable.shape_common_btn_bg_un_click);
        }
    }

    @OnClick(R.id.act_bindstores_btn_next)
    public void onClick(View v) {
        String storesCode = mEdtStoresCode.getText().toString().trim();
        // A second guard behind the dimmed button, with a toast when the trimmed code is empty.
        if (TextUtils.isEmpty(storesCode)) {
            ToastUtil.showMidleToast("请输入门店编码");
            return;
        }
        // The dialog stays until one of the two result callbacks hides it.
        showLoadDialog();
        ValidateStoresRequest request = new ValidateStoresRequest();
        // Sent trimmed, the same value that the button check used.
        request.storeCode = storesCode;
        mPresenter.doValidateStore(request, this);
    }

    /**
     * data.storesCode is the code that was sent, put back by the presenter.
     */
    @Override
    public void onValidateStoresSuccess(ValidateStores data) {
        hideLoadDialog();
        Intent intent = new Intent(this, RegisterPersonalInfoActivity.class);
        intent.putExtra(RegisterActivity.PHONE_NUMBER, phone);
        intent.putExtra(RegisterActivity.PWD, pwd);
        intent.putExtra(RegisterActivity.STORES_CODE, data.storesCode);
        // This screen stays open behind the next one until the login result event closes it.
        startActivity(intent);
    }

    @Override
    public void onValidateCodeFail(String errCode, String errMsg) {
        hideLoadDialog();
        // The server's message is shown as it is, and the typed code is kept for another try.
        ToastUtil.showMidleToast(errMsg);
    }

    @Subscribe(tags = @Tag("rxbus_tagnim_login_result"), thread = EventThread.MAIN_THREAD)
    public void onLoginResult(Boolean event) {
        // A null or false result leaves the screen open; only true finishes it.
        if (event != null && event) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failing unregister is printed and ignored, so destruction goes on.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
