/*
 * Connects a customer search row to CustomerSearchAdapter.CustomerSearchViewHolder. The
 * constructor finds six text views by id, stores them in the holder's fields, and routes clicks on
 * the row container to the holder's onClick. unbind reverses both steps, nulling the view fields
 * and removing the click listener, and can run only once per binding.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class CustomerSearchAdapter$CustomerSearchViewHolder_ViewBinding implements Unbinder {
  private CustomerSearchAdapter.CustomerSearchViewHolder target;

  /**
   * Kept so unbind can detach the click listener installed on this view.
   */
  private View customerSearchRlView;

  public CustomerSearchAdapter$CustomerSearchViewHolder_ViewBinding(
      final CustomerSearchAdapter.CustomerSearchViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'mName'", TextView.class);
    target.mReportedTv = Utils.findRequiredViewAsType(source, R.id.customer_reported_tv, "field 'mReportedTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mCustomerProjectTv = Utils.findRequiredViewAsType(source, R.id.customer_project_tv, "field 'mCustomerProjectTv'", TextView.class);
    target.mCustomerNeedTypeTv = Utils.findRequiredViewAsType(source, R.id.customer_need_type_tv, "field 'mCustomerNeedTypeTv'", TextView.class);
    target.mCustomerFollowTv = Utils.findRequiredViewAsType(source, R.id.customer_follow_tv, "field 'mCustomerFollowTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.customer_search_rl, "method 'onClick'");
    customerSearchRlView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first, so a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerSearchAdapter.CustomerSearchViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mReportedTv = null;
    target.mPhoneTv = null;
    target.mCustomerProjectTv = null;
    target.mCustomerNeedTypeTv = null;
    target.mCustomerFollowTv = null;

    // Clearing the listener drops the row view's reference to the holder through the anonymous
    // listener.
    customerSearchRlView.setOnClickListener(null);
    customerSearchRlView = null;
  }
}
