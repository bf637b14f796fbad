/*
 * Shows a centered yes/no confirmation popup whose message and button labels the caller can
 * supply. Any label left null or empty keeps the layout's own text, which is how the one-argument
 * constructor keeps the default button texts. Each button first calls its optional callback and
 * then dismisses the popup, and a tap outside does not close it.
 */
package com.galvibex.effectsoftware.widget.centerDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 店铺修改确认弹框
 */
public class CommonConfirmCenterDialog extends CenterPopupView {

    private TextView mTvCancel;   //取消按钮
    private TextView mTvConfirm;  //确定按钮
    private TextView mTvContent;  //内容文字
    /**
     * Each string is applied in onCreate only when it is non-empty, so passing null or "" keeps
     * the layout text.
     */
    private String mStrContent;   //显示的内容
    private String mStrConfirm;   //确定按钮的内容
    private String mStrCancel;    //取消按钮的内容

    private ICitySelectorCenterCancelClickListener mShopEditCenterCancelClickListener;
    private ICitySelectorCenterConfirmClickListener mShopEditCenterConfirmClickListener;

    public CommonConfirmCenterDialog(Context context, String confirm, String cancel, String content) {
        super(context);
        mStrConfirm = confirm;
        mStrCancel = cancel;
        mStrContent = content;
    }

    public CommonConfirmCenterDialog(Context context, String content) {
        super(context);
        mStrContent = content;
    }

    /**
     * Callbacks are read when a button is clicked, so they may be set before or after the popup is
     * shown.
     */
    public void setCitySelectorCenterConfirmClickListener(ICitySelectorCenterConfirmClickListener shopEditCenterConfirmClickListener) {
        mShopEditCenterConfirmClickListener = shopEditCenterConfirmClickListener;
    }

    public void setCitySelectorCenterCancelClickListener(ICitySelectorCenterCancelClickListener shopEditCenterCancelClickListener) {
        mShopEditCenterCancelClickListener = shopEditCenterCancelClickListener;
    }


    /**
     * 绑定布局
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_city_selector_confirm_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Disabling outside-touch dismissal means a tap outside the popup does not close it.
        this.popupInfo.isDismissOnTouchOutside = false;

        mTvConfirm = findViewById(R.id.layout_act_shop_edit_tv_confirm);
        mTvCancel = findViewById(R.id.layout_act_shop_edit_tv_cancel);
        mTvContent = findViewById(R.id.layout_act_shop_edit_tv_content);

        //设置文本内容
        if (!TextUtils.isEmpty(mStrContent)) {
            mTvContent.setText(mStrContent);
        }

        if (!TextUtils.isEmpty(mStrConfirm)) {
            mTvConfirm.setText(mStrConfirm);
        }

        if (!TextUtils.isEmpty(mStrCancel)) {
            mTvCancel.setText(mStrCancel);
        }


        //确定点击
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss; with no callback set, the button only closes
                // the popup.
                if (mShopEditCenterConfirmClickListener != null) {
                    mShopEditCenterConfirmClickListener.citySelectorCenterConfirmClick();
                }
                CommonConfirmCenterDialog.this.dismiss();
            }
        });

        //取消按钮点击
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShopEditCenterCancelClickListener != null) {
                    // Same order as confirm: the optional callback first, then dismiss.
                    mShopEditCenterCancelClickListener.citySelectorCenterCancelClick();
                }
                CommonConfirmCenterDialog.this.dismiss();
            }
        });
    }


    /**
     * Both callbacks take no arguments, so the caller must keep any data it needs itself.
     */
    public interface ICitySelectorCenterConfirmClickListener {
        void citySelectorCenterConfirmClick();
    }


    public interface ICitySelectorCenterCancelClickListener {
        void citySelectorCenterCancelClick();
    }
}
