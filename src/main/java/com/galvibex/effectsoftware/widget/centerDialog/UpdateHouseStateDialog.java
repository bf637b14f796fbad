/*
 * Shows a centered XPopup listing caller-given strings in a RecyclerView and returns the one the
 * user picks to the confirm callback. The constructor's list feeds the inner adapter in onCreate.
 * Each holder marks its row selected when its bound position equals the shared selectPosition, and
 * a row tap updates that field and redraws the rows. Confirm reads the string at selectPosition,
 * so the first item is preselected. fromType only decides whether the content text is hidden.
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
import com.lxj.xpopup.core.CenterPopupView;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

import java.util.List;

public class UpdateHouseStateDialog extends CenterPopupView {

    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mTvContent;
    private RecyclerView mBuildRv;
    private BuildSettingAdapter mAdapter;
    private IShopEditCenterConfirmClickListener mShopEditCenterConfirmClickListener;
    private IShopEditCenterCancelClickListener mShopEditCenterCancelClickListener;
    private List<String> shopListItems;
    /**
     * Index into shopListItems of the chosen row, starting at 0. The holders write it and the
     * confirm handler reads it.
     */
    private int selectPosition = 0;

    /**
     * Stays DIALOG_FROM_TYPE_DEFAULT when the two-argument constructor is used. Only
     * DIALOG_FROM_TYPE_RETAIL changes behavior.
     */
    private String mFromType = DIALOG_FROM_TYPE_DEFAULT;
    public static final String DIALOG_FROM_TYPE_DEFAULT = "DIALOG_FROM_TYPE_DEFAULT";
    public static final String DIALOG_FROM_TYPE_RETAIL = "DIALOG_FROM_TYPE_RETAIL";

    public interface IShopEditCenterConfirmClickListener {
        void shopEditCenterConfirmClick(String status);
    }

    public interface IShopEditCenterCancelClickListener {
        void shopEditCenterCancelClick();
    }

    public void setShopEditCenterConfirmClickListener(IShopEditCenterConfirmClickListener shopEditCenterConfirmClickListener) {
        mShopEditCenterConfirmClickListener = shopEditCenterConfirmClickListener;
    }

    public void setShopEditCenterCancelClickListener(IShopEditCenterCancelClickListener shopEditCenterCancelClickListener) {
        mShopEditCenterCancelClickListener = shopEditCenterCancelClickListener;
    }


    public UpdateHouseStateDialog(Context context, List<String> shopListItems) {
        super(context);
        this.shopListItems = shopListItems;
    }

    public UpdateHouseStateDialog(Context context, List<String> shopListItems,String fromType) {
        super(context);
        this.shopListItems = shopListItems;
        this.mFromType = fromType;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.update_house_state_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Turned off so a touch outside the popup does not close it without a callback running.
        popupInfo.isDismissOnTouchOutside = false;

        mTvConfirm = findViewById(R.id.layout_act_shop_edit_tv_confirm);
        mTvCancel = findViewById(R.id.layout_act_shop_edit_tv_cancel);
        mTvContent = findViewById(R.id.layout_act_shop_edit_tv_content);

        mBuildRv = findViewById(R.id.build_setting_rl);
        mBuildRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BuildSettingAdapter(getContext());
        mBuildRv.setAdapter(mAdapter);
        // The adapter gets the same list that confirm indexes, so a row's position matches its
        // index in shopListItems.
        mAdapter.setDataList(shopListItems);

        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopEditCenterConfirmClickListener != null) {
                    // Sends the string itself, not its index. For items A, B and C with the second
                    // row tapped, selectPosition is 1 and B is sent.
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

        // In retail mode the content text is hidden. In any other mode it stays as the layout
        // defines it.
        if(DIALOG_FROM_TYPE_RETAIL.equals(mFromType)){
            mTvContent.setVisibility(View.GONE);
        }
    }

    class BuildSettingHolder extends AbstractRecyclerViewHolder<String> {

        private TextView recommendTv;

        public BuildSettingHolder(View view) {
            super(view);
            recommendTv = (TextView) view.findViewById(R.id.recommend_tv);

        }

        @Override
        protected void onBind(String data) {
            recommendTv.setText(data);
            // Selection is shown through the view's selected state, which the item layout can
            // style for the row at selectPosition.
            if (getBindPosition() == selectPosition) {
                recommendTv.setSelected(true);
            } else {
                recommendTv.setSelected(false);
            }
            // A new listener is set on every bind because RecyclerView reuses holders for other
            // positions. getBindPosition is read when the click happens.
            recommendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = getBindPosition();
                    // A full refresh rebinds the visible rows, so the old selection clears and the
                    // new one shows.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    class BuildSettingAdapter extends AbstractRecyclerViewAdapter<String, BuildSettingHolder> {

        public BuildSettingAdapter(Context context) {
            super(context);
        }

        @Override
        public BuildSettingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent for its layout params without attaching the view,
            // because RecyclerView attaches rows itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_build_setting, parent, false);
            return new BuildSettingHolder(view);
        }
    }
}
