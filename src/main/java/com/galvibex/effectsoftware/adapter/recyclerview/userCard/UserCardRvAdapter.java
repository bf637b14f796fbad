/*
 * Shows image cards in a RecyclerView as a single-choice list, where tapping a row makes it the
 * only checked item. onCreateViewHolder inflates each row, and the holder looks up its background
 * image, shade overlay and radio button once. onBindViewHolder copies an item's image and
 * isChecked flag into those views and attaches a click handler. A click first notifies the
 * optional listener, then resetChecked clears every flag, sets the tapped item's flag and redraws
 * the list. The constructor's list is kept by reference, and its items' isChecked fields are
 * changed in place.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.userCard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.userCard.UserCardRvItem;

import java.util.List;

public class UserCardRvAdapter extends RecyclerView.Adapter<UserCardRvAdapter.UserCardRvViewHolder> {

    /**
     * Shared with the caller, not copied; null is tolerated and shows as an empty list.
     */
    private List<UserCardRvItem> mUserCardRvItemList;
    /**
     * Optional; while null, a click still changes the selection but reports nothing.
     */
    private UserCardRvItemClickListener mUserCardRvItemClickListener;

    public UserCardRvAdapter(List<UserCardRvItem> list) {
        mUserCardRvItemList = list;
    }

    @NonNull
    @Override
    public UserCardRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .layout_act_house_share_rv_item, parent, false);
        return new UserCardRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserCardRvViewHolder userCardRvViewHolder, int position) {
        final UserCardRvItem userCardRvItem = mUserCardRvItemList.get(position);

        userCardRvViewHolder.mIvBg.setImageResource(userCardRvItem.resId);

        userCardRvViewHolder.mRbCheckBox.setChecked(userCardRvItem.isChecked);

        // The shade appears only on the checked row, so it always marks the same row as the radio
        // button.
        userCardRvViewHolder.mIvShadeBg.setVisibility(userCardRvItem.isChecked ? View.VISIBLE : View.GONE);

        // position and userCardRvItem are the values from bind time. That stays correct because
        // resetChecked rebinds every row.
        userCardRvViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mUserCardRvItemClickListener != null){
                    mUserCardRvItemClickListener.onHouseShareRvItemClick(userCardRvViewHolder.itemView, position, userCardRvItem);
                }

                // This runs after the listener, so during the callback the items still carry the
                // previous selection.
                resetChecked(userCardRvItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of an exception.
        return mUserCardRvItemList == null ? 0 : mUserCardRvItemList.size();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnHouseShareItemClick(UserCardRvItemClickListener userCardRvItemClickListener) {
        mUserCardRvItemClickListener = userCardRvItemClickListener;
    }

    public interface UserCardRvItemClickListener {
        void onHouseShareRvItemClick(View itemView, int position, UserCardRvItem houseShareRvItem);
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class UserCardRvViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvBg;
        public ImageView mIvShadeBg;
        public RadioButton mRbCheckBox;

        public UserCardRvViewHolder(@NonNull View itemView) {
            super(itemView);

            mIvBg = itemView.findViewById(R.id.layout_act_house_share_rv_item_iv);
            mIvShadeBg = itemView.findViewById(R.id.layout_act_house_share_rv_item_iv_poster_type1_shade);
            mRbCheckBox = itemView.findViewById(R.id.layout_act_house_share_rv_item_cb_poster_type);
        }
    }

    /**
     * 将选择的item设为true，其余的设为false
     */
    private void resetChecked(UserCardRvItem item) {
        // Example: with three items where item 0 is checked and item 2 is tapped, this loop sets
        // all three to false, and the next step sets item 2 to true.
        for(UserCardRvItem userCardRvItem : mUserCardRvItemList){
            userCardRvItem.isChecked = false;
        }

        item.isChecked = true;

        // The whole list is refreshed because the previously checked row must also be redrawn, and
        // its position is not tracked.
        notifyDataSetChanged();
    }
}
