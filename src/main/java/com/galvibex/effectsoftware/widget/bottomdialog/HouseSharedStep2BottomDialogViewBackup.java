/*
 * Share-text popup with a single share button. It shows listing share text in an editable box and
 * lets the user switch texts, copy the text or share it. Unlike HouseSharedStep2BottomDialogView,
 * the switch cycles only the first two entries, and copying also calls the share listener.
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

public class HouseSharedStep2BottomDialogViewBackup extends BaseCustomerBottomPopupView {

    /**
     * Optional. Both the share tap and the copy tap call it, and each checks it for null first.
     */
    private SharedToMonentsListener mSharedToMomentsListener;
    @BindView(R.id.img_s2_cancel)
    ImageView imgS2Cancel;
    @BindView(R.id.tv_s2_switch_text)
    TextView tvS2SwitchText;
    @BindView(R.id.et_s2_title)
    EditText etS2Title;
    @BindView(R.id.tv_s2_copy)
    TextView tvS2Copy;
    @BindView(R.id.tv_s2_share)
    TextView tvS2Share;
    HouseListItem houseListItem;
    public HouseSharedStep2BottomDialogViewBackup(Context context, HouseListItem houseListItem) {
        super(context);
        this.houseListItem = houseListItem;
    }
    /**
     * indexshare only ever takes the values 0 and 1 in this class.
     */
    private List<String> sharelist;
    private int indexshare = 0;
    @Override
    protected void onCreate() {
        super.onCreate();

        // The switch reads index 1 without a size check, so the list needs at least two entries.
        sharelist = ShareUtils.getShareMonentsContent(houseListItem);

        // Turns off dragging and sets a zero vertical offset in the popup's options.
        popupInfo.enableDrag = false;
        popupInfo.offsetY = 0;

        ButterKnife.bind(this);
        etS2Title.setText(sharelist.get(indexshare));
        tvS2SwitchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                indexshare++;
                // Wraps after index 1, so entries beyond the second never show; the index runs 0,
                // 1, 0.
                if (indexshare > 1) {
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

        tvS2Share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSharedToMomentsListener!=null){
                    mSharedToMomentsListener.onShareToWxMonentstep2();
                }
            }
        });
        // Copying goes on to the same callback as the share button, so every copy also starts a
        // share.
        tvS2Copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.copyText(getContext(), etS2Title.getText().toString(), "");
                if(mSharedToMomentsListener!=null){
                    mSharedToMomentsListener.onShareToWxMonentstep2();
                }
            }
        });
    }
    public void setSharedToMonentsListener(SharedToMonentsListener mSharedToMomentsListener) {
        this.mSharedToMomentsListener = mSharedToMomentsListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_house_share_moments_step2_backup;
    }

    public interface SharedToMonentsListener{
        void onShareToWxMonentstep2();
    }
}
