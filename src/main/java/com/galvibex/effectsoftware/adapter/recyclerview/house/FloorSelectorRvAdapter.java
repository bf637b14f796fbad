/*
 * Shows floor choices where at most one is selected: a tap clears every item's flag, marks the
 * tapped one and redraws the whole list, and getSelectorItem reads the choice back.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.house;

import android.view.View;
import android.widget.TextView;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.FloorSelectorItem;

import java.util.List;

/**
 * 选择器适配器
 */
public class FloorSelectorRvAdapter extends AbsRvBaseAdapter<FloorSelectorItem> {

    public FloorSelectorRvAdapter(List<FloorSelectorItem> items) {
        super(items, R.layout.layout_floor_selector_rv_item);
    }

    @Override
    protected void onCustomerBindViewHolder(AbsBaseViewHolder holder, int position) {
        final FloorSelectorItem floorSelectorItem = mDataList.get(position);
        TextView itemTv = holder.getTextView(R.id.layout_floor_selector_rv_item_tv);
        itemTv.setText(floorSelectorItem.itemContent);
        itemTv.setSelected(floorSelectorItem.isSelected);
        itemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags first keeps a single selection; the full refresh lets the
                // previously selected row redraw as unselected.
                resetState();
                floorSelectorItem.isSelected = true;
                FloorSelectorRvAdapter.this.notifyDataSetChanged();
            }
        });
    }

    private void resetState() {
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            FloorSelectorItem selectorItem = mDataList.get(i);
            selectorItem.isSelected = false;
        }
    }

    /**
     * Returns the first selected item in list order, or null when nothing has been tapped and no
     * item came in with isSelected set.
     */
    public FloorSelectorItem getSelectorItem() {
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            FloorSelectorItem selectorItem = mDataList.get(i);
            if (selectorItem.isSelected) {
                return selectorItem;
            }
        }
        return null;
    }

}
