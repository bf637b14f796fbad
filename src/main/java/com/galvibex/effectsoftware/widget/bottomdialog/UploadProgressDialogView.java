/*
 * Shows upload progress in a bottom popup, with a circular bar and a tip line bound through
 * ButterKnife. Callers push values with updatePropress and updateTips. Both the confirm button and
 * closeUpload dismiss the popup and then notify the optional DimssListener.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvoTro.widget.progressview.CircleProgressView;
import com.galvibex.effectsoftware.R;

public class UploadProgressDialogView extends BaseCustomerBottomPopupView implements View.OnClickListener {
    @BindView(R.id.tv_upload_progress_sure)
    TextView mTvSure;
    @BindView(R.id.tv_upload_progress)
    TextView mTvTips;
    @BindView(R.id.pv_upload_progress)
    CircleProgressView cpv;
    private Context mContext;
    private DimssListener dimssListener;


    public UploadProgressDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_act_upload_progress_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must follow super.onCreate() so the inflated layout holds the annotated views;
        // before that the fields are null.
        ButterKnife.bind(this);
        cpv.setNormalBarColor(Color.parseColor("#FFEEEEEE"));
        cpv.setReachBarColor(Color.parseColor("#FF1C82FF"));
    }

    /**
     * Calls made before onCreate has bound the views are skipped by the null check rather than
     * failing.
     */
    public void updatePropress(int p) {
        if (cpv != null) {
            cpv.setProgress(p);
        }
    }

    /**
     * Same null guard as updatePropress, so tips set too early are dropped, not stored.
     */
    public void updateTips(String t) {
        if (mTvTips != null) {
            mTvTips.setText(t);
        }
    }

    /**
     * Closing from code has the same effect as tapping the confirm button: dismiss, then notify.
     */
    public void closeUpload() {
        dismiss();
        if (dimssListener != null) {
            dimssListener.onDismiss();
        }
    }


    @OnClick({R.id.tv_upload_progress_sure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upload_progress_sure:
                dismiss();
                if (dimssListener != null) {
                    dimssListener.onDismiss();
                }
                break;
        }
    }

    public void setonClickDimssListener(DimssListener dimssListener) {
        this.dimssListener = dimssListener;
    }

    public interface DimssListener {
        void onDismiss();
    }

}
