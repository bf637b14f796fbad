/*
 * Binds the add-list layout's pager to ShopHouseAddListFragment and releases it on unbind. A
 * missing or mistyped view id throws during construction, and calling unbind twice throws.
 */
package com.galvibex.effectsoftware.fragment.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

public class ShopHouseAddListFragment_ViewBinding implements Unbinder {
  private ShopHouseAddListFragment target;

  public ShopHouseAddListFragment_ViewBinding(ShopHouseAddListFragment target, View source) {
    this.target = target;

    target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.frag_shop_house_add_list_layout_vp, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ShopHouseAddListFragment target = this.target;
    // target is nulled first so that any later unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoScrollViewPager = null;
  }
}
