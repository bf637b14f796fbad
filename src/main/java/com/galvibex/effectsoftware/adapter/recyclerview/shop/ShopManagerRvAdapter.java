/*
 * Shows shop groups as rows with the group name and a building count, and forwards a tap on a row
 * to an optional listener. The list is held as passed in; each bind writes both texts and installs
 * a fresh click handler that captures the item and position. Because the handler reads the
 * listener field at tap time, setShopManagerItemClickListener can be called after the list is
 * shown.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.response.shop.ShopListItem;

import java.util.List;

public class ShopManagerRvAdapter extends RecyclerView.Adapter<ShopManagerRvAdapter.ShopManagerViewHolder> {
    private List<ShopListItem> mShopListItemList;
    private IShopManagerItemClickListener mShopManagerItemClickListener;

    public ShopManagerRvAdapter(List<ShopListItem> shopListItemList) {
        this.mShopListItemList = shopListItemList;
    }

    @NonNull
    @Override
    public ShopManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_act_shop_list_item, parent, false);
        ShopManagerViewHolder viewHolder = new ShopManagerViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopManagerViewHolder holder, int position) {
        ShopListItem shopListItem = mShopListItemList.get(position);
        holder.mTvTitle.setText(shopListItem.storeGroupName);

        // Zero and negative counts both show the fixed empty text; a count of 5 shows "5个楼盘".
        if (shopListItem.groupCount <= 0){
            holder.mTvHouseCount.setText("暂无楼盘");
        }else {
            holder.mTvHouseCount.setText(shopListItem.groupCount + "个楼盘");
        }

        // Installed on the whole row view, so a tap anywhere in the row that no child consumes
        // triggers the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopManagerItemClickListener != null){
                    mShopManagerItemClickListener.onShopManagerItemClick(shopListItem, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mShopListItemList == null ? 0 : mShopListItemList.size();
    }

    public void setShopManagerItemClickListener(IShopManagerItemClickListener shopManagerItemClickListener){
        this.mShopManagerItemClickListener = shopManagerItemClickListener;
    }

    public class ShopManagerViewHolder extends RecyclerView.ViewHolder{
        TextView mTvTitle;
        TextView mTvHouseCount;

        public ShopManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.layout_act_shop_list_lv_item_tv_title);
            mTvHouseCount = itemView.findViewById(R.id.layout_act_shop_list_lv_item_tv_house_count);
        }
    }

    /**
     * Receives the tapped group and the position from its last bind.
     */
    public interface IShopManagerItemClickListener{
        void onShopManagerItemClick(ShopListItem shopListItem, int position);
    }
}
