package com.norvoTro.widget.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a WheelView: one centred text per item (its toString()), with empty rows before and
 * after the items so that the first and last item can reach the middle of the wheel.
 */
public class ArrayWheelAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mList = new ArrayList<>();
    private int mPaddingCount;
    private int mItemHeight;
    private int mTextSize = 16;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    /**
     * Called by the WheelView: the items, the number of empty rows on each side, the row height in
     * pixels and the text size in sp.
     */
    public void setWheelData(List<T> list, int paddingCount, int itemHeight, int textSize) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mPaddingCount = paddingCount;
        mItemHeight = itemHeight;
        mTextSize = textSize;
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return mList.size();
    }

    @Override
    public int getCount() {
        return mList.size() + mPaddingCount * 2;
    }

    /**
     * Null for the empty rows.
     */
    @Override
    public T getItem(int position) {
        int index = position - mPaddingCount;
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
        }
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        T item = getItem(position);
        textView.setText(item == null ? "" : item.toString());
        return textView;
    }
}
