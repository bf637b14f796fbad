/*
 * Holder for right-column rows that resolves the name text and the selection tag once, when the
 * row is created. The city and the street right adapters both bind to it.
 */
package com.galvibex.effectsoftware.widget.cityPicker.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;

/**
 * <pre>
 *     @desc : 右侧列表的ViewHolder
 * </pre>
 */
public class CityPickerRightViewHolder extends RecyclerView.ViewHolder {
    public TextView mTvCityName;
    public View mTagView;

    public CityPickerRightViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvCityName = itemView.findViewById(R.id.layout_city_picker_right_tv_item);
        mTagView = itemView.findViewById(R.id.layout_city_picker_right_view_tag);
    }
}
