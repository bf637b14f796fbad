/*
 * Left-column adapter for provinces. Rows show the province name, with the text's selected state
 * and a tag view marking the current choice. A tap goes through itemClick to resetState, which
 * leaves only that province selected and also clears the selection of every nested city, before
 * the click listener receives the position. getSelectedItem reads the flags back and returns null
 * when no province is flagged.
 */
package com.galvibex.effectsoftware.widget.cityPicker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.cityPicker.entity.ProvinceInfo;

import java.util.List;

/**
 * <pre>
 *     @desc : 左侧的省列表adapter
 * </pre>
 */
public class CityPickerLeftAdapter extends AbsCityPickerAdapter<ProvinceInfo, CityPickerLeftViewHolder> {

    public CityPickerLeftAdapter(List<ProvinceInfo> dataList) {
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

        ProvinceInfo provinceInfo = mDataList.get(position);

        holder.mTvCityName.setText(provinceInfo.provinceName);
        holder.mTvCityName.setSelected(provinceInfo.isSelected);
        // Visibility is set in both directions because rows are recycled; a holder reused from the
        // selected province would otherwise keep its tag.
        holder.mTagView.setVisibility(provinceInfo.isSelected ? View.VISIBLE : View.GONE);

        holder.mTvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state is updated first, so a listener that reacts by loading this province's
                // cities can already read it as selected.
                itemClick(holder, position);

                if (mCityPickerClickListener != null) {
                    mCityPickerClickListener.cityPickerClick(position);
                }

            }
        });
    }

    protected void itemClick(CityPickerLeftViewHolder holder, int position){
        resetState(position);
    }

    /**
     * City flags are cleared under all provinces, so a city chosen earlier under another province
     * is no longer marked. Position must be in range, or get throws. notifyDataSetChanged rebinds
     * every row, which redraws both the old and the new choice.
     */
    protected void resetState(int position){
        int size = mDataList.size();
        for(int i=0; i<size; i++){
            mDataList.get(i).isSelected = false;
            for (int j=0, citySize=mDataList.get(i).cityList.size(); j<citySize; j++) {
                mDataList.get(i).cityList.get(j).isSelected = false;
            }
        }
        mDataList.get(position).isSelected = true;
        notifyDataSetChanged();
    }

    @Override
    public ProvinceInfo getSelectedItem() {
        //找选中项，没有返回NULL
        int size = mDataList.size();
        int index = -1;
        for(int i=0; i<size; i++){
            // If several provinces are flagged, the highest index wins.
            if(mDataList.get(i).isSelected){index = i;}
        }

        return index != -1 ? mDataList.get(index) : null;
    }
}
