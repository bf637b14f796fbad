/*
 * Shows a bottom popup with cancel and save actions for an image. Both click handlers are attached
 * in onCreate and read their listener fields at click time, so listeners may be set at any point
 * before the user taps. Cancel always dismisses, whether or not a listener is set, while save only
 * forwards the popup itself to its listener and leaves dismissing to that listener.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvetix.utils.log.QLog;

import com.galvibex.effectsoftware.R;
import com.lxj.xpopup.core.BottomPopupView;

public class RetailDetailImageDownLoadDialogView extends BaseCustomerBottomPopupView {

    private TextView mTvCancel;
    private TextView mTvSave;
    private ICancelClickListener mCancelClickListener;
    private ISaveClickListener mSaveClickListener;

    public RetailDetailImageDownLoadDialogView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvCancel = findViewById(R.id.layout_act_image_download_bottom_dialog_tv_cancel);
        mTvSave = findViewById(R.id.layout_act_image_download_bottom_dialog_tv_download);
        // The cancel listener is notified first and the popup is dismissed afterwards, even when
        // no listener was set.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelClickListener != null) {
                    mCancelClickListener.onCancelClick();
                }
                dismiss();
            }
        });
        // Save does not dismiss; the popup is passed to the listener so it can close it once
        // saving is done.
        mTvSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QLog.t("LogOut").i("onUnLoginClick");
                if (mSaveClickListener != null) {
                    mSaveClickListener.onSaveClick(RetailDetailImageDownLoadDialogView.this);
                }
            }
        });
    }

    public void setCancelClickListener(ICancelClickListener mCancelClickListener) {
        this.mCancelClickListener = mCancelClickListener;
    }

    public interface ICancelClickListener {
        void onCancelClick();
    }

    public void setSaveClickListener(ISaveClickListener mSaveClickListener) {
        this.mSaveClickListener = mSaveClickListener;
    }

    public interface ISaveClickListener {
        void onSaveClick(BottomPopupView popupView);
    }

    /**
     * The layout has to contain both the cancel and download ids, since onCreate calls
     * setOnClickListener on the found views without a null check.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_image_download_bottom_dialog;
    }

}
