/*
 * Shows a bottom popup with one integer field, with a caller-set title and unit. The field is
 * prefilled from the house detail's total price when that price is nonzero. Confirm checks that
 * the text parses as an int, passes it to the positive listener and closes the popup. Cancel
 * notifies the negative listener and closes it.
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

public class SecondHousePriceDialog extends BottomPopupView {
    private TextView mCancelTv;
    private TextView mSureTv;

    private EditText mPriceEt;

    private TextView mTitleTv;
    private TextView mUnitTv;

    private onPriceNegativeClickListener negativeListener;

    private OnPricePositiveClickListener positiveListener;

    public OnPricePositiveClickListener getPositiveListener() {
        return positiveListener;
    }

    public void setPositiveListener(OnPricePositiveClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public onPriceNegativeClickListener getNegativeListener() {
        return negativeListener;
    }

    public void setNegativeListener(onPriceNegativeClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    private String mTitle;

    private String mUnit;

    public SecondHousePriceDialog(Context context) {
        super(context);
    }

    /**
     * setTitle and setUnit only store values. onCreate applies them, so they must be called before
     * the popup is shown.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.second_house_price_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mCancelTv = findViewById(R.id.cancel_tv);
        mSureTv = findViewById(R.id.sure_tv);

        mPriceEt = findViewById(R.id.price_et);
        if (SecondHandHouseModel.getInstance().getHouseDetail().houseTotalPrice != 0) {
            mPriceEt.setText(String.valueOf(SecondHandHouseModel.getInstance().getHouseDetail().houseTotalPrice));
            // The cursor is placed after the prefilled digits so typing appends to them.
            mPriceEt.setSelection(mPriceEt.getText().toString().length());
        }
        mTitleTv = findViewById(R.id.price_title_tv);
        mUnitTv = findViewById(R.id.unit_tv);

        mTitleTv.setText(mTitle);
        mUnitTv.setText(mUnit);

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onNegativeListener();
                }
                dismiss();
            }
        });

        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field becomes "0", which parses, so the listener receives "0". Unlike
                // the floor dialog, zero and negative values such as "-3" are accepted.
                String price = "0";
                if (!TextUtils.isEmpty(mPriceEt.getText())) {
                    price = mPriceEt.getText().toString();
                }
                try {
                    // The parsed value is discarded; the call only rejects text that is not an
                    // int, such as "12.5", or that exceeds int range.
                    Integer.parseInt(price);
                } catch (Exception e) {
                    ToastUtil.show("请输入整数");
                    return;
                }
                if (positiveListener != null) {

                    positiveListener.onPositiveListener(price);
                }
                dismiss();
            }
        });
    }

    public interface OnPricePositiveClickListener {
        void onPositiveListener(String value);
    }

    public interface onPriceNegativeClickListener {
        void onNegativeListener();
    }

}
