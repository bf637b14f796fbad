/*
 * Wraps a TagFlowLayout so it acts as a single-choice tag picker over a list of strings, where the
 * last tag also carries a text input for a custom value. setData replaces the strings in place and
 * redraws the tags. setSelectedData turns wanted strings into positions, which DetailTagAdapter
 * reads back as it draws. getView keeps references to the last tag's EditText and TextView, and
 * getCurItems uses them together with the layout's current selection to build the chosen value.
 */
package com.galvibex.effectsoftware.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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

public class SecondHouseTypeAdapterWrap {
    /**
     * Positions marked selected by setSelectedData; DetailTagAdapter.setSelected looks them up
     * when tags are drawn, and positions not in the map count as unselected.
     */
    private Map<Integer, Boolean> mSelectedPositionMap;
    private List<String> mHotWordsData;//数据集合
    private TagAdapter mTagAdapter;//流式布局的适配器
    private Context mContext;
    /**
     * Set only by getView when it inflates the last position, so these stay null until the last
     * tag has been drawn.
     */
    private EditText mCurEditText;
    private TextView mCurTextView;
    private TagFlowLayout mFlowLayout;

    public SecondHouseTypeAdapterWrap(Context context, TagFlowLayout tagFlowLayout) {
        mHotWordsData = new ArrayList<>();
        mSelectedPositionMap = new HashMap<>();
        // The adapter gets the same list instance, so setData's in-place clear and addAll are seen
        // without building a new adapter.
        mTagAdapter = new DetailTagAdapter(mHotWordsData);
        mContext = context;
        mFlowLayout = tagFlowLayout;
        // Allows one selected tag at a time, which is why getCurItems can return the first
        // selected position it finds.
        tagFlowLayout.setMaxSelectCount(1);
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /**
     * The list is copied into the shared list rather than stored; a null argument throws from
     * addAll.
     */
    public void setData(List<String> hotSearchWordsBeanList) {
        mHotWordsData.clear();
        mHotWordsData.addAll(hotSearchWordsBeanList);
        mTagAdapter.notifyDataChanged();
    }

    private String getKeyId(int position) {
        return mHotWordsData.get(position).toString();
    }

    /**
     * For each wanted string, scans every entry except the last and selects each match. For
     * example, with data ["A","B","X"] and ["B"], position 1 is put in the map and the set, and
     * "X" is never matched. A null or empty argument passes an empty set.
     */
    public void setSelectedData(List<String> selectedDatas) {
        Set<Integer> selectedSet = new LinkedHashSet<>();
        if (selectedDatas != null && selectedDatas.size() > 0) {
            for (int i = 0; i < selectedDatas.size(); i++) {
                String selectedText = selectedDatas.get(i);
                // the last tag is the custom input item and is not matched
                for (int j = 0; j < mHotWordsData.size() - 1; ++j) {
                    if (getKeyId(j).equals(selectedText)) {
                        mSelectedPositionMap.put(j, true);
                        selectedSet.add(j);
                    }
                }
            }
        }
        mTagAdapter.setSelectedList(selectedSet);
        mTagAdapter.notifyDataChanged();
    }

    public EditText getCurEditText() {
        return mCurEditText;
    }

    public TextView getCurTextView() {
        return mCurTextView;
    }

    /**
     * Returns the text of the lowest selected position, or "" if none is selected. If that
     * position is the last tag, the result is the typed text followed by the tag's label, for
     * example "3" plus the label; it is "" when nothing was typed.
     */
    public String getCurItems() {
        for (int i = 0; i < mHotWordsData.size(); ++i) {
            if (mFlowLayout.getSelectedList().contains(i)) {
                if (i == mHotWordsData.size() - 1) {
                    if (TextUtils.isEmpty(mCurEditText.getText()))
                        return "";
                    return mCurEditText.getText().toString() + mCurTextView.getText().toString();
                }
                else
                    return mHotWordsData.get(i);
            }
        }
        return "";
    }

    public String getItem(int position) {
        return mHotWordsData.get(position);
    }

    /**
     * Tag views bound to the shared string list; selection state comes from mSelectedPositionMap.
     */
    class DetailTagAdapter extends TagAdapter<String> {

        public DetailTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public boolean setSelected(int position, String tag) {
            if (mSelectedPositionMap.containsKey(position)) {
                return mSelectedPositionMap.get(position);
            }
            return false;
        }

        @Override
        public View getView(FlowLayout parent, int position, String tag) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_second_house_type_tag_item, parent, false);
            String name = getItem(position);
            TextView textView = inflate.findViewById(R.id.tag_input_tv);
            textView.setText(name);
            EditText tag_input_et = inflate.findViewById(R.id.tag_input_et);
            // Only the last tag shows the input field, and drawing it records the field and label
            // for getCurItems.
            if (position == getCount() - 1) {
                tag_input_et.setVisibility(View.VISIBLE);
                mCurEditText = tag_input_et;
                mCurTextView = textView;
            }
            else
                tag_input_et.setVisibility(View.GONE);
            return inflate;
        }
    }
}
