/*
 * Connects RobCustomerActivity's refresh layout and recycler view fields to views in its layout.
 * unbind sets both fields back to null and may be called only once.
 */
package com.galvibex.effectsoftware.act.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RobCustomerActivity_ViewBinding implements Unbinder {
  private RobCustomerActivity target;

  public RobCustomerActivity_ViewBinding(RobCustomerActivity target) {
    // Searches the window's decor view, so the whole content layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public RobCustomerActivity_ViewBinding(RobCustomerActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view has the wrong type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_rob_customer_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_rob_customer_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RobCustomerActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
