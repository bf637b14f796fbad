/*
 * Shows FamiliarAreaInfo entries as text rows, each drawn as selected or not according to its own
 * isSelected flag. A tap only passes the entry and its position to the AreaItemClickListener; the
 * adapter never changes isSelected itself. getSelectedInfo later collects the entries whose flag
 * is set, in list order.
 */
package com.galvibex.effectsoftware.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.FamiliarAreaInfo;

import java.util.ArrayList;
import java.util.List;

public class FamiliarAreaAdapter extends RecyclerView.Adapter<FamiliarAreaAdapter.FamiliarAreaViewHolder> {

    /**
     * The caller's list is held by reference, so changes the caller makes show up once the adapter
     * is told to refresh.
     */
    private List<FamiliarAreaInfo> mFamiliarAreaInfoList;
    private AreaItemClickListener mAreaItemClickListener;

    public FamiliarAreaAdapter(List<FamiliarAreaInfo> infoList) {
        mFamiliarAreaInfoList = infoList;
    }


    @NonNull
    @Override
    public FamiliarAreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_act_familiar_area_item, parent, false);
        return new FamiliarAreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FamiliarAreaViewHolder holder, final int position) {
        final FamiliarAreaInfo familiarAreaInfo = mFamiliarAreaInfoList.get(position);
        holder.mTvItem.setText(familiarAreaInfo.areaName);
        // The selected state comes only from the entry, so a caller that toggles isSelected in the
        // click callback must notify the adapter before the row looks different.
        holder.mTvItem.setSelected(familiarAreaInfo.isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is called without a null check, so setItemClickListener has to be
                // called before any row can be tapped. The position is the one captured when the
                // row was bound.
                mAreaItemClickListener.onItemClick(familiarAreaInfo,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as no rows.
        return mFamiliarAreaInfoList == null ? 0 : mFamiliarAreaInfoList.size();
    }

    public class FamiliarAreaViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvItem;

        public FamiliarAreaViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvItem = itemView.findViewById(R.id.layout_act_familiar_item_tv);
        }

    }

    public interface AreaItemClickListener{
        void onItemClick(FamiliarAreaInfo info, int position);
    }

    public void setItemClickListener(AreaItemClickListener areaItemClickListener){
        mAreaItemClickListener = areaItemClickListener;
    }

    /**
     * Returns a new list holding the selected entries in list order, or an empty list if none is
     * selected. Unlike getItemCount, this method needs the list to be non-null.
     */
    public ArrayList<FamiliarAreaInfo> getSelectedInfo() {
        ArrayList<FamiliarAreaInfo> familiarAreaInfoList = new ArrayList<>();
        int size = mFamiliarAreaInfoList.size();
        for (int i = 0; i < size; i++) {
            FamiliarAreaInfo familiarAreaInfo = mFamiliarAreaInfoList.get(i);
            if (familiarAreaInfo.isSelected) {
                familiarAreaInfoList.add(familiarAreaInfo);
            }
        }
        return familiarAreaInfoList;
    }
}
