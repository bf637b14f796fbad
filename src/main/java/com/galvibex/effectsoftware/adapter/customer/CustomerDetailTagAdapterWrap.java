/*
 * Wraps a TagFlowLayout with a TagAdapter over a list of label items, so callers can load items,
 * preselect them by key and read back what is selected. setData replaces the list and refreshes
 * the adapter. setSelectedData maps each key to the positions whose item key equals it and hands
 * those positions to the adapter as the selected set. getCurItems reads the selection the layout
 * itself holds, so it also includes the user's taps.
 */
package com.galvibex.effectsoftware.adapter.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 客户模块 - 标签流适配器(自动处理点击选中/取消选中)
 */

public class CustomerDetailTagAdapterWrap<T> {


    private Context mContext;

    /**
     * Selection state read by setSelected when views are drawn. It is rebuilt on each
     * setSelectedData call, so only positions matching the latest keys are marked.
     */
    private Map<Integer, Boolean> mSelectedPositionMap;

    private List<T> mHotWordsData;
    private TagFlowLayout mFlowLayout;

    private TagAdapter<T> mTagAdapter;

    public CustomerDetailTagAdapterWrap(Context context, boolean multiChoice, TagFlowLayout flowLayout) {
        mSelectedPositionMap = new HashMap<>();
        mHotWordsData = new ArrayList<>();
        mTagAdapter = new DetailTagAdapter<T>(mHotWordsData);
        mContext = context;
        mFlowLayout = flowLayout;
        // -1 lifts the selection limit for multi-choice, and 1 makes the layout single-choice.
        mFlowLayout.setMaxSelectCount(multiChoice ? -1 : 1);
    }

    public TagAdapter getAdapter(){
        return mTagAdapter;
    }

    public void setData(List<T> data) {
        mHotWordsData.clear();
        mHotWordsData.addAll(data);
        mTagAdapter.notifyDataChanged();
    }

    /**
     * Key used to match selected keys: the tag code for level, area and need-type items, the id
     * for projects and the tag name for follow methods. Any other item type yields an empty
     * string.
     */
    private String getKeyId(int index) {
        String key = "";
        Object item = getItem(index);
        if (item instanceof CustomerKeyLabel.LevelCodes) {
            key = ((CustomerKeyLabel.LevelCodes) item).getTagCode();
        } else if (item instanceof CustomerKeyLabel.Areas) {
            key = ((CustomerKeyLabel.Areas) item).getTagCode();
        } else if (item instanceof CustomerKeyLabel.NeedTypes) {
            key = ((CustomerKeyLabel.NeedTypes) item).getTagCode();
        } else if (item instanceof CustomerKeyLabel.Projects) {
            key = ((CustomerKeyLabel.Projects) item).getId();
        } else if (item instanceof CustomerKeyLabel.FollowMethod){
            key = ((CustomerKeyLabel.FollowMethod) item).tagName;
        }
        return key;
    }

    public void setSelectedData(List<String> selectedKey) {

        // A LinkedHashSet keeps first-match order and drops duplicates, so a key listed twice, or
        // two keys matching one item, selects that position once.
        Set<Integer> dataSelectedIndex = new LinkedHashSet<>();
        mSelectedPositionMap.clear();

        if (selectedKey != null && selectedKey.size() > 0) {
            // Every key is compared with every item, so the cost is keys times items. One key can
            // select several positions when items share a key, and keys with no match are ignored.
            for (int i = 0; i < selectedKey.size(); i++) {
                String value = selectedKey.get(i);
                for (int j = 0; j < mHotWordsData.size(); j++) {
                    String itemKey = getKeyId(j);
                    if (itemKey.equals(value)) {
                        mSelectedPositionMap.put(j, true);
                        dataSelectedIndex.add(j);
                    }
                }
            }
        }

        // A null or empty key list still reaches here with an empty set, which clears the previous
        // preselection.
        mTagAdapter.setSelectedList(dataSelectedIndex);
        mTagAdapter.notifyDataChanged();
    }

    public List<T> getCurItems() {
        List<T> selectedItems = new ArrayList<>();
        for (int i = 0; i < mHotWordsData.size(); i++) {
            // Uses the layout's selected set, not mSelectedPositionMap, so the result reflects
            // taps made after setSelectedData. Items come back in list order.
            if (mFlowLayout.getSelectedList().contains(i)) {
                selectedItems.add(mHotWordsData.get(i));
            }
        }

        return selectedItems;
    }

    public T getItem(int position) {
        return mHotWordsData.get(position);
    }
    
    class DetailTagAdapter<T> extends TagAdapter<T>{

        public DetailTagAdapter(List<T> datas) {
            super(datas);
        }

        /**
         * A position counts as selected only when the latest setSelectedData stored true for it;
         * any other position reports false.
         */
        @Override
        public boolean setSelected(int position, T t) {
            if (mSelectedPositionMap.containsKey(position) && mSelectedPositionMap.get(position)) {
                return true;
            }else
                return false;
        }

        @Override
        public View getView(FlowLayout parent, int position, T t) {
            // The inflated root is cast to TextView below, so the tag layout's root must be a
            // TextView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.lalyout_tag_flow_txt_item, parent, false);

            String data = "";
            Object item = getItem(position);
            if (item instanceof CustomerKeyLabel.LevelCodes) {
                data = ((CustomerKeyLabel.LevelCodes) item).getTagName();
            } else if (item instanceof CustomerKeyLabel.Areas) {
                data = ((CustomerKeyLabel.Areas) item).getTagName();
            } else if (item instanceof CustomerKeyLabel.NeedTypes) {
                data = ((CustomerKeyLabel.NeedTypes) item).getTagName();
            } else if (item instanceof CustomerKeyLabel.Projects) {
                data = ((CustomerKeyLabel.Projects) item).getProjectName();
            } else if (item instanceof CustomerKeyLabel.FollowMethod){
                data = ((CustomerKeyLabel.FollowMethod) item).tagName;
            }
            ((TextView)view).setText(data);
            return view;
        }
    }
}
