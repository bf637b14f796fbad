/*
 * Connects CustomerStateActivity's three annotated view fields and its click handler to views
 * found under a root view, by default the activity window's decor view. The constructor looks up
 * each id and fails if a view is missing or has the wrong type. The new-report button gets a
 * debouncing listener that forwards to target.onClick. unbind clears the fields and the listener,
 * and a second call throws IllegalStateException.
 */
package com.galvibex.effectsoftware.act.customer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerStateActivity_ViewBinding implements Unbinder {
  private CustomerStateActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View customerNewBackBt;

  public CustomerStateActivity_ViewBinding(CustomerStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerStateActivity_ViewBinding(final CustomerStateActivity target, View source) {
    this.target = target;

    View view;
    target.mSimpleRv = Utils.findRequiredViewAsType(source, R.id.refresh_rv, "field 'mSimpleRv'", RecyclerView.class);
    target.mSmartRf = Utils.findRequiredViewAsType(source, R.id.smart_rf, "field 'mSmartRf'", SmartRefreshLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.list_empty_tv, "field 'mEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_new_back_bt, "method 'onClick'");
    customerNewBackBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleRv = null;
    target.mSmartRf = null;
    target.mEmptyTv = null;

    customerNewBackBt.setOnClickListener(null);
    customerNewBackBt = null;
  }
}
