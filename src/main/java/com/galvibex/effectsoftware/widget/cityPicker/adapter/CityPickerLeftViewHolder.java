/*
 * Holder for left-column rows that looks up the name text and the selection tag once, when the row
 * is created, so binding does not search the view tree again. Both the province and the area left
 * adapters use it.
 */
package com.galvibex.effectsoftware.widget.cityPicker.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;

/**
 * <pre>
 *     @desc : 左侧列表的ViewHolder
 * </pre>
 */
public class CityPickerLeftViewHolder extends RecyclerView.ViewHolder {
    public TextView mTvCityName;
    public View mTagView;

    public CityPickerLeftViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvCityName = itemView.findViewById(R.id.layout_city_picker_left_tv_item);
        mTagView = itemView.findViewById(R.id.layout_city_picker_left_view_tag);
    }
}
