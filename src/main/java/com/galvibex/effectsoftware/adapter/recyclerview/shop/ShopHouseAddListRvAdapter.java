/*
 * Lists buildings that can be added to a shop, showing each name next to an add icon. Only a tap
 * on that icon, not on the whole row, reaches the optional click listener, which receives the
 * bound item and its position. The listener may be set before or after binding, since the handler
 * reads the field at tap time.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.response.shop.ShopHouseAddItem;

import java.util.List;

public class ShopHouseAddListRvAdapter extends RecyclerView.Adapter<ShopHouseAddListRvAdapter.ShopHouseAddListViewHolder> {

    private List<ShopHouseAddItem> mShopHouseAddItemList;
    /**
     * May stay null, in which case taps on the add icon do nothing.
     */
    private IShopHouseAddClickListener mShopHouseAddClickListener;

    public ShopHouseAddListRvAdapter(List<ShopHouseAddItem> shopHouseAddItemList){
        this.mShopHouseAddItemList = shopHouseAddItemList;
    }

    public void setShopHouseAddClickListener(IShopHouseAddClickListener shopHouseAddClickListener){
        this.mShopHouseAddClickListener = shopHouseAddClickListener;
    }

    @NonNull
    @Override
    public ShopHouseAddListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_shop_house_add_rv_item, parent, false);
        ShopHouseAddListViewHolder viewHolder = new ShopHouseAddListViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopHouseAddListViewHolder holder, int position) {
        ShopHouseAddItem shopHouseAddItem = mShopHouseAddItemList.get(position);
        holder.mTvShopHouseAddContent.setText(shopHouseAddItem.boroughName);
        // The handler captures this bind's item and position; recycling rebinds and replaces it,
        // so a tap reports the row's latest bind.
        holder.mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopHouseAddClickListener != null){
                    mShopHouseAddClickListener.onShopHouseAddClick(shopHouseAddItem, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mShopHouseAddItemList == null ? 0 : mShopHouseAddItemList.size();
    }

    /**
     * Fields are package-visible and looked up once per inflated row; the add icon is the view the
     * click handler attaches to.
     */
    public class ShopHouseAddListViewHolder extends RecyclerView.ViewHolder{
        TextView mTvShopHouseAddContent;
        ImageView mIvAdd;

        public ShopHouseAddListViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvShopHouseAddContent = itemView.findViewById(R.id.layout_shop_house_add_rv_content_tv);
            mIvAdd = itemView.findViewById(R.id.layout_shop_house_add_rv_sort_mark_iv);
        }
    }

    /**
     * Implemented by the caller to act on an add tap for one item.
     */
    public interface IShopHouseAddClickListener{
        void onShopHouseAddClick(ShopHouseAddItem houseAddItem, int position);
    }
}
