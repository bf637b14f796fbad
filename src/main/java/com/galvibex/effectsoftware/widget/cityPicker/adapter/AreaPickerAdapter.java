/*
 * Single-column adapter for areas: each row shows an area name, and tapping a row makes it the
 * only selected area, then reports that row's position to the listener. Selection is stored in
 * each AreaInfo's isSelected flag, so it survives rebinding and is read back by scanning the list.
 * Unlike the left-column adapters, this one always hides the tag view, and selection shows only
 * through the text view's selected state.
 */
package com.galvibex.effectsoftware.widget.cityPicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.cityPicker.entity.AreaInfo;

import java.util.List;

/**
 * <pre>
 *     @desc : 区域列表adapter
 * </pre>
 */
public class AreaPickerAdapter extends AbsCityPickerAdapter<AreaInfo, AreaPickerAdapter.AreaPickerViewHolder> {

    public AreaPickerAdapter(List<AreaInfo> dataList) {
        super(dataList);
    }

    @NonNull
    @Override
    public AreaPickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_city_picker_area_item, parent, false);
        return new AreaPickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AreaPickerViewHolder holder, final int position) {
        AreaInfo areaInfo = mDataList.get(position);
        holder.mTvAreaName.setText(areaInfo.area);
        holder.mTvAreaName.setSelected(areaInfo.isSelected);

        holder.mTagView.setVisibility(View.GONE);

        holder.mTvAreaName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //重置所有内容
                resetState(position);

                if (mCityPickerClickListener != null) {
                    mCityPickerClickListener.cityPickerClick(position);
                }

            }
        });
    }

    @Override
    public AreaInfo getSelectedItem() {
        //找选中项，没有返回NULL
        int size = mDataList.size();
        // If more than one item is flagged, the loop keeps the last one; for example, flags on
        // rows 1 and 3 return row 3.
        int index = -1;
        for(int i=0; i<size; i++){
            if(mDataList.get(i).isSelected){index = i;}
        }

        return index != -1 ? mDataList.get(index) : null;
    }

    /**
     * Clears every flag and then sets the one at position, so at most one area stays selected;
     * position must be a valid index or get throws. A full refresh is used because the previously
     * selected row could be anywhere in the list and must be redrawn unselected.
     */
    protected void resetState(int position){
        int size = mDataList.size();
        for(int i=0; i<size; i++){
            mDataList.get(i).isSelected = false;
        }

        mDataList.get(position).isSelected = true;
        notifyDataSetChanged();
    }

    public class AreaPickerViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvAreaName;
        public View mTagView;

        public AreaPickerViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvAreaName = itemView.findViewById(R.id.layout_city_picker_area_tv_item);
            mTagView = itemView.findViewById(R.id.layout_city_picker_area_view_tag);
        }
    }

}
