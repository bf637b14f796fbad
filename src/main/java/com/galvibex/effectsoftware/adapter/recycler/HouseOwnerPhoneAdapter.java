/*
 * Shows a list of owner names with partly masked phone numbers and passes row taps to a listener.
 * onCreateViewHolder inflates one row per holder, the holder fills its views through ButterKnife,
 * and onBind sets them from an OwnerNamePhoneInfo and attaches a click handler. A tap reports the
 * row position and the full unmasked number, not the masked text.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.OwnerNamePhoneInfo;
import com.galvibex.effectsoftware.widget.OnItemClickListener;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class HouseOwnerPhoneAdapter extends AbstractRecyclerViewAdapter<OwnerNamePhoneInfo, HouseOwnerPhoneAdapter.CustomSortHolder> {
    /**
     * May be null; the click handler checks it before every call.
     */
    private OnItemClickListener onItemClickListener;


    public HouseOwnerPhoneAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CustomSortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.house_owner_phone_item, parent, false);
        return new CustomSortHolder(view);
    }

    public class CustomSortHolder extends AbstractRecyclerViewHolder<OwnerNamePhoneInfo> {
        @BindView(R.id.phone_num_tv)
        TextView mPhoneTv;
        @BindView(R.id.phone_name_tv)
        TextView mPhoneNameTv;
        @BindView(R.id.phone_container_ll)
        View mContainer;

        public CustomSortHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three @BindView fields from itemView, so they can only be
            // used after this line.
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(final OwnerNamePhoneInfo ownerNamePhoneInfo) {
            // Kept final so the click handler can capture it. For example, "13812345678" is shown
            // as "138****5678". The substring calls need mobile to have at least four characters.
            final String mobile = ownerNamePhoneInfo.mobile;
            // Show only the first three and last four digits of the number
            String mobileText = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());

            mPhoneTv.setText(mobileText);
            mPhoneNameTv.setText(ownerNamePhoneInfo.ownerName);
            // The handler is replaced on every bind, so a recycled holder reports its current
            // row's number, not the one it showed before.
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getBindPosition(), mobile);
                    }
                }
            });
        }
    }
}
