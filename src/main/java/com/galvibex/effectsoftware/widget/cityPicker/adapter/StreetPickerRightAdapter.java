/*
 * Right-column adapter for streets that reuses the city column's row layout and holder. Each row
 * shows a street name; the selected street gets the text's selected state and a visible tag. A tap
 * marks only that street through itemClick and resetState, then passes the position to the
 * listener. The StreetInfo objects come from the list this adapter was given, so the flags it sets
 * are visible to anyone else holding the same objects.
 */
package com.galvibex.effectsoftware.widget.cityPicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.cityPicker.entity.StreetInfo;

import java.util.List;

/**
 * <pre>
 *     @desc : 右侧的街道列表adapter
 * </pre>
 */
public class StreetPickerRightAdapter extends AbsCityPickerAdapter<StreetInfo, CityPickerRightViewHolder> {

    public StreetPickerRightAdapter(List<StreetInfo> dataList) {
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
        StreetInfo streetInfo = mDataList.get(position);
        holder.mTvCityName.setText(streetInfo.street);
        holder.mTvCityName.setSelected(streetInfo.isSelected);

        // Visibility is set both ways because holders are recycled between rows.
        holder.mTagView.setVisibility(streetInfo.isSelected ? View.VISIBLE : View.GONE);

        holder.mTvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state change comes first, so the listener can read the chosen street through
                // getSelectedItem.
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
    public StreetInfo getSelectedItem() {
        //找选中项，没有返回NULL
        int size = mDataList.size();
        // A value of -1 means no flagged street was found, which also covers an empty list; the
        // result is then null.
        int index = -1;
        for(int i=0; i<size; i++){
            if(mDataList.get(i).isSelected){index = i;}
        }

        return index != -1 ? mDataList.get(index) : null;
    }

    /**
     * Clears the flags on this list only, then marks position, which must be a valid index. Every
     * row is rebound so the previously chosen street loses its tag.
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
