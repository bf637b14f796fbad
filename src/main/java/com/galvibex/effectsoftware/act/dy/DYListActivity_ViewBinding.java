/*
 * Links DYListActivity's tab indicator and pager fields to views in its layout, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. A missing view
 * or one of the wrong type throws during binding. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.galvibex.effectsoftware.act.dy;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.galvibex.effectsoftware.R;

public class DYListActivity_ViewBinding implements Unbinder {
  private DYListActivity target;

  public DYListActivity_ViewBinding(DYListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DYListActivity_ViewBinding(DYListActivity target, View source) {
    this.target = target;

    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.act_dy_list_vp_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_dy_list_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DYListActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerIndicator = null;
    target.mViewPager = null;
  }
}
