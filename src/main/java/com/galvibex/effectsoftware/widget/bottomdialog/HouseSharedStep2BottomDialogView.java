/*
 * Bottom popup that shows share text for a listing in an editable box and lets the user cycle
 * through alternative texts, copy the text, or start one of two share actions. onCreate loads the
 * text list from ShareUtils, binds the views, shows the first entry and sets the tap handlers. The
 * two share taps call whichever listener the caller has set.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.utils.ShareUtils;

import java.util.List;

/**
 * 微信-楼盘-分享到朋友文案-弹窗
 */
public class HouseSharedStep2BottomDialogView extends BaseCustomerBottomPopupView {

    /**
     * Optional callbacks that are read only when a tap happens, so they can be set before or after
     * the popup is created. A share tap with no listener set does nothing.
     */
    private SharedToMonentsListener mSharedToMomentsListener;
    private SharedToWXListener mSharedToWXListener;
    HouseListItem houseListItem;

    @BindView(R.id.et_s2_title)
    EditText etS2Title;
    @BindView(R.id.tv_s2_switch_text)
    TextView tvS2SwitchText;
    @BindView(R.id.img_s2_cancel)
    ImageView imgS2Cancel;
    @BindView(R.id.tv_s2_copy)
    TextView tvS2Copy;
    @BindView(R.id.tv_s2_share_wx)
    TextView tvS2ShareWx;
    @BindView(R.id.tv_s2_share_wx_moment)
    TextView tvS2ShareWxMonent;

    public HouseSharedStep2BottomDialogView(Context context, HouseListItem houseListItem) {
        super(context);
        this.houseListItem = houseListItem;
    }

    /**
     * Candidate texts and the index of the one shown. The first entry is shown on create, so the
     * list needs at least one entry.
     */
    private List<String> sharelist;
    private int indexshare = 0;
    @Override
    protected void onCreate() {
        super.onCreate();

        // Loaded before the first setText below, which reads entry 0.
        sharelist = ShareUtils.getShareMonentsContent(houseListItem);

        // Turns off dragging and sets a zero vertical offset in the popup's options.
        popupInfo.enableDrag = false;
        popupInfo.offsetY = 0;

        // Binding has to come before any use of the annotated fields below.
        ButterKnife.bind(this);
        etS2Title.setText(sharelist.get(indexshare));
        tvS2SwitchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps to the start after the last entry; with three entries the index runs 0, 1,
                // 2, 0.
                indexshare++;
                if (indexshare >= sharelist.size()) {
                    indexshare = 0;
                }
                etS2Title.setText(sharelist.get(indexshare));
            }
        });
        imgS2Cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvS2ShareWxMonent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSharedToMomentsListener != null) {
                    mSharedToMomentsListener.onShareToWxMonentstep2();
                }
            }
        });

        tvS2ShareWx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSharedToWXListener != null) {
                    mSharedToWXListener.onShareToWxStep2();
                }
            }
        });

        tvS2Copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the box currently holds, including the user's edits, rather than
                // the list entry.
                ShareUtils.copyText(getContext(), etS2Title.getText().toString(), "");
            }
        });
    }

    public void setSharedToMonentsListener(SharedToMonentsListener mSharedToMomentsListener) {
        this.mSharedToMomentsListener = mSharedToMomentsListener;
    }

    public void setSharedToWXListener(SharedToWXListener mSharedToWXListener) {
        this.mSharedToWXListener = mSharedToWXListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_house_share_moments_step2;
    }

    public interface SharedToMonentsListener {
        void onShareToWxMonentstep2();
    }

    public interface SharedToWXListener {
        void onShareToWxStep2();
    }
}
