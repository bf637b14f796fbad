/*
 * ButterKnife binding that assigns the indicator and pager views found under a root view to
 * BillPageActivity's fields and nulls them on unbind. The single-argument constructor uses the
 * window's decor view as that root, so the activity's content must already be set when it is
 * called.
 */
package com.galvibex.effectsoftware.act.bill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.galvibex.effectsoftware.R;

public class BillPageActivity_ViewBinding implements Unbinder {
  private BillPageActivity target;

  @UiThread
  public BillPageActivity_ViewBinding(BillPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillPageActivity_ViewBinding(BillPageActivity target, View source) {
    this.target = target;

    // Throws if act_bill_vp_indicator is missing or is not a ViewPagerIndicator; the quoted field
    // name is used in the error.
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.act_bill_vp_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_bill_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPageActivity target = this.target;
    // Unbinding is one-shot: target is cleared next, so a repeat call throws here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerIndicator = null;
    target.mViewPager = null;
  }
}
