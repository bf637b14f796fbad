/*
 * Binds the views of a SecondHandHouseListActivity layout to the activity's fields and sends
 * clicks on six of them to its single onClick method, under ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id under the given root and fails if any is missing.
 * It sets fields on the target and keeps its own references to the clickable views. unbind() may
 * succeed only once: it nulls the target's fields, removes each click listener and drops the held
 * references.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SecondHandHouseListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, held until unbind; null means the bindings are already cleared,
   * which is how a second unbind call is detected.
   */
  private SecondHandHouseListActivity target;
  
  /**
   * The views that carry click listeners are kept here so unbind can remove those listeners; the
   * other bound views need no such reference.
   */
  private View view7f09029b;
  
  private View view7f0902e9;
  
  private View view7f0902a5;
  
  private View view7f09029d;
  
  private View view7f0902a7;
  
  private View view7f0901e9;
  
  public SecondHandHouseListActivity_ViewBinding(SecondHandHouseListActivity activity) {
    // Uses the window's decor view as the root, so any id anywhere in the activity's content can
    // be found.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public SecondHandHouseListActivity_ViewBinding(final SecondHandHouseListActivity target, View source) {
    this.target = target;
    target.mRefreshRv = Utils.findRequiredViewAsType(source, R.id.refresh_rv, "field 'mRefreshRv'", SwipeRecyclerView.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    View view = Utils.findRequiredView(source, R.id.custom_level_fl, "field 'mCustomLevelFl' and method 'onClick'");
    target.mCustomLevelFl = Utils.castView(view, R.id.custom_level_fl, "field 'mCustomLevelFl'", FrameLayout.class);
    this.view7f09029b = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been released, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // Every clickable view calls the same onClick, so the activity must tell them apart by
            // the id of v.
            target.onClick(v);
          }
        });
    target.mCustomerLevelTv = Utils.findRequiredViewAsType(source, R.id.custom_level_tv, "field 'mCustomerLevelTv'", TextView.class);
    target.mCustomerStateTv = Utils.findRequiredViewAsType(source, R.id.custom_state_tv, "field 'mCustomerStateTv'", TextView.class);
    target.mCustomerMarkTv = Utils.findRequiredViewAsType(source, R.id.custom_mark_tv, "field 'mCustomerMarkTv'", TextView.class);
    target.mCustomSortLl = Utils.findRequiredViewAsType(source, R.id.custom_sort_ll, "field 'mCustomSortLl'", LinearLayout.class);
    target.mTitleConfirmTv = Utils.findRequiredViewAsType(source, R.id.layout_common_title_tv_right, "field 'mTitleConfirmTv'", TextView.class);
    target.mSmartRf = Utils.findRequiredViewAsType(source, R.id.smart_rf, "field 'mSmartRf'", SmartRefreshLayout.class);
    // Bound as a plain View with no cast, so its concrete type is never checked.
    target.emptyViewContainer = Utils.findRequiredView(source, R.id.second_hand_empty_ll, "field 'emptyViewContainer'");
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.layout_page_status_empty_tv, "field 'mEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_sort_network_ll, "field 'mNetworkLl' and method 'onClick'");
    target.mNetworkLl = view;
    this.view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // This view is bound only for its click; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.custom_state_fl, "method 'onClick'");
    this.view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.custom_mark_fl, "method 'onClick'");
    this.view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.custom_top_search_ll, "method 'onClick'");
    this.view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.add_new_second_house, "method 'onClick'");
    this.view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }
  
  @Override
  public void unbind() {
    // Takes a local copy so the target field can be nulled before the activity's fields are
    // cleared.
    SecondHandHouseListActivity secondHandHouseListActivity = this.target;
    if (secondHandHouseListActivity != null) {
      this.target = null;
      secondHandHouseListActivity.mRefreshRv = null;
      secondHandHouseListActivity.mCustomLevelFl = null;
      secondHandHouseListActivity.mCustomerLevelTv = null;
      secondHandHouseListActivity.mCustomerStateTv = null;
      secondHandHouseListActivity.mCustomerMarkTv = null;
      secondHandHouseListActivity.mCustomSortLl = null;
      secondHandHouseListActivity.mTitleConfirmTv = null;
      secondHandHouseListActivity.mSmartRf = null;
      secondHandHouseListActivity.emptyViewContainer = null;
      secondHandHouseListActivity.mEmptyTv = null;
      secondHandHouseListActivity.mNetworkLl = null;
      // Removing the listener stops the view from holding the anonymous listener, which captures
      // target and would keep the activity reachable after unbind.
      this.view7f09029b.setOnClickListener(null);
      this.view7f09029b = null;
      this.view7f0902e9.setOnClickListener(null);
      this.view7f0902e9 = null;
      this.view7f0902a5.setOnClickListener(null);
      this.view7f0902a5 = null;
      this.view7f09029d.setOnClickListener(null);
      this.view7f09029d = null;
      this.view7f0902a7.setOnClickListener(null);
      this.view7f0902a7 = null;
      this.view7f0901e9.setOnClickListener(null);
      this.view7f0901e9 = null;
      return;
    } 
    // Reached on a second unbind call, after target was nulled by the first.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
