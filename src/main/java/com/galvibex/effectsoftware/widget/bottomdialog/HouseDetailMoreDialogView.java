/*
 * Shows a bottom popup of house actions (edit, change price, change state, remove) plus cancel.
 * onCreate wires five tap targets. Each one calls its matching optional callback and then
 * dismisses, so the popup always closes after a tap whether or not a listener is set. Only the
 * cancel view is kept in a field; the action rows are looked up inline.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

/**
 * 更多操作dialog
 *
 */
public class HouseDetailMoreDialogView extends BaseCustomerBottomPopupView {

    /**房源操作点击*/
    public interface HouseActionListener{
        /**
         * One method per action row; each tap calls exactly one of them.
         */
        void editHouse();
        void removeHouse();
        void changeState();
        void changePrice();
    }

    /**取消点击*/
    public interface CancelClickListener{
        void onCancelClick();
    }

    private TextView mTvCancel;

    /**
     * Read at tap time, so it can be set before or after onCreate; while null, taps only close the
     * popup.
     */
    private HouseActionListener mHouseActionListener;
    private CancelClickListener mCancelClickListener;

    public HouseDetailMoreDialogView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvCancel = findViewById(R.id.house_detail_cancel_tv);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelClickListener!=null){
                    mCancelClickListener.onCancelClick();
                }
                // The callback runs before dismiss is called.
                dismiss();
            }
        });



        findViewById(R.id.edit_house_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHouseActionListener!=null){
                    mHouseActionListener.editHouse();
                }
                dismiss();
            }
        });

        findViewById(R.id.price_house_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHouseActionListener!=null){
                    mHouseActionListener.changePrice();
                }
                dismiss();
            }
        });

        findViewById(R.id.change_state_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHouseActionListener!=null){
                    mHouseActionListener.changeState();
                }
                dismiss();
            }
        });

        findViewById(R.id.remove_house_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHouseActionListener!=null){
                    mHouseActionListener.removeHouse();
                }
                dismiss();
            }
        });
    }

    /**
     * Both setters only store the reference and may be called at any time.
     */
    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        mCancelClickListener = cancelClickListener;
    }

    public void setHouseActionListener(HouseActionListener houseActionListener) {
        mHouseActionListener = houseActionListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_house_detail_more;
    }
}
