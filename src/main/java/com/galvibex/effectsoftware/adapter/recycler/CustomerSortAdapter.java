/*
 * Single-choice list of sort options given as strings: each row shows its title, and the chosen
 * row gets a check mark and the selected state. One adapter-wide index, mCheckedPosition, holds
 * the choice, and onBind compares each row's position to it. A row tap stores that row's position,
 * redraws all rows and passes the position and title to the listener. resetValues and
 * setCheckedPosition change the index without redrawing, so rows show the change only when next
 * bound.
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

public class CustomerSortAdapter extends AbstractRecyclerViewAdapter<String, CustomerSortAdapter.CustomSortHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * -1 is never a row position, so it means no option is checked.
     */
    private int mCheckedPosition = -1;

    public CustomerSortAdapter(Context context,OnItemClickListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CustomSortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.custom_sort_item, parent, false);
        return new CustomSortHolder(view);
    }

    public void resetValues() {
        mCheckedPosition = -1;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.mCheckedPosition = checkedPosition;
    }

    public class CustomSortHolder extends AbstractRecyclerViewHolder<String> {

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
        protected void onBind(final String title) {

            mTitleTv.setText(title);

            // The else branch clears the icon and selection because a recycled holder may still
            // show the check from an earlier row.
            if (getBindPosition() == mCheckedPosition) {
                mCheckedIv.setImageResource(R.mipmap.ic_check_right);
                mCustomSortRl.setSelected(true);
            } else {
                mCheckedIv.setImageDrawable(null);
                mCustomSortRl.setSelected(false);
            }
            mCustomSortRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckedPosition = getBindPosition();
                    // Rebinding every row is what removes the check from the previously chosen
                    // row.
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(mCheckedPosition,title);
                    }
                }
            });

        }

    }


}
