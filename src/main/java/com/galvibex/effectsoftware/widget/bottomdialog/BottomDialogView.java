/*
 * Shows a bottom popup offering a cancel entry and a log-out entry, both looked up and wired in
 * onCreate from the layout named by getImplLayoutId. A tap forwards to whichever optional callback
 * was stored through the setters. The handlers read the fields at tap time, so the setters may be
 * called before or after the popup is created.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvetix.utils.log.QLog;

import com.galvibex.effectsoftware.R;

/**
 * 修改密码底部dialog
 *
 */
public class BottomDialogView extends BaseCustomerBottomPopupView {

    /**退出点击*/
    public interface UnLoginClickListener{
        void onUnLoginClick();
    }

    /**取消点击*/
    public interface CancelClickListener{
        void onCancelClick();
    }

    private TextView mTvCancel;
    private TextView mTvUnLogin;

    private UnLoginClickListener mUnLoginClickListener;
    private CancelClickListener mCancelClickListener;

    public BottomDialogView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvCancel = findViewById(R.id.layout_act_modify_pwd_bottom_dialog_tv_cancle);
        mTvUnLogin = findViewById(R.id.layout_act_modify_pwd_bottom_dialog_tv_un_login);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelClickListener!=null){
                    mCancelClickListener.onCancelClick();
                }
                // Cancel dismisses whether or not a callback is set.
                dismiss();
            }
        });
        mTvUnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before the null check, so every tap is recorded even when no callback is
                // set.
                QLog.t("LogOut").i("onUnLoginClick");
                if (mUnLoginClickListener!=null){
                    mUnLoginClickListener.onUnLoginClick();
                    // Dismissal sits inside the check, so with no log-out callback the popup stays
                    // open after the tap.
                    dismiss();
                }
            }
        });
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        mCancelClickListener = cancelClickListener;
    }

    public void setUnLoginClickListener(UnLoginClickListener unLoginClickListener) {
        mUnLoginClickListener = unLoginClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_modify_pwd_bottom_dialog;
    }


}
