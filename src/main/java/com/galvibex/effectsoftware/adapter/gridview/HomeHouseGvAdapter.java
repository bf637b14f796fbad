/*
 * Exposes a list of button entities to a grid as a count and a list of items. A null list counts
 * as empty, and each item's position serves as its id.
 */
package com.galvibex.effectsoftware.adapter.gridview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvibex.effectsoftware.data.entity.home.HomeGvBtnEntity;

import java.util.List;

public class HomeHouseGvAdapter extends BaseAdapter {

    private List<HomeGvBtnEntity> mHomeGvBtnEntityList;

    /**
     * Keeps the caller's list by reference, so later changes to that list show up in the next
     * count or item query.
     */
    public HomeHouseGvAdapter(List<HomeGvBtnEntity> mHomeGvBtnEntityList) {
        this.mHomeGvBtnEntityList = mHomeGvBtnEntityList;
    }

    @Override
    public int getCount() {
        return mHomeGvBtnEntityList == null ? 0 : mHomeGvBtnEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHomeGvBtnEntityList == null ? null : mHomeGvBtnEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow order rather than identity when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
