/*
 * Renders house search results as list rows, one row per HouseSearchItem, with a title, a location
 * line and a price line. getView reuses recycled rows through a holder kept in the view's tag,
 * then fills the three text views from the item at the requested position. The item list and count
 * handling come from SearchAdapter.
 */
package com.galvibex.effectsoftware.widget.searchView.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HouseSearchItem;

import java.util.List;

public class HouseSearchResultAdapter extends SearchAdapter<HouseSearchItem> {
    /**
     * Overwritten on every getView call, so it only refers to the holder of the row currently
     * being bound.
     */
    private HouseSearchViewHolder mHouseSearchViewHolder;

    public HouseSearchResultAdapter(List<HouseSearchItem> tList) {
        super(tList);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row inflates the layout once and caches its three TextViews in a holder set as the
        // view's tag; a recycled row reads that holder back instead of looking the views up again.
        if(view == null){
            mHouseSearchViewHolder = new HouseSearchViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_result_house_lv_item,viewGroup,false);
            mHouseSearchViewHolder.mTvTitle = (TextView) view.findViewById(R.id.layout_search_result_house_lv_item_tv_title);
            mHouseSearchViewHolder.mTvLocation = (TextView) view.findViewById(R.id.layout_search_result_house_lv_item_tv_location);
            mHouseSearchViewHolder.mTvPrice = (TextView) view.findViewById(R.id.layout_search_result_house_lv_item_tv_price);
            view.setTag(mHouseSearchViewHolder);
        }else {
            mHouseSearchViewHolder = (HouseSearchViewHolder) view.getTag();
        }
        Object obj = mTList.get(i);
        // Only items that are HouseSearchItem instances get their text set.
        if(obj instanceof HouseSearchItem){
            mHouseSearchViewHolder.mTvTitle.setText(((HouseSearchItem) obj).boroughName);
            // Joins type and area with " | " only when both are non-empty: type "A" and area "B"
            // give "A | B", an empty type with area "B" gives "B", and both empty leave the line
            // blank.
            StringBuffer sb = new StringBuffer();
            if(!TextUtils.isEmpty(((HouseSearchItem) obj).boroughType)){
                sb.append(((HouseSearchItem) obj).boroughType);
            }
            if(!TextUtils.isEmpty(((HouseSearchItem) obj).cityArea)){
                if(!TextUtils.isEmpty(((HouseSearchItem) obj).boroughType)){
                    sb.append(" | ");
                }
                sb.append(((HouseSearchItem) obj).cityArea);
            }
            mHouseSearchViewHolder.mTvLocation.setText(sb.toString());
            StringBuffer stringBuffer = new StringBuffer();
            // Only the exact string "0" is replaced by a fixed resource string; any other value is
            // shown followed by the unit resource, so "12000" becomes "12000" plus that suffix.
            if ("0".equals(((HouseSearchItem) obj).boroughAvgprice)) {
                stringBuffer.append(viewGroup.getContext().getResources().getString(R.string.str_fragment_house_list_price));
            } else {
                stringBuffer.append(((HouseSearchItem) obj).boroughAvgprice);
                stringBuffer.append(viewGroup.getContext().getResources().getString(R.string.str_fragment_house_list_size));
            }
            mHouseSearchViewHolder.mTvPrice.setText(stringBuffer.toString());
        }
        return view;
    }


    public class HouseSearchViewHolder{
        public TextView mTvTitle;
        public TextView mTvLocation;
        public TextView mTvPrice;
    }
}
