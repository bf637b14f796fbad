/*
 * Single-choice list of HouseArea entries: each row shows the district name, and tapping a row
 * makes it the selected row and reports its position and district name to the supplied listener.
 * The choice lives in one adapter-wide index, mCheckedPosition, which onBind compares against each
 * row's position. A click updates the index and redraws every row with notifyDataSetChanged.
 * resetValues and setCheckedPosition let the owner clear or preset the choice, but neither redraws
 * rows, so the change shows only when rows are next bound.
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
import com.galvibex.effectsoftware.data.entity.house.HouseArea;
import com.galvibex.effectsoftware.widget.OnItemClickListener;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class AreaPopAdapter extends AbstractRecyclerViewAdapter<HouseArea, AreaPopAdapter.CustomSortHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * -1 matches no row position, so no row starts selected; resetValues restores the same value.
     */
    private int mCheckedPosition = -1;
    private boolean mIsLeft = true;

    public AreaPopAdapter(Context context, boolean isLeft, OnItemClickListener onItemClickListener) {
        super(context);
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

    public void setCheckedPosition(int checkedPosition) {
        this.mCheckedPosition = checkedPosition;
    }

    public class CustomSortHolder extends AbstractRecyclerViewHolder<HouseArea> {

        @BindView(R.id.custom_sort_tv)
        TextView mTitleTv;

        @BindView(R.id.custom_sort_check_iv)
        ImageView mCheckedIv;

        @BindView(R.id.custom_sort_rl)
        RelativeLayout mCustomSortRl;

        public CustomSortHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void onBind(final HouseArea area) {

            mTitleTv.setText(area.districtName);

            // Both branches set every state because a recycled holder may still carry the selected
            // look from another row.
            if (getBindPosition() == mCheckedPosition) {
                mCheckedIv.setImageDrawable(null);
                mCustomSortRl.setSelected(true);
                mTitleTv.setSelected(true);
            } else {
                mCheckedIv.setImageDrawable(null);
                mCustomSortRl.setSelected(false);
                mTitleTv.setSelected(false);
            }
            mCustomSortRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so it matches
                    // the row's current place; notifyDataSetChanged then rebinds all rows so the
                    // previously chosen row loses its selected state.
                    mCheckedPosition = getBindPosition();

                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(mCheckedPosition,area.districtName);
                    }
                }
            });

        }

    }


}
