/*
 * Wraps a TagFlowLayout adapter so tags can be filled from a list and preselected by their string
 * form. setData refills the one list the adapter was built on. setSelectedData maps strings to
 * positions that DetailTagAdapter reports as selected. getCurItems reads the layout's current
 * selection back into items. The caller must attach getAdapter() to the layout.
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

public class HouseSourceDetailTagAdapterWrap<T> {
    private List<T> mHotWordsData = new ArrayList<>();
    /**
     * Holds the positions from the last setSelectedData call. User taps do not change it.
     */
    private Map<Integer, Boolean> mSelectedPositionMap = new HashMap<>();
    /**
     * It is initialized after mHotWordsData, so the adapter wraps that same list and sees
     * setData's in-place changes.
     */
    private TagAdapter<T> mTagAdapter = new DetailTagAdapter<>(mHotWordsData);
    private Context mContext;
    private TagFlowLayout mFlowLayout;

    public HouseSourceDetailTagAdapterWrap(Context context, boolean isMultiSelect, TagFlowLayout flowLayout) {
        this(context, isMultiSelect, -1, flowLayout);
    }

    public HouseSourceDetailTagAdapterWrap(Context context, boolean isMultiSelect, int maxSelectCount, TagFlowLayout flowLayout) {
        mContext = context;
        mFlowLayout = flowLayout;
        if (isMultiSelect) {
            mFlowLayout.setMaxSelectCount(maxSelectCount);
        } else {
            mFlowLayout.setMaxSelectCount(1);
        }
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setData(List<T> list) {
        // Refilling in place keeps the list object the adapter holds; assigning a new list would
        // leave the adapter on the old one.
        mHotWordsData.clear();
        mHotWordsData.addAll(list);
        mTagAdapter.notifyDataChanged();
    }

    private String getKeyId(int position) {
        return mHotWordsData.get(position).toString();
    }

    public void setSelectedData(List<String> selectedList) {
        // Every matching position is selected, and the set drops repeats. For example, data
        // ["A","B","A"] with selection ["A","A"] gives {0, 2}.
        Set<Integer> selectList = new LinkedHashSet<>();
        mSelectedPositionMap.clear();
        if (selectedList != null && selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                String key = selectedList.get(i);
                for (int j = 0; j < mHotWordsData.size(); j++) {
                    // items are matched by their string form
                    if (getKeyId(j).equals(key)) {
                        mSelectedPositionMap.put(j, true);
                        selectList.add(j);
                    }
                }
            }
        }

        mTagAdapter.setSelectedList(selectList);
        mTagAdapter.notifyDataChanged();
    }

    class DetailTagAdapter<T> extends TagAdapter<T> {

        public DetailTagAdapter(List<T> datas) {
            super(datas);
        }

        @Override
        public boolean setSelected(int position, T t) {
            // Positions not in the map count as unselected.
            if (mSelectedPositionMap.containsKey(position)) {
                return mSelectedPositionMap.get(position);
            }
            return false;
        }

        @Override
        public View getView(FlowLayout parent, int position, T t) {
            // The inflated root is used as a TextView and the item is cast to String, so T must be
            // String here.
            final View itemTextView = LayoutInflater.from(mContext).inflate(R.layout.layout_house_source_detail_tag_item, parent, false);
            T item = getItem(position);
            ((TextView) itemTextView).setText((String) item);

            return itemTextView;
        }
    }

    public List<T> getCurItems() {
        List<T> items = new ArrayList<>();
        for (int i = 0; i < mHotWordsData.size(); i++) {
            // Uses the layout's live selection, so user taps are included; items come back in list
            // order.
            if (mFlowLayout.getSelectedList().contains(i)) {
                items.add(mHotWordsData.get(i));
            }
        }
        return items;
    }

    public T getItem(int position) {
        return mHotWordsData.get(position);
    }
}
