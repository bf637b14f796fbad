/*
 * Wraps a TagFlowLayout and its TagAdapter so that tags can be shown from a list and preselected
 * by their text. The adapter is built over mHotWordsData, and setData refills that same list in
 * place so the adapter sees the new items. Preselection matches each item's toString() against the
 * given strings and records the matching positions in mSelectedPositionMap, which the adapter
 * reads back through setSelected. getCurItems instead reads the layout's live selection, so it
 * includes the user's taps.
 */
package com.galvibex.effectsoftware.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// 二手房 展示 标签 流式布局(标签换行流式展示)

public class SecondHouseDetailTagAdapterWrap<T> {
    private List<T> mHotWordsData = new ArrayList<>();
    private Context mContext;
    private Map<Integer, Boolean> mSelectedPositionMap = new HashMap<>();
    private TagFlowLayout mFlowLayout;
    /**
     * Relies on mHotWordsData being initialised above, since field initialisers run in declaration
     * order; the adapter keeps this list object for its whole life.
     */
    private TagAdapter<T> mTagAdapter = new DetailTagAdapter<>(mHotWordsData);

    public SecondHouseDetailTagAdapterWrap(Context context, boolean canMultiSelect, int canSelectCount,
                                           TagFlowLayout flowLayout) {
        mContext = context;
        mFlowLayout = flowLayout;

        // Single-select mode forces a limit of one, whatever count was passed.
        if (!canMultiSelect) {
            canSelectCount = 1;
        }
        mFlowLayout.setMaxSelectCount(canSelectCount);
    }

    public SecondHouseDetailTagAdapterWrap(Context context, boolean canMultiSelect, TagFlowLayout flowLayout) {
        // Passes -1 as the selection count; with single select it is replaced by 1.
        this(context, canMultiSelect, -1, flowLayout);
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setData(List<T> list) {
        // The old preselection is dropped, because positions in it would point at different items
        // after the refill.
        mSelectedPositionMap.clear();
        mHotWordsData.clear();
        mHotWordsData.addAll(list);
        mTagAdapter.notifyDataChanged();
    }

    private String getKeyId(int position) {
        return mHotWordsData.get(position).toString();
    }

    public void setSelectedData(List<String> selectedList) {
        Set<Integer> selectedSet = new LinkedHashSet<>();
        mSelectedPositionMap.clear();
        if (selectedList != null && selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                String item = selectedList.get(i);
                for (int j = 0; j < mHotWordsData.size(); j++) {
                    // Items are matched by toString(). A duplicate entry in selectedList is
                    // absorbed by the set, and several items with the same text are all selected.
                    if (getKeyId(j).equals(item)) {
                        mSelectedPositionMap.put(j, true);
                        selectedSet.add(j);
                    }
                }
            }
        }
        // The same positions go both to the adapter's selected list and, through the map, to
        // setSelected, so the initial selection is applied.
        mTagAdapter.setSelectedList(selectedSet);
        mTagAdapter.notifyDataChanged();
    }

    public List<T> getCurItems() {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < mHotWordsData.size(); i++) {
            // Reads the selection from the flow layout rather than the map, so the result reflects
            // user taps and follows data order.
            if (mFlowLayout.getSelectedList().contains(i)) {
                T item = mHotWordsData.get(i);
                list.add(item);
            }
        }
        return list;
    }

    public T getItem(int position) {
        return mHotWordsData.get(position);
    }

    class DetailTagAdapter<T> extends TagAdapter<T> {

        public DetailTagAdapter(List<T> datas) {
            super(datas);
        }

        @Override
        public boolean setSelected(int position, T t) {
            // Returns true only for positions marked by setSelectedData; after setData clears the
            // map, nothing is preselected.
            return mSelectedPositionMap.containsKey(position) && mSelectedPositionMap.get(position);
        }

        @Override
        public View getView(FlowLayout parent, int position, T t) {
            View view = LayoutInflater.from(SecondHouseDetailTagAdapterWrap.this.mContext).inflate(R.layout.layout_second_house_detail_tag_item, parent, false);
            // Casts each item to String, so T must hold Strings at runtime or this throws
            // ClassCastException.
            String label = (String) this.getItem(position);
            ((TextView) view).setText(label);
            return view;
        }
    }
}
