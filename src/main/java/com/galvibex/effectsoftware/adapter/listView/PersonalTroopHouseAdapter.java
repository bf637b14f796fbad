/*
 * Lists TroopHouseItem entries as rows that show only each item's boroughName. getView inflates
 * the row layout once, keeps its title view in a TroopHouseViewHolder set as the view's tag, and
 * on reuse reads that holder back before writing the new name. The adapter has no update method,
 * so it shows whatever the list passed at construction holds.
 */
package com.galvibex.effectsoftware.adapter.listView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.TroopHouseItem;

import java.util.List;

public class PersonalTroopHouseAdapter extends BaseAdapter {
    private List<TroopHouseItem> troopHouseItemList;
    private TroopHouseViewHolder troopHouseViewHolder;

    public PersonalTroopHouseAdapter(List<TroopHouseItem> troopHouseItemList) {
        this.troopHouseItemList = troopHouseItemList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is then never asked for a position.
        return troopHouseItemList == null ? 0 : troopHouseItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return troopHouseItemList == null ? null : troopHouseItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView = convertView;
        if (convertView == null) {
            troopHouseViewHolder = new TroopHouseViewHolder();
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_troop_house_lv_item, parent, false);
            troopHouseViewHolder.mTvTitle = mView.findViewById(R.id.layout_troop_house_lv_item_tv_name);
            mView.setTag(troopHouseViewHolder);
        } else {
            troopHouseViewHolder = (TroopHouseViewHolder) mView.getTag();
        }

        TroopHouseItem mTroopHouseItem = troopHouseItemList.get(position);

        // The text is rewritten on every call, so a recycled row never shows a stale name.
        troopHouseViewHolder.mTvTitle.setText(mTroopHouseItem.boroughName);

        return mView;
    }

    public class TroopHouseViewHolder {
        public TextView mTvTitle;
    }
}
