/*
 * Looks up the activity's view-pager indicator and view pager by id and stores them in its fields,
 * then clears those fields again in unbind. The one-argument constructor searches the window's
 * decor view. A missing view or a view of the wrong type makes binding fail at once rather than
 * leaving a null field.
 */
package com.galvibex.effectsoftware.act.retail;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.galvibex.effectsoftware.R;

public class RetailReportActivity_ViewBinding implements Unbinder {
  private RetailReportActivity target;

  public RetailReportActivity_ViewBinding(RetailReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetailReportActivity_ViewBinding(RetailReportActivity target, View source) {
    this.target = target;

    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.act_retail_report_vp_indicator, "field 'mPagerIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_retail_report_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RetailReportActivity target = this.target;
    // Allows only one unbind: the first call nulls target, so any later call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerIndicator = null;
    target.mViewPager = null;
  }
}
