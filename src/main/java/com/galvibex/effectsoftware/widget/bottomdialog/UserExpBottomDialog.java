/*
 * Offers the numbers 1 to 20 on a five-row WheelView in a bottom popup, with two cancel views and
 * a confirm view. setSelectedItem stores the value to preselect, and onCreate builds the list,
 * finds that value's index, and configures the wheel's adapter, skin, size, selection, data and
 * colours. The cancel views notify the cancel listener and dismiss. Confirm passes the current
 * wheel item to the confirm listener.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvoTro.widget.wheelview.adapter.ArrayWheelAdapter;
import com.norvoTro.widget.wheelview.widget.WheelView;
import com.galvibex.effectsoftware.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人经验选择器
 */
public class UserExpBottomDialog extends BaseCustomerBottomPopupView {

    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvCancelBtn;
    private WheelView wheelView;

    private CancelClickListener cancelClickListener;
    private ConfirmClickListener confirmClickListener;
    /**
     * Filled in onCreate with the strings "1" through "20".
     */
    private List<String> mItemList;

    /**
     * Must be set through setSelectedItem before onCreate runs, since that is the only place it is
     * compared.
     */
    private String mSelectedItem;
    /**
     * Zero-based wheel index matching mSelectedItem; stays 0 when no item matches.
     */
    private int mSelectedItemPosition = 0;

    public UserExpBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_fragment_user_exp_edit_bottom_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvCancel = (TextView)findViewById(R.id.layout_fragment_user_exp_edit_tv_cancel);
        mTvConfirm = (TextView)findViewById(R.id.layout_fragment_user_exp_edit_tv_confirm);
        mTvCancelBtn = (TextView)findViewById(R.id.layout_fragment_user_exp_edit_tv_cancel_btn);
        wheelView = (WheelView)findViewById(R.id.layout_fragment_user_exp_edit_wheel_view);

        mItemList = new ArrayList<>();
        String item;
        for(int i = 1 ; i <= 20 ; i++){
            item = String.valueOf(i);
            mItemList.add(item);
            // Items are compared as strings, so setSelectedItem("5") gives position 4, while "05"
            // or "21" matches nothing and keeps the earlier position.
            if(item.equals(mSelectedItem)){
                mSelectedItemPosition = i - 1;
            }
        }

        wheelView.setWheelAdapter(new ArrayWheelAdapter<String>(getContext()));
        wheelView.setSkin(WheelView.Skin.CUSTOMER);
        wheelView.setWheelSize(5);
        wheelView.setSelection(mSelectedItemPosition);
        wheelView.setWheelData(mItemList);
        // The existing style object is edited in place and then passed back through setStyle.
        WheelView.WheelViewStyle style = wheelView.getStyle();
        style.backgroundColor = getContext().getResources().getColor(R.color.common_color_FFFFFF);
        style.selectedTextColor = getContext().getResources().getColor(R.color.common_color_0073FF);
        style.textColor = getContext().getResources().getColor(R.color.common_color_999999);
        style.holoBorderColor = getContext().getResources().getColor(R.color.common_color_F6F6F6);
        style.textSize = 16;
        wheelView.setStyle(style);

        // mTvCancel and mTvCancelBtn behave the same: notify, then dismiss.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancel();
                }
                dismiss();
            }
        });

        mTvCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelClickListener != null){
                    cancelClickListener.onCancel();
                }
                dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel was given String data, so the cast matches what setWheelData received.
                String item = (String) wheelView.getSelectionItem();
                // This handler does not call dismiss(), unlike the two cancel handlers.
                if (confirmClickListener != null) {
                    confirmClickListener.onConform(item);
                }
            }
        });

    }

    public void setCancelClickListener(CancelClickListener listener) {
        cancelClickListener = listener;
    }

    public void setConfirmClickListener(ConfirmClickListener listener) {
        confirmClickListener = listener;
    }

    /**
     * Only read in onCreate; a value set after the popup has been created does not move the wheel.
     */
    public void setSelectedItem(String item){
        mSelectedItem = item;
    }

    public interface ConfirmClickListener {
        void onConform(String item);
    }

    public interface CancelClickListener {
        void onCancel();
    }
}
