package com.galvibex.effectsoftware.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the CustomerFragment views by id and routes seven clickable views to target.onClick;
 * unbind reverses every assignment made here.
 */
public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  private View view7f09029b;

  private View view7f0902e9;

  private View view7f0902a5;

  private View view7f09029d;

  private View view7f0902a7;

  private View view7f0902e0;

  private View view7f0902a8;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with an exception
   * naming the field or method, rather than later with a null field.
   */
  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshRv = Utils.findRequiredViewAsType(source, R.id.refresh_rv, "field 'mRefreshRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.custom_level_fl, "field 'mCustomLevelFl' and method 'onClick'");
    target.mCustomLevelFl = Utils.castView(view, R.id.custom_level_fl, "field 'mCustomLevelFl'", FrameLayout.class);
    view7f09029b = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCustomerLevelTv = Utils.findRequiredViewAsType(source, R.id.custom_level_tv, "field 'mCustomerLevelTv'", TextView.class);
    target.mCustomerStateTv = Utils.findRequiredViewAsType(source, R.id.custom_state_tv, "field 'mCustomerStateTv'", TextView.class);
    target.mCustomerMarkTv = Utils.findRequiredViewAsType(source, R.id.custom_mark_tv, "field 'mCustomerMarkTv'", TextView.class);
    target.mCustomSortLl = Utils.findRequiredViewAsType(source, R.id.custom_sort_ll, "field 'mCustomSortLl'", LinearLayout.class);
    target.mTitleConfirmTv = Utils.findRequiredViewAsType(source, R.id.title_bar_confirm_tv, "field 'mTitleConfirmTv'", TextView.class);
    target.mSmartRf = Utils.findRequiredViewAsType(source, R.id.smart_rf, "field 'mSmartRf'", SmartRefreshLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.list_empty_tv, "field 'mEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_sort_network_ll, "field 'mNetworkLl' and method 'onClick'");
    target.mNetworkLl = view;
    view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound only for clicks have no field on target, so view7f0902a5 and the fields after it
    // are the only references unbind can use to clear their listeners.
    view = Utils.findRequiredView(source, R.id.custom_state_fl, "method 'onClick'");
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_mark_fl, "method 'onClick'");
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_top_search_ll, "method 'onClick'");
    view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_rob_customer_tv, "method 'onClick'");
    view7f0902e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_add_customer_tv, "method 'onClick'");
    view7f0902a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    // A second call throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRv = null;
    target.mCustomLevelFl = null;
    target.mCustomerLevelTv = null;
    target.mCustomerStateTv = null;
    target.mCustomerMarkTv = null;
    target.mCustomSortLl = null;
    target.mTitleConfirmTv = null;
    target.mSmartRf = null;
    target.mEmptyTv = null;
    target.mNetworkLl = null;

    // Each listener holds target, so it is cleared to stop these views keeping the fragment
    // reachable after unbind.
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
  }
}
