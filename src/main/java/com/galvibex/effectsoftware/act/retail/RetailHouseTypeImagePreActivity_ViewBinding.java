/*
 * Connects RetailHouseTypeImagePreActivity's annotated fields and its back-button click to the
 * views in the given layout root, and undoes that in unbind. Each field is looked up by id with a
 * type check. The back view gets a debounced listener that calls the activity's onClick. unbind
 * nulls the fields, removes the listener, and throws if it is called a second time.
 */
package com.galvibex.effectsoftware.act.retail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class RetailHouseTypeImagePreActivity_ViewBinding implements Unbinder {
  private RetailHouseTypeImagePreActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f090166;

  @UiThread
  public RetailHouseTypeImagePreActivity_ViewBinding(RetailHouseTypeImagePreActivity target) {
    // Uses the window's decor view as the root, so all ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetailHouseTypeImagePreActivity_ViewBinding(final RetailHouseTypeImagePreActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the id is missing or the view has the wrong type,
    // so a layout change shows up here at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.act_retail_house_tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_retail_house_image_pre_vp, "field 'mViewPager'", ViewPager.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, R.id.act_retail_house_tv_type, "field 'mTvHouseType'", TextView.class);
    target.mTvHouseSize = Utils.findRequiredViewAsType(source, R.id.act_retail_house_tv_size, "field 'mTvHouseSize'", TextView.class);
    target.mTvHousePrice = Utils.findRequiredViewAsType(source, R.id.act_retail_house_tv_price, "field 'mTvHousePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_retail_house_image_tv_left, "method 'onClick'");
    view7f090166 = view;
    // The debouncing listener ignores clicks that arrive right after another one, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailHouseTypeImagePreActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running against views already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewPager = null;
    target.mTvHouseType = null;
    target.mTvHouseSize = null;
    target.mTvHousePrice = null;

    view7f090166.setOnClickListener(null);
    view7f090166 = null;
  }
}
