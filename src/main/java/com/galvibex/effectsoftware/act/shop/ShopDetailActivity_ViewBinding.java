/*
 * ButterKnife-style binder that looks up the detail screen's refresh layout, swipe list and text
 * view by resource id and stores them in the activity's fields, then clears those fields again in
 * unbind. A second call to unbind throws, because the first call drops the target reference.
 */
package com.galvibex.effectsoftware.act.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // With no explicit root, lookups start from the window's decor view, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_shop_detail_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_shop_detail_swipe_rv, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    // The field named mTvTitle is filled from the view whose id is act_shop_detail_tv_count.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.act_shop_detail_tv_count, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A null target means unbind already ran once, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mSwipeRecyclerView = null;
    target.mTvTitle = null;
  }
}
