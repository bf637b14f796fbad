/*
 * Collects a decimal floor area in a bottom popup and hands it on as text. onCreate fills the
 * field from the shared house detail singleton, wires the cancel and confirm buttons, and copies
 * in the title and unit set beforehand. Confirm passes the trimmed text to the positive listener
 * only when it parses as a double. Otherwise it shows a toast and the popup stays open. Both
 * buttons dismiss after calling their listener, and either listener may be left null.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.model.SecondHandHouseModel;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup for the floor area of a second-hand house, a number that may have decimals,
 * prefilled from the shared house detail. It uses the price popup's layout; title and unit come
 * from the setters.
 */
public class SecondHouseAreaDialog extends BottomPopupView {
    /**
     * Bound in onCreate to the layout's price field, so it is null until the popup has been
     * created.
     */
    private EditText mAreaEt;

    private onPriceNegativeClickListener negativeListener;

    private OnPricePositiveClickListener positiveListener;

    private String mTitle;

    private String mUnit;

    public SecondHouseAreaDialog(Context context) {
        super(context);
    }

    public void setPositiveListener(OnPricePositiveClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(onPriceNegativeClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    /**
     * Call before the popup is shown; onCreate copies it into the view once.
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
        mAreaEt = findViewById(R.id.price_et);
        // Numeric keyboard with a decimal part allowed, e.g. 89.5; without the signed flag no
        // minus sign is offered.
        mAreaEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        String houseArea = SecondHandHouseModel.getInstance().getHouseDetail().houseArea;
        if (!TextUtils.isEmpty(houseArea)) {
            mAreaEt.setText(houseArea);
            // Puts the caret after the prefilled text so the user can keep typing or delete from
            // the last digit.
            mAreaEt.setSelection(mAreaEt.getText().length());
        }
        ((TextView) findViewById(R.id.price_title_tv)).setText(mTitle);
        ((TextView) findViewById(R.id.unit_tv)).setText(mUnit);

        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onNegativeListener();
                }
                // Dismisses whether or not a cancel listener was set.
                dismiss();
            }
        });

        findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is a prompt, not 0: a house has some area.
                String area = mAreaEt.getText().toString().trim();
                if (TextUtils.isEmpty(area)) {
                    ToastUtil.show("请输入面积");
                    return;
                }
                try {
                    // Parsed only to validate. The listener still gets the trimmed string as
                    // typed, e.g. "89.50" stays "89.50", and forms Double accepts such as "1e2"
                    // pass too.
                    Double.parseDouble(area);
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入数字");
                    return;
                }
                if (positiveListener != null) {
                    positiveListener.onPositiveListener(area);
                }
                dismiss();
            }
        });
    }

    /**
     * Receives the validated area text when confirm succeeds.
     */
    public interface OnPricePositiveClickListener {
        void onPositiveListener(String value);
    }

    public interface onPriceNegativeClickListener {
        void onNegativeListener();
    }
}
