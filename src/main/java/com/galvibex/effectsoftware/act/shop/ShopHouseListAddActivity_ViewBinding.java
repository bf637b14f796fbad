/*
 * ButterKnife-style binder that fills the search screen's text box, tab indicator and pager fields
 * by resource id and nulls them again in unbind. After the first unbind the target is gone, so a
 * second call throws instead of clearing the fields twice.
 */
package com.galvibex.effectsoftware.act.shop;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

public class ShopHouseListAddActivity_ViewBinding implements Unbinder {
  private ShopHouseListAddActivity target;

  public ShopHouseListAddActivity_ViewBinding(ShopHouseListAddActivity target) {
    // Without an explicit root view, lookups start at the window's decor view, so the layout must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ShopHouseListAddActivity_ViewBinding(ShopHouseListAddActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.act_shop_house_add_edt, "field 'mEdtSearch'", EditText.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.act_shop_house_add_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_shop_house_add_vp, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ShopHouseListAddActivity target = this.target;
    // A null target shows unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mViewPagerIndicator = null;
    target.mViewPager = null;
  }
}
