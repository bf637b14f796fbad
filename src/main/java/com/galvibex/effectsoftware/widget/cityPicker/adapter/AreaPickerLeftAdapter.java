/*
 * Left-column adapter for areas that shares its row layout and holder with the province column. A
 * tap goes through itemClick to resetState, which selects that area alone and also clears the
 * street flags nested in every area; the click listener then receives the position. The selected
 * row shows both the text's selected state and a visible tag view, and getSelectedItem reads the
 * flags back.
 */
package com.galvibex.effectsoftware.widget.cityPicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.cityPicker.entity.AreaInfo;

import java.util.List;

/**
 * <pre>
 *     @desc : 左侧的区域列表adapter
 * </pre>
 */
public class AreaPickerLeftAdapter extends AbsCityPickerAdapter<AreaInfo, CityPickerLeftViewHolder> {

    public AreaPickerLeftAdapter(List<AreaInfo> dataList) {
        super(dataList);
    }

    @NonNull
    @Override
    public CityPickerLeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_city_picker_left_item, parent, false);
        return new CityPickerLeftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityPickerLeftViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        AreaInfo areaInfo = mDataList.get(position);

        holder.mTvCityName.setText(areaInfo.area);
        holder.mTvCityName.setSelected(areaInfo.isSelected);
        // The tag view is set in both directions on every bind, so a recycled holder that last
        // showed a selected area does not keep its tag.
        holder.mTagView.setVisibility(areaInfo.isSelected ? View.VISIBLE : View.GONE);

        holder.mTvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This runs before the listener, so the listener sees the new selection through
                // getSelectedItem.
                itemClick(holder, position);

                if (mCityPickerClickListener != null) {
                    mCityPickerClickListener.cityPickerClick(position);
                }

            }
        });
    }

    /**
     * Protected step between a tap and the state change, which subclasses can override to alter
     * what a click does.
     */
    protected void itemClick(CityPickerLeftViewHolder holder, int position){
        resetState(position);
    }

    protected void resetState(int position){
        int size = mDataList.size();
        for(int i=0; i<size; i++){
            mDataList.get(i).isSelected = false;
            // Street flags are cleared under every area, not only the previous one, so after a
            // switch no street from any area stays marked.
            for (int j=0, streetSize=mDataList.get(i).streets.size(); j<streetSize; j++) {
                mDataList.get(i).streets.get(j).isSelected = false;
            }
        }
        mDataList.get(position).isSelected = true;
        notifyDataSetChanged();
    }

    @Override
    public AreaInfo getSelectedItem() {
        //找选中项，没有返回NULL
        int size = mDataList.size();
        int index = -1;
        for(int i=0; i<size; i++){
            if(mDataList.get(i).isSelected){index = i;}
        }

        return index != -1 ? mDataList.get(index) : null;
    }
}
