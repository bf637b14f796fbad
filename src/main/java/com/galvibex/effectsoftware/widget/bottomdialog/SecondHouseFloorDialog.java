/*
 * Shows a bottom popup with two integer fields: the total number of floors and the current floor.
 * Both are prefilled from the house detail held by the SecondHandHouseModel singleton. Confirm
 * validates the input, hands the entered strings to the positive listener and closes the popup.
 * Cancel notifies the negative listener and closes it.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.model.SecondHandHouseModel;
import com.lxj.xpopup.core.BottomPopupView;

public class SecondHouseFloorDialog extends BottomPopupView {
    private TextView mCancelTv;
    private TextView mSureTv;

    private EditText mFloorTotalEt;
    private EditText mFloorNumEt;

    private onFloorNegativeClickListener negativeListener;

    private OnFloorPositiveClickListener positiveListener;

    public OnFloorPositiveClickListener getPositiveListener() {
        return positiveListener;
    }

    public void setPositiveListener(OnFloorPositiveClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public onFloorNegativeClickListener getNegativeListener() {
        return negativeListener;
    }

    public void setNegativeListener(onFloorNegativeClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public SecondHouseFloorDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.second_house_floor_num_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mCancelTv = findViewById(R.id.cancel_tv);
        mSureTv = findViewById(R.id.sure_tv);

        mFloorTotalEt = findViewById(R.id.floor_total_et);
        mFloorNumEt = findViewById(R.id.floor_num_et);

        // Only non-empty stored values are copied. getHouseDetail() must not return null here.
        if (!TextUtils.isEmpty(SecondHandHouseModel.getInstance().getHouseDetail().floorCurr)) {
            mFloorNumEt.setText(SecondHandHouseModel.getInstance().getHouseDetail().floorCurr);
        }
        if (!TextUtils.isEmpty(SecondHandHouseModel.getInstance().getHouseDetail().floorCount)) {
            mFloorTotalEt.setText(SecondHandHouseModel.getInstance().getHouseDetail().floorCount);
        }

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onNegativeListener();
                }
                // Dismissal happens whether or not a negative listener is set.
                dismiss();
            }
        });

        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field becomes "0", which then fails the greater-than-zero check. So
                // blank input shows that toast rather than the not-an-integer one.
                String totalFloor = "0";
                if (!TextUtils.isEmpty(mFloorTotalEt.getText())) {
                    totalFloor = mFloorTotalEt.getText().toString();
                }
                String currFloor = "0";
                if (!TextUtils.isEmpty(mFloorNumEt.getText())) {
                    currFloor = mFloorNumEt.getText().toString();
                }
                int total;
                int current;
                // Non-digit text, decimals or values beyond int range land here. A toast is shown
                // and the popup stays open.
                try {
                    total = Integer.parseInt(totalFloor);
                    current = Integer.parseInt(currFloor);
                } catch (Exception e) {
                    ToastUtil.show("楼层不是整数");
                    return;
                }

                if (current <= 0 || total <= 0) {
                    ToastUtil.show("楼层需要大于0");
                    return;
                }
                // For example, a total of 5 with a current floor of 6 is rejected, while 5 and 5
                // is accepted.
                if (total < current) {
                    ToastUtil.show("所在楼层需要小于等于总楼层数");
                    return;
                }
                if (positiveListener != null) {
                    // The raw strings are passed on, not the parsed ints, so input like "05"
                    // reaches the listener unchanged.
                    positiveListener.onPositiveListener(totalFloor, currFloor);
                }
                dismiss();
            }
        });
    }

    public interface OnFloorPositiveClickListener {
        void onPositiveListener(String totalFloor,String currentFloor);
    }

    public interface onFloorNegativeClickListener {
        void onNegativeListener();
    }


}
