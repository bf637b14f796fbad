/*
 * Binds three views from the add-item page's layout to fields of ShopHouseAddItemFragment, then
 * clears them on unbind. The constructor needs the layout to exist already, and unbind may be
 * called only once.
 */
package com.galvibex.effectsoftware.fragment.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopHouseAddItemFragment_ViewBinding implements Unbinder {
  private ShopHouseAddItemFragment target;

  public ShopHouseAddItemFragment_ViewBinding(ShopHouseAddItemFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, so a
    // renamed layout id fails here and not later as a null field.
    target.mTvTitleContent = Utils.findRequiredViewAsType(source, R.id.frag_shop_house_add_tv_title, "field 'mTvTitleContent'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_shop_house_add_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_shop_house_add_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopHouseAddItemFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleContent = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
