/*
 * Right-column adapter for cities: rows show a city name, with the text's selected state and a tag
 * view marking the chosen city. A tap selects that city alone through itemClick and resetState,
 * then reports the position to the listener. Unlike the left adapter, the reset touches only this
 * list's own flags, with no nested data to clear.
 */
package com.galvibex.effectsoftware.widget.cityPicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.cityPicker.entity.CityInfo;

import java.util.List;

/**
 * <pre>
 *     @desc : 右侧的市列表adapter
 * </pre>
 */
public class CityPickerRightAdapter extends AbsCityPickerAdapter<CityInfo, CityPickerRightViewHolder> {

    public CityPickerRightAdapter(List<CityInfo> dataList) {
        super(dataList);
    }

    @NonNull
    @Override
    public CityPickerRightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_city_picker_right_item, parent, false);
        return new CityPickerRightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityPickerRightViewHolder holder, final int position) {
        CityInfo cityInfo = mDataList.get(position);
        holder.mTvCityName.setText(cityInfo.cityName);
        holder.mTvCityName.setSelected(cityInfo.isSelected);

        // The tag is shown or hidden on every bind, so recycled rows always match their own city's
        // flag.
        holder.mTagView.setVisibility(cityInfo.isSelected ? View.VISIBLE : View.GONE);

        holder.mTvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection is applied before the callback, so getSelectedItem inside the listener
                // returns this city.
                itemClick(holder, position);

                if (mCityPickerClickListener != null) {
                    mCityPickerClickListener.cityPickerClick(position);
                }

            }
        });
    }

    protected void itemClick(CityPickerRightViewHolder holder, int position){
        resetState(position);
    }

    @Override
    public CityInfo getSelectedItem() {
        //找选中项，没有返回NULL
        int size = mDataList.size();
        int index = -1;
        for(int i=0; i<size; i++){
            if(mDataList.get(i).isSelected){index = i;}
        }

        // Returns the last flagged city, or null when none is flagged, including when the list is
        // empty.
        return index != -1 ? mDataList.get(index) : null;
    }

    /**
     * Clears every flag and then sets one; a position outside the list throws from get. The full
     * rebind also gives every row a new click listener that captures its current position.
     */
    protected void resetState(int position){
        int size = mDataList.size();
        for(int i=0; i<size; i++){
            mDataList.get(i).isSelected = false;
        }

        mDataList.get(position).isSelected = true;
        notifyDataSetChanged();
    }

}
