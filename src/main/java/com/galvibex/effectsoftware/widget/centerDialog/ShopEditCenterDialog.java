/*
 * Shows a centered XPopup asking the user to confirm or cancel a shop edit. The caller registers
 * optional callbacks through the two setters before showing it. onCreate finds both buttons in the
 * inflated layout and wires each one to run its callback, if set, and then dismiss the popup.
 */
package com.galvibex.effectsoftware.widget.centerDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ShopEditCenterDialog extends CenterPopupView {

    private TextView mTvCancel;
    private TextView mTvConfirm;
    /**
     * Both listeners may stay null. Each click handler reads its field when the click happens, so
     * a listener set after onCreate still takes effect.
     */
    private IShopEditCenterConfirmClickListener mShopEditCenterConfirmClickListener;
    private IShopEditCenterCancelClickListener mShopEditCenterCancelClickListener;

    public interface IShopEditCenterConfirmClickListener{
        void shopEditCenterConfirmClick();
    }

    public interface IShopEditCenterCancelClickListener{
        void shopEditCenterCancelClick();
    }

    public void setShopEditCenterConfirmClickListener(IShopEditCenterConfirmClickListener shopEditCenterConfirmClickListener) {
        mShopEditCenterConfirmClickListener = shopEditCenterConfirmClickListener;
    }

    public void setShopEditCenterCancelClickListener(IShopEditCenterCancelClickListener shopEditCenterCancelClickListener) {
        mShopEditCenterCancelClickListener = shopEditCenterCancelClickListener;
    }

    public ShopEditCenterDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_shop_edit_confirm_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Turned off so a touch outside the popup does not close it without either callback
        // running.
        popupInfo.isDismissOnTouchOutside = false;

        mTvConfirm = findViewById(R.id.layout_act_shop_edit_tv_confirm);
        mTvCancel = findViewById(R.id.layout_act_shop_edit_tv_cancel);

        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button still closes the dialog.
                if(mShopEditCenterConfirmClickListener != null){
                    mShopEditCenterConfirmClickListener.shopEditCenterConfirmClick();
                }
                // Dismissal comes after the callback, so the callback runs while the popup is
                // still showing.
                dismiss();
            }
        });

        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mShopEditCenterCancelClickListener != null){
                    mShopEditCenterCancelClickListener.shopEditCenterCancelClick();
                }
                dismiss();
            }
        });


    }
}
