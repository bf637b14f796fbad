/*
 * Shows a list of sub-area names and puts a check mark on at most one row: the one whose position
 * equals mCheckedPosition. The checked row changes on a row click, through setCheckedPosition or
 * resetValues, or through setSelectedData, which matches names against the current items. A click
 * redraws all rows and reports mGroupPos, the row position and its name to the SubAreaItemClick
 * given at construction. setCheckedPosition and resetValues do not redraw, so the caller has to
 * refresh the list afterwards.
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
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SubAreaPopAdapter extends AbstractRecyclerViewAdapter<String,SubAreaPopAdapter.CustomSortHolder> {
    /**
     * -1 means no row is checked, because bound positions start at 0.
     */
    private int mCheckedPosition = -1;
    private SubAreaItemClick onItemClickListener;
    /**
     * Passed back unchanged as areaPos on each click. It stays 0 until setGroupPos is called.
     */
    private int mGroupPos;
    /**
     * 选中的hashMap
     */
    private Map<Integer, Boolean> mSelectedPositionMap = new HashMap<>();

    public SubAreaPopAdapter(Context context,SubAreaItemClick onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
    }

    public void setGroupPos(int groupPos) {
        mGroupPos = groupPos;
    }

    @Override
    public CustomSortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = getLayoutInflater().inflate(R.layout.house_source_area_item, parent, false);
        return new CustomSortHolder(inflate);
    }

    public void resetValues() {
        mCheckedPosition = -1;
    }

    public void setCheckedPosition(int checkedPosition) {
        mCheckedPosition = checkedPosition;
    }

    /**
     * Each name in data is compared with every item, so a name that appears in several rows marks
     * all of them. The checked row becomes the first position added to the ordered set. For items
     * [A, B, C] and data [C, A], the set is {2, 0} and row 2 is checked. If data is null, empty,
     * or matches nothing, mCheckedPosition keeps its previous value.
     */
    public void setSelectedData(List<String> data) {
        Set<Integer> selectedIdList = new LinkedHashSet<>();
        mSelectedPositionMap.clear();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                String subAreaName = data.get(i);
                for (int j = 0; j < getItemCount(); j++) {
                    if (getItem(j).equals(subAreaName)) {
                        mSelectedPositionMap.put(j, true);
                        selectedIdList.add(j);
                    }
                }
            }
            if (!selectedIdList.isEmpty()) {
                mCheckedPosition = selectedIdList.iterator().next();
            }
        }

        notifyDataSetChanged();
    }

    public class CustomSortHolder extends AbstractRecyclerViewHolder<String> {
        @BindView(R.id.custom_sort_tv)
        TextView mTitleTv;
        @BindView(R.id.custom_sort_check_iv)
        ImageView mCheckedIv;
        @BindView(R.id.custom_sort_rl)
        RelativeLayout mCustomSortRl;

        public CustomSortHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind(final String string) {

            mTitleTv.setText(string);
            mCustomSortRl.setBackgroundResource(R.drawable.house_sub_area_white);
            final int bindPosition = getBindPosition();
            // The icon and the text selected state are set in both branches, so a recycled row
            // never keeps the check mark from the item it showed before.
            if (mCheckedPosition == bindPosition) {
                mCheckedIv.setImageResource(R.mipmap.ic_check_right);
                mTitleTv.setSelected(true);
            } else {
                mCheckedIv.setImageDrawable(null);
                mTitleTv.setSelected(false);
            }
            mCustomSortRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens. The full redraw clears the mark
                    // on the previously checked row before the listener is told about the new one.
                    mCheckedPosition = getBindPosition();
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(mGroupPos, mCheckedPosition, string);
                    }
                }
            });
        }
    }

    public interface SubAreaItemClick{
         void onItemClick(int areaPos, int subAreaPos, String subAreaName);
    }
}
