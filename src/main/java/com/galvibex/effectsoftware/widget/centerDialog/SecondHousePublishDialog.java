/*
 * Shows a centered popup that lists SecondHouseItem entries in a RecyclerView and lets the user
 * pick exactly one. The selection is the shared index selectPosition: each row's holder marks
 * itself selected when its position matches, and a tap updates the index and rebinds the whole
 * list. Confirm passes the item at that index to the confirm listener and dismisses; cancel
 * notifies its listener and dismisses. Tapping outside does not close it, and the retail source
 * type hides the content text.
 */
package com.galvibex.effectsoftware.widget.centerDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.response.SecondHouseGroup;
import com.lxj.xpopup.core.CenterPopupView;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

import java.util.List;

public class SecondHousePublishDialog extends CenterPopupView {
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private TextView mTvContent;
    private SecondHousePublishDialog.IShopEditCenterConfirmClickListener mShopEditCenterConfirmClickListener;
    private SecondHousePublishDialog.IShopEditCenterCancelClickListener mShopEditCenterCancelClickListener;
    private RecyclerView mBuildRv;
    /**
     * Supplied by the caller and used both as the adapter's data and to look up the confirmed
     * item, so the row indexes and the lookup index refer to the same list.
     */
    private List<SecondHouseGroup.SecondHouseItem> shopListItems;
    private SecondHousePublishDialog.BuildSettingAdapter mAdapter;

    /**
     * Index of the selected row; it starts at 0 so the first item is preselected, which means the
     * list must not be empty when confirm is tapped.
     */
    private int selectPosition = 0;

    /**
     * Any value other than DIALOG_FROM_TYPE_RETAIL keeps the content text visible.
     */
    private String mFromType = DIALOG_FROM_TYPE_DEFAULT;
    public static final String DIALOG_FROM_TYPE_DEFAULT = "DIALOG_FROM_TYPE_DEFAULT";
    public static final String DIALOG_FROM_TYPE_RETAIL = "DIALOG_FROM_TYPE_RETAIL";


    public SecondHousePublishDialog(Context context, List<SecondHouseGroup.SecondHouseItem> shopListItems) {
        super(context);
        this.shopListItems = shopListItems;
    }

    public SecondHousePublishDialog(Context context, List<SecondHouseGroup.SecondHouseItem> shopListItems, String fromType) {
        super(context);
        this.shopListItems = shopListItems;
        this.mFromType = fromType;
    }

    public void setShopEditCenterConfirmClickListener(IShopEditCenterConfirmClickListener listener) {
        this.mShopEditCenterConfirmClickListener = listener;
    }

    public void setShopEditCenterCancelClickListener(IShopEditCenterCancelClickListener listener) {
        this.mShopEditCenterCancelClickListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Set during creation, so outside taps leave the popup open and only the two buttons close
        // it.
        popupInfo.isDismissOnTouchOutside = false;
        mTvConfirm = findViewById(R.id.layout_act_shop_edit_tv_confirm);
        mTvCancel = findViewById(R.id.layout_act_shop_edit_tv_cancel);
        mTvContent = findViewById(R.id.layout_act_shop_edit_tv_content);
        mBuildRv = findViewById(R.id.build_setting_rl);
        mBuildRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SecondHousePublishDialog.BuildSettingAdapter(getContext());
        mBuildRv.setAdapter(mAdapter);
        mAdapter.setDataList(shopListItems);
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mShopEditCenterConfirmClickListener != null) {
                    // The item is looked up by the index at click time, so the row tapped last is
                    // the one passed on.
                    mShopEditCenterConfirmClickListener.shopEditCenterConfirmClick(shopListItems.get(selectPosition));
                }
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopEditCenterCancelClickListener != null) {
                    mShopEditCenterCancelClickListener.shopEditCenterCancelClick();
                }
                dismiss();
            }
        });

        // Checked once, during creation.
        if (DIALOG_FROM_TYPE_RETAIL.equals(mFromType)) {
            mTvContent.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.publish_second_hand_house_layout;
    }

    /**
     * Non-static inner class, so its holders can read selectPosition and mAdapter of the enclosing
     * dialog.
     */
    class BuildSettingAdapter extends AbstractRecyclerViewAdapter<SecondHouseGroup.SecondHouseItem, SecondHousePublishDialog.BuildSettingHolder> {

        public BuildSettingAdapter(Context context) {
            super(context);
        }

        @Override
        public SecondHousePublishDialog.BuildSettingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_build_setting, parent, false);

            return new SecondHousePublishDialog.BuildSettingHolder(view);
        }
    }

    class BuildSettingHolder extends AbstractRecyclerViewHolder<SecondHouseGroup.SecondHouseItem> {
        private TextView recommendTv;

        public BuildSettingHolder(View itemView) {
            super(itemView);
            recommendTv = itemView.findViewById(R.id.recommend_tv);
        }

        /**
         * Highlights the row through setSelected when its bound position equals selectPosition.
         * The click listener is set again on every bind, and notifyDataSetChanged then rebinds
         * every row, which clears the highlight on the row chosen before.
         */
        @Override
        protected void onBind(SecondHouseGroup.SecondHouseItem data) {
            recommendTv.setText(data.storeGroupName);
            if (getBindPosition() == selectPosition) {
                recommendTv.setSelected(true);
            } else {
                recommendTv.setSelected(false);
            }
            recommendTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = getBindPosition();
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Receives the chosen item on confirm; it is not called on cancel.
     */
    public interface IShopEditCenterConfirmClickListener {
        void shopEditCenterConfirmClick(SecondHouseGroup.SecondHouseItem shopListItem);
    }

    public interface IShopEditCenterCancelClickListener {
        void shopEditCenterCancelClick();
    }
}
