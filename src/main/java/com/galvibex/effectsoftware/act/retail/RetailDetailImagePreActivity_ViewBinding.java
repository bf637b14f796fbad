/*
 * Connects the activity's three view fields and two click targets to views found under a root
 * view, and releases them all again in unbind.
 */
package com.galvibex.effectsoftware.act.retail;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RetailDetailImagePreActivity_ViewBinding implements Unbinder {
  private RetailDetailImagePreActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2131296581;

  /**
   * Kept so unbind can detach the collection icon's listener.
   */
  private View view2131296575;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole activity layout.
   */
  public RetailDetailImagePreActivity_ViewBinding(RetailDetailImagePreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetailDetailImagePreActivity_ViewBinding(final RetailDetailImagePreActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mVpIndicator = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_image_vp_indicator, "field 'mVpIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_image_vp, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.act_retail_detail_image_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_retail_detail_image_tv_left, "method 'onClick'");
    view2131296581 = view;
    // Both click targets route to the single onClick, which branches on the view id; the
    // debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_retail_detail_image_iv_list, "method 'onClick'");
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetailDetailImagePreActivity target = this.target;
    // Clearing target first makes a second unbind call fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpIndicator = null;
    target.mViewPager = null;
    target.mTvTitle = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
