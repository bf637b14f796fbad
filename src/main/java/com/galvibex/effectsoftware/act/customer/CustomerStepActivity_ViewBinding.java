/*
 * Connects CustomerStepActivity's three annotated view fields to views found under a root view, by
 * default the activity window's decor view. Each lookup fails if the id is absent, and the list
 * and refresh fields also fail on a type mismatch. unbind nulls all three fields and may run only
 * once; a second call throws IllegalStateException.
 */
package com.galvibex.effectsoftware.act.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerStepActivity_ViewBinding implements Unbinder {
  private CustomerStepActivity target;

  public CustomerStepActivity_ViewBinding(CustomerStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerStepActivity_ViewBinding(CustomerStepActivity target, View source) {
    this.target = target;

    target.mRefreshRv = Utils.findRequiredViewAsType(source, R.id.refresh_rv, "field 'mRefreshRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_rf, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Bound as a plain View with no type check, since the activity only changes its visibility.
    target.mBottomContainer = Utils.findRequiredView(source, R.id.follow_recorder_bottom_container, "field 'mBottomContainer'");
  }

  @Override
  public void unbind() {
    CustomerStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRv = null;
    target.refreshLayout = null;
    target.mBottomContainer = null;
  }
}
