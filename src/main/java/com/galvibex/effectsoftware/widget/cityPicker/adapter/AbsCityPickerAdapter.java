/*
 * Base class shared by the picker column adapters. It holds the row data list and an optional
 * click listener, and derives the item count from the list. Subclasses supply row creation,
 * binding and the way the selected item is found.
 */
package com.galvibex.effectsoftware.widget.cityPicker.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.widget.cityPicker.listener.ICityPickerClickListener;

import java.util.List;

/**
 * <pre>
 *     @desc : 城市选择器
 * </pre>
 */
public abstract class AbsCityPickerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * 列表数据
     */
    protected List<T> mDataList;

    /**
     * 城市点击事件
     */
    protected ICityPickerClickListener mCityPickerClickListener;

    public AbsCityPickerAdapter(List<T> dataList){
        this.mDataList = dataList;
    }

    public void setCityPickerClickListener(ICityPickerClickListener listener){
        this.mCityPickerClickListener = listener;
    }

    /**
     * 返回选中项，没有选中项时返回null
     */
    public abstract T getSelectedItem();

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        //默认空实现，由子类绑定数据
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a RecyclerView attached before any data arrives shows no
        // rows instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }
}
