/*
 * Shows a horizontal set of poster thumbnails where exactly one can be chosen, like a radio group.
 * Each item carries a drawable resource and an isChecked flag, and binding draws the checked state
 * as a checked radio button plus a visible shade overlay. Tapping a thumbnail first notifies an
 * optional listener, then moves the check to that item and redraws all rows.
 */
package com.galvibex.effectsoftware.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.news.NewsPosterThumbRvItem;

import java.util.List;

// 资讯 海报 样式 RecyclerView Adapter
public class NewsPosterThumbRvAdapter extends RecyclerView.Adapter<NewsPosterThumbRvAdapter.NewsPosterThumbRvViewHolder> {
    private NewsPosterThumbRvItemClickListener newsPosterThumbRvItemClickListener;

    /**
     * Items are changed in place by resetChecked, so the caller's list reflects the current
     * choice.
     */
    private List<NewsPosterThumbRvItem> newsPosterThumbRvItems;

    public NewsPosterThumbRvAdapter(List<NewsPosterThumbRvItem> newsPosterThumbRvItems) {
        this.newsPosterThumbRvItems = newsPosterThumbRvItems;
    }

    @NonNull
    @Override
    public NewsPosterThumbRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_act_news_poster_thumb_rv_item, parent, false);
        return new NewsPosterThumbRvViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsPosterThumbRvViewHolder holder, int position) {
        NewsPosterThumbRvItem newsPosterThumbRvItem = newsPosterThumbRvItems.get(position);
        holder.mIvBg.setImageResource(newsPosterThumbRvItem.resId);
        // Both the check state and the shade are set every time, so a recycled holder never keeps
        // another item's selection.
        holder.mRbCheckBox.setChecked(newsPosterThumbRvItem.isChecked);
        holder.mIvShadeBg.setVisibility(newsPosterThumbRvItem.isChecked ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsPosterThumbRvItemClickListener != null) {
                    // The listener runs before resetChecked, so at that moment the tapped item
                    // still has its old isChecked value.
                    newsPosterThumbRvItemClickListener.onNewsPosterThumbRvItemClick(holder.itemView, position, newsPosterThumbRvItem);
                }
                resetChecked(newsPosterThumbRvItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return newsPosterThumbRvItems == null ? 0 : newsPosterThumbRvItems.size();
    }

    public class NewsPosterThumbRvViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvBg;
        public ImageView mIvShadeBg;
        public RadioButton mRbCheckBox;

        public NewsPosterThumbRvViewHolder(View itemView) {
            super(itemView);
            mIvBg = itemView.findViewById(R.id.layout_act_news_poster_thumb_rv_item_iv);
            mIvShadeBg = itemView.findViewById(R.id.layout_act_news_poster_thumb_rv_item_iv_poster_type1_shade);
            mRbCheckBox = itemView.findViewById(R.id.layout_act_news_poster_thumb_rv_item_cb_poster_type);
        }
    }

    /**
     * Sets the only listener; passing null stops the callbacks.
     */
    public void setOnHouseShareItemClick(NewsPosterThumbRvItemClickListener newsPosterThumbRvItemClickListener) {
        this.newsPosterThumbRvItemClickListener = newsPosterThumbRvItemClickListener;
    }

    public interface NewsPosterThumbRvItemClickListener {
        void onNewsPosterThumbRvItemClick(View view, int position, NewsPosterThumbRvItem newsPosterThumbRvItem);
    }

    /**
     * Clears every flag and then sets the tapped one, which keeps exactly one item checked;
     * tapping the item that is already checked keeps it checked. notifyDataSetChanged redraws all
     * rows because two rows, the old and the new choice, change look.
     */
    private void resetChecked(NewsPosterThumbRvItem newsPosterThumbRvItem) {
        for (NewsPosterThumbRvItem item : newsPosterThumbRvItems) {
            item.isChecked = false;
        }
        newsPosterThumbRvItem.isChecked = true;
        notifyDataSetChanged();
    }
}
