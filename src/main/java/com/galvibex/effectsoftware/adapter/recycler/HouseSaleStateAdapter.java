/*
 * Shows a single-choice list of state labels and passes taps to a listener. Holders share
 * mCheckedPosition: onBind marks a row as chosen when its position equals the field. A tap stores
 * the row's position and calls notifyDataSetChanged, so all visible rows are bound again against
 * the new value. Unlike HouseSaleAdapter, the row layout's selected state is toggled along with
 * the title, so the row itself can change look.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.OnItemClickListener;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class HouseSaleStateAdapter extends AbstractRecyclerViewAdapter<String, HouseSaleStateAdapter.CustomSortHolder> {
    private OnItemClickListener onItemClickListener;

    /**
     * -1 is the starting value and the value resetValues sets back, meaning nothing is chosen.
     */
    private int mCheckedPosition = -1;

    public HouseSaleStateAdapter(Context _context, OnItemClickListener onItemClickListener) {
        super(_context);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CustomSortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.house_sale_state_item, parent, false);
        return new CustomSortHolder(view);
    }

    public void resetValues() {
        mCheckedPosition = -1;
    }

    /**
     * Only stores the value. Rows already on screen show it after the caller notifies the adapter
     * or they are bound again.
     */
    public void setCheckedPosition(int checkedPosition) {
        mCheckedPosition = checkedPosition;
    }

    public class CustomSortHolder extends AbstractRecyclerViewHolder<String> {
        @BindView(R.id.custom_sort_tv)
        TextView mTitleTv;
        @BindView(R.id.custom_sort_check_iv)
        ImageView mCheckedIv;
        @BindView(R.id.custom_sort_rl)
        RelativeLayout mCustomSortRl;

        public CustomSortHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        protected void onBind(final String s) {
            mTitleTv.setText(s);

            // The title and the row both get the same selected state in each branch, so any
            // state-dependent drawables on the two stay in step.
            if (getBindPosition() == mCheckedPosition) {
                mCheckedIv.setImageResource(R.mipmap.ic_check_right);
                mTitleTv.setSelected(true);
                mCustomSortRl.setSelected(true);
            } else {
                // A recycled holder may have shown the chosen row, so both branches set all three
                // views explicitly.
                mCheckedIv.setImageDrawable(null);
                mTitleTv.setSelected(false);
                mCustomSortRl.setSelected(false);
            }

            mCustomSortRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving the position before the refresh lets the rebind clear the previous
                    // row's mark. The listener then receives this position and label.
                    mCheckedPosition = getBindPosition();
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(mCheckedPosition, s);
                    }
                }
            });
        }
    }
}
