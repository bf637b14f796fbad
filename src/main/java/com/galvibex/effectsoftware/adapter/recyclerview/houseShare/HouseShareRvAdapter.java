/*
 * Shows a list of image options, each with a radio button and a shade overlay that appear only on
 * the checked one. Tapping an item first reports it to the click listener, then makes it the only
 * checked item and redraws the list, so the listener sees the check flags as they were before the
 * tap.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.houseShare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.HouseShareRvItem;

import java.util.Iterator;
import java.util.List;

public class HouseShareRvAdapter extends RecyclerView.Adapter<HouseShareRvAdapter.HouseShareRvViewHolder> {

    private List<HouseShareRvItem> mHouseShareRvItemList;

    public HouseShareRvAdapter(List<HouseShareRvItem> houseShareRvItemList) {
        mHouseShareRvItemList = houseShareRvItemList;
    }

    @NonNull
    @Override
    public HouseShareRvViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_act_house_share_rv_item, viewGroup, false);
        return new HouseShareRvViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final HouseShareRvViewHolder houseShareRvViewHolder, final int position) {
        final HouseShareRvItem houseShareRvItem = mHouseShareRvItemList.get(position);
        houseShareRvViewHolder.mIvBg.setImageResource(houseShareRvItem.resId);
        // Radio button and shade are both set from isChecked on every bind, so recycled views
        // never keep another item's checked look.
        houseShareRvViewHolder.mRbCheckBox.setChecked(houseShareRvItem.isChecked);
        houseShareRvViewHolder.mIvShadeBg.setVisibility(houseShareRvItem.isChecked ? View.VISIBLE : View.GONE);

        houseShareRvViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mHouseShareRvItemClickListener) {
                    // Both the view and the position are those captured when this holder was
                    // bound.
                    mHouseShareRvItemClickListener.onHouseShareRvItemClick(houseShareRvViewHolder.itemView, position, houseShareRvItem);
                }
                // Runs even when no listener is set, so the selection still changes.
                resetChecked(houseShareRvItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return mHouseShareRvItemList == null ? 0 : mHouseShareRvItemList.size();
    }

    public class HouseShareRvViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvBg;

        public RadioButton mRbCheckBox;

        public ImageView mIvShadeBg;


        public HouseShareRvViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvBg = itemView.findViewById(R.id.layout_act_house_share_rv_item_iv);
            mIvShadeBg = itemView.findViewById(R.id.layout_act_house_share_rv_item_iv_poster_type1_shade);
            mRbCheckBox = itemView.findViewById(R.id.layout_act_house_share_rv_item_cb_poster_type);
        }
    }


    public interface HouseShareRvItemClickListener {

        void onHouseShareRvItemClick(View view, int position, HouseShareRvItem houseShareRvItem);
    }

    private HouseShareRvItemClickListener mHouseShareRvItemClickListener;

    public void setOnHouseShareItemClick(HouseShareRvItemClickListener houseShareRvItemClickListene){
        mHouseShareRvItemClickListener = houseShareRvItemClickListene;
    }

    /**
     * Clears the flag on every item, then sets it on the given one, so exactly one item is checked
     * after any tap; the full refresh redraws both the old and the new choice.
     */
    private void resetChecked(HouseShareRvItem houseShareRvItem) {
        Iterator<HouseShareRvItem> it = mHouseShareRvItemList.iterator();
        while (it.hasNext()) {
            it.next().isChecked = false;
        }
        houseShareRvItem.isChecked = true;
        notifyDataSetChanged();
    }
}
