/*
 * Supplies text views for a hot-words list of label items and keeps its own record of which
 * positions are selected. getView inflates a row when no view is reused and wires a click handler
 * if the adapter was built enabled. On every call it also sets the selected state and the item's
 * label text. Clicks, setSelectedData and setData all change mSelectedPositionMap and then call
 * notifyDataSetChange so rows are drawn again, and getCurItems returns the items marked true, in
 * list order.
 */
package com.galvibex.effectsoftware.adapter.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.widget.hotword.BaseHotWordsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 泛型支持
 */

public class HotWordsAdapter<T> extends BaseHotWordsAdapter<T> {


    private Context mContext;

    /**
     * Maps each position to its selected flag. A false entry and a missing entry both mean
     * unselected.
     */
    private Map<Integer, Boolean> mSelectedPositionMap = new HashMap<>();

    private boolean mMultiChoice = false;//是否多选,支持单选和多选

    /**
     * When false, rows are not clickable and selection changes only through setSelectedData.
     */
    private boolean mEnable = false;

    private List<T> mHotWordsData = new ArrayList<>();

    public HotWordsAdapter(Context context, boolean multiChoice, boolean enable) {
        mMultiChoice = multiChoice;
        mContext = context;
        mEnable = enable;
    }

    @Override
    public View getView(final ViewGroup parent, View convertView, final int position) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_simple_txt_item, parent, false);
            if (mEnable) {
                view.setClickable(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice clears the map before marking the tapped position, so
                        // exactly one entry is true. Multi choice flips the tapped position, so
                        // tapping position 2 twice leaves it false.
                        if (mMultiChoice) {
                            if (mSelectedPositionMap.containsKey(position) && mSelectedPositionMap.get(position)) {
                                mSelectedPositionMap.put(position, false);
                            } else {
                                mSelectedPositionMap.put(position, true);
                            }
                        } else {
                            mSelectedPositionMap.clear();
                            mSelectedPositionMap.put(position, true);
                        }

                        notifyDataSetChange();
                    }
                });
            } else {
                view.setClickable(false);
            }

        }

        // Selected state is applied on every call, including for a reused view, so the view
        // follows the map rather than the state left from its previous row.
        if (mSelectedPositionMap.containsKey(position) && mSelectedPositionMap.get(position)) {
            view.setSelected(true);

        } else {
            view.setSelected(false);
        }

        // The label text depends on the item type: the tag name, or the project name for projects.
        // Other types show an empty string, and the row layout's root is cast to TextView.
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

    @Override
    public int getCount() {
        return mHotWordsData.size();
    }

    public void setData(List<T> data) {
        // New data drops all selections, since the old positions would point at different items.
        mSelectedPositionMap.clear();
        mHotWordsData.clear();
        mHotWordsData.addAll(data);
        notifyDataSetChange();
    }

    public void setSelectedData(List<String> selectedKey) {
        // Marks the positions whose key equals a given key, on top of any selection already
        // present. Nothing is unmarked here, and a null or empty list only triggers a redraw.
        if (selectedKey != null && selectedKey.size() > 0) {
            for (int i = 0; i < selectedKey.size(); i++) {
                String value = selectedKey.get(i);
                for (int j = 0; j < mHotWordsData.size(); j++) {
                    String itemKey = getKeyId(j);
                    if (itemKey.equals(value)) {
                        mSelectedPositionMap.put(j, true);
                    }
                }
            }
        }

        notifyDataSetChange();
    }

    /**
     * Returns the tag code for level, area and need-type items and the id for projects. Every
     * other type, FollowMethod included, yields an empty string.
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
        }
        return key;
    }

    @Override
    public T getItem(int position) {
        return mHotWordsData.get(position);
    }


    public List<T> getCurItems() {
        List<T> selectedItems = new ArrayList<>();
        for (int i = 0; i < mHotWordsData.size(); i++) {
            if (mSelectedPositionMap.containsKey(i) && mSelectedPositionMap.get(i)) {
                selectedItems.add(mHotWordsData.get(i));
            }
        }

        return selectedItems;
    }
}
