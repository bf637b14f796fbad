/*
 * Base for the search result adapters: it holds the item list and supplies count, item lookup and
 * list replacement or appending, each followed by a redraw.
 */
package com.galvibex.effectsoftware.widget.searchView.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class SearchAdapter<T> extends BaseAdapter {
    protected List<T> mTList;

    public SearchAdapter(List<T> tList) {
        this.mTList = tList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mTList == null ? 0 : mTList.size();
    }

    @Override
    public Object getItem(int i) {
        return mTList == null ? null : mTList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }

    public void update(List<T> tList){
        // Changes the constructor's list object in place.
        mTList.clear();
        mTList.addAll(tList);
        this.notifyDataSetChanged();
    }

    public void updateMore(List tList){
        // Null or empty input returns without a redraw.
        if(tList == null || tList.isEmpty()){
            return;
        }
        mTList.addAll(tList);
        this.notifyDataSetChanged();
    }

}
