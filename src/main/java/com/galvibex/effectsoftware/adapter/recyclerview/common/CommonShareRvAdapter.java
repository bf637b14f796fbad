/*
 * Presents a single-choice list of share poster options held as BaseRvItem subclasses. Each row
 * shows a drawable resource, with a radio button and a shade overlay that reflect the item's
 * isChecked flag. Tapping a row reports it to an optional listener, then makes that item the only
 * checked one and refreshes every row. The selection state lives in the items themselves, so the
 * caller's list reflects the current choice.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.base.BaseRvItem;

import java.util.List;

public class CommonShareRvAdapter<T extends BaseRvItem>
        extends RecyclerView.Adapter<CommonShareRvAdapter<T>.CommonShareRvViewHolder> {

    private List<T> mCommonShareItemList;
    private CommonShareRvItemClickListener mCommonShareRvItemClickListener;

    public CommonShareRvAdapter(List<T> commonShareItemList) {
        this.mCommonShareItemList = commonShareItemList;
    }

    @Override
    public CommonShareRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_act_house_share_rv_item, parent, false);
        return new CommonShareRvViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonShareRvViewHolder holder, int position) {

        final T commonShareRvItem = mCommonShareItemList.get(position);
        // resId is treated as a drawable resource ID and set directly; no image is loaded from the
        // network.
        holder.mIvBg.setImageResource(commonShareRvItem.resId);
        holder.mRbCheckBox.setChecked(commonShareRvItem.isChecked);
        // The shade overlay appears only on the checked item and is removed from layout (GONE) on
        // all others.
        holder.mIvShadeBg.setVisibility(commonShareRvItem.isChecked ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommonShareRvItemClickListener != null) {
                    // The listener runs before resetChecked, so inside the callback the items
                    // still carry the previous selection.
                    mCommonShareRvItemClickListener.onCommonShareRvItemClick(holder.itemView, position, commonShareRvItem);
                }
                resetChecked(commonShareRvItem);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mCommonShareItemList == null ? 0 : mCommonShareItemList.size();
    }


    /**
     * Sets the listener that is called on each row tap, before the selection changes.
     */
    public void setOnHouseShareItemClick(CommonShareRvItemClickListener houseShareRvItemClickListener) {
        this.mCommonShareRvItemClickListener = houseShareRvItemClickListener;
    }

    /**
     * Clears every flag, then sets the tapped item's flag, so one item is checked afterwards. For
     * example, if A is checked and B is tapped, A becomes false and B true, and
     * notifyDataSetChanged rebinds all rows to show this.
     */
    private void resetChecked(T commonShareRvItem) {
        for (T itemVo : mCommonShareItemList) {
            itemVo.isChecked = false;
        }
        commonShareRvItem.isChecked = true;
        notifyDataSetChanged();
    }


    /**
     * This interface's T is separate from the adapter's T, and the field uses the interface raw,
     * so the item reaches the callback without the adapter's element type.
     */
    public interface CommonShareRvItemClickListener<T> {
        void onCommonShareRvItemClick(View view, int position, T item);
    }

    public class CommonShareRvViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvBg;
        public ImageView mIvShadeBg;
        public RadioButton mRbCheckBox;

        public CommonShareRvViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvBg = itemView.findViewById(R.id.layout_act_house_share_rv_item_iv);
            mIvShadeBg = itemView.findViewById(R.id.layout_act_house_share_rv_item_iv_poster_type1_shade);
            mRbCheckBox = itemView.findViewById(R.id.layout_act_house_share_rv_item_cb_poster_type);
        }
    }
}
