/*
 * Binds a list of function entries to item views, each showing the image resource held by its
 * entry, and indents only the first item with a 15dp left margin so the list starts away from the
 * edge.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.home;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norvoTro.adapter.AbsBaseViewHolder;
import com.norvoTro.adapter.AbsRvBaseAdapter;
import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.entity.home.HomeNewFunctionEntity;

import java.util.List;

public class HomeNewFunctionAdapter extends AbsRvBaseAdapter<HomeNewFunctionEntity> {

    public HomeNewFunctionAdapter(List<HomeNewFunctionEntity> items) {
        super(items, R.layout.layout_home_new_function_item_view);
    }

    @Override
    protected void onCustomerBindViewHolder(AbsBaseViewHolder holder, int position) {
        holder.setImageViewResouse(R.id.layout_home_new_function_iv, mDataList.get(position).resId);

        final LinearLayout itemLL = (LinearLayout) holder.obtainItemView(R.id.layout_home_new_function_ll);
        // Both branches write the margin because a recycled view that once sat at position 0 would
        // otherwise keep its 15dp indent at any other position.
        if (position == 0) {
            if(null != itemLL) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLL.getLayoutParams();
                // 15dp is turned into pixels with the application context, e.g. 45px on a screen
                // density of 3.
                layoutParams.leftMargin = SizeUtils.dp2px(GlobalApp.getInstance(), 15);
                itemLL.setLayoutParams(layoutParams);
            }
        } else {
            if(null != itemLL) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLL.getLayoutParams();
                layoutParams.leftMargin = 0;
                itemLL.setLayoutParams(layoutParams);
            }
        }
    }

}
