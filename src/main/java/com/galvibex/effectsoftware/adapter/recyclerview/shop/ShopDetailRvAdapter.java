/*
 * Shows a list of shop detail entries as rows, each displaying only the entry's borough name. The
 * list is stored as passed in, rows are inflated from one layout, and binding writes the name into
 * the holder's text view, with no click handling on the row.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailItem;

import java.util.List;

public class ShopDetailRvAdapter extends RecyclerView.Adapter<ShopDetailRvAdapter.ShopDetailRvViewHolder> {

    private List<ShopDetailItem> mShopDetailItemList;

    public ShopDetailRvAdapter(List<ShopDetailItem> shopDetailItemList){
        this.mShopDetailItemList = shopDetailItemList;
    }

    @NonNull
    @Override
    public ShopDetailRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row itself.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_shop_detail_rv_item, parent, false);
        ShopDetailRvViewHolder viewHolder = new ShopDetailRvViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopDetailRvViewHolder holder, int position) {
        ShopDetailItem shopDetailItem = this.mShopDetailItemList.get(position);
        holder.mTvHouseTitle.setText(shopDetailItem.boroughName);
    }

    @Override
    public int getItemCount() {
        // A null list yields a count of zero, so no row is ever bound.
        return this.mShopDetailItemList == null ? 0 : this.mShopDetailItemList.size();
    }

    /**
     * Finds the title text and the container view once per inflated row.
     */
    public class ShopDetailRvViewHolder extends RecyclerView.ViewHolder{
        public TextView mTvHouseTitle;
        public RelativeLayout mRvItemView;
        public ShopDetailRvViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvHouseTitle = itemView.findViewById(R.id.layout_shop_detail_rv_content_tv);
            mRvItemView = itemView.findViewById(R.id.layout_shop_detail_rv_item_view);
        }
    }
}
