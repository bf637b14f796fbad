/*
 * Shows a single-choice list of strings: the chosen row gets a check mark and a selected title,
 * and taps are reported to a listener. mCheckedPosition is shared by all holders. onBind compares
 * each row's position with it, and a tap writes it and calls notifyDataSetChanged so every visible
 * row is bound again and only one shows the mark. resetValues and setCheckedPosition change the
 * field without notifying, so the caller must refresh the list before the change shows.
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

public class HouseSaleAdapter extends AbstractRecyclerViewAdapter<String, HouseSaleAdapter.CustomSortHolder> {
    private OnItemClickListener onItemClickListener;
    private boolean mIsLeft = true;

    /**
     * Starts at -1, the value resetValues restores, meaning no row has been chosen.
     */
    private int mCheckedPosition = -1;

    public HouseSaleAdapter(Context _context, boolean isLeft, OnItemClickListener onItemClickListener) {
        super(_context);
        this.onItemClickListener = onItemClickListener;
        this.mIsLeft = isLeft;
    }

    @Override
    public CustomSortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.house_source_area_item, parent, false);
        return new CustomSortHolder(view);
    }

    public void resetValues() {
        mCheckedPosition = -1;
    }

    /**
     * Changes only the field; rows already on screen keep their look until they are bound again.
     */
    public void setCheckedPosition(int index) {
        mCheckedPosition = index;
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

            // Every row gets the same white background whatever its state, so only the check image
            // and the title's selected state mark the chosen row.
            mCustomSortRl.setBackgroundResource(R.drawable.house_sub_area_white);
            if (getBindPosition() == mCheckedPosition) {
                mCheckedIv.setImageResource(R.mipmap.ic_check_right);
                mTitleTv.setSelected(true);
            } else {
                // Holders are recycled, so without clearing the image a holder that last showed
                // the chosen row would keep its check mark.
                mCheckedIv.setImageDrawable(null);
                mTitleTv.setSelected(false);
            }

            mCustomSortRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is written before notifyDataSetChanged so that the rebind pass
                    // sees the new choice, clearing the old row and marking this one. The listener
                    // then gets the position and this row's string.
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
