/*
 * Screen for changing the account password. A click on the submit button checks the old, new and
 * confirm fields and, if they pass, sends an EditPwdRequest through EditPwdPresenter. The
 * presenter answers through onEditPwdSuccess or onEditPwdFail; each one closes the loading dialog
 * and shows a toast. On success the screen closes two seconds later; the title bar's back button
 * closes it at once.
 */
package com.galvibex.effectsoftware.act.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.EditPwdContract;
import com.galvibex.effectsoftware.data.presenter.EditPwdPresenter;
import com.galvibex.effectsoftware.data.request.EditPwdRequest;

/**
 * Detail:      修改密码
 */

public class ModifyPwdActivity extends AbsTemplateActivity<EditPwdContract.IEditPwdView, EditPwdPresenter> implements EditPwdContract.IEditPwdView {

    /**
     * These three fields are assigned by ModifyPwdActivity_ViewBinding from the layout and set
     * back to null when it unbinds.
     */
    @BindView(R.id.act_modify_pwd_edt_original)
    EditText mEditOldPwd;

    @BindView(R.id.act_modify_pwd_edt_new)
    EditText mEditNewPwd;

    @BindView(R.id.act_modify_pwd_edt_conform_new)
    EditText mEditConfirmPwd;


    /**
     * Carries no extras, because the screen needs no input to start.
     */
    public static Intent launchIntent(Context context) {
        return new Intent(context, ModifyPwdActivity.class);
    }

    @Override
    protected EditPwdPresenter createPresenter() {
        return new EditPwdPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The title and back handler are set only when the helper is a CommonTitleBarHelp; any other
     * helper keeps the base setup.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("修改密码");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
        }
    }

    @OnClick({R.id.act_modify_pwd_btn})
    public void onClick(View view) {
        if(view.getId()==R.id.act_modify_pwd_btn){
            // Trimming drops spaces around each password before it is checked and sent, so a field
            // holding only spaces counts as empty.
            String oldpwd = mEditOldPwd.getText().toString().trim();
            String newpwd = mEditNewPwd.getText().toString().trim();
            String confirPwd = mEditConfirmPwd.getText().toString().trim();
            // The checks run in order and the first one that fails shows a toast and returns, so
            // no dialog opens and no request goes out.
            if(TextUtils.isEmpty(oldpwd)){
                ToastUtil.showMidleToast("原密码不可以为空");
                return;
            }

            if(TextUtils.isEmpty(newpwd)){
                ToastUtil.showMidleToast("新密码不可以为空");
                return;
            }

            if(TextUtils.isEmpty(confirPwd)){
                ToastUtil.showMidleToast("确认密码不可以为空");
                return;
            }

            // The comparison runs on the trimmed values, so "abc " and "abc" match.
            if(!newpwd.equals(confirPwd)){
                ToastUtil.showMidleToast("新密码不一致，请重新输入");
                return;
            }
            // The dialog opens before the request, and both presenter callbacks close it.
            showLoadDialog();
            EditPwdRequest request=new EditPwdRequest();
            request.newPwd=newpwd;
            request.oldPwd=oldpwd;
            // The result arrives later through onEditPwdSuccess or onEditPwdFail.
            mPresenter.editPwd(request);
        }
    }

    @Override
    public void onEditPwdSuccess(String res) {
        hideLoadDialog();
        ToastUtil.showMidleToast("修改密码成功");
        // 2*1000 gives a 2000 ms delay, which lets the success toast be seen before the screen
        // closes; posting through a view runs finish on the UI thread.
        mEditOldPwd.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },2*1000);
    }

    @Override
    public void onEditPwdFail(String errcode, String message) {
        // The text sent by the presenter is shown exactly as received.
        hideLoadDialog();
            ToastUtil.showMidleToast(message);
    }


    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected EditPwdContract.IEditPwdView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
