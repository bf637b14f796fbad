/*
 * Binds the eleven views of a SimpleCustomerViewHolder from its inflated item view, and later
 * clears them. The constructor looks up each id under the source view. It fails if an id is
 * missing or holds the wrong view type, and otherwise writes the view into the holder's
 * package-visible fields. unbind nulls the same fields, and it may run only once for each binding.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class SimpleCustomerAdapter$SimpleCustomerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, and that null is how a second unbind call
   * is detected.
   */
  private SimpleCustomerAdapter.SimpleCustomerViewHolder target;

  @UiThread
  public SimpleCustomerAdapter$SimpleCustomerViewHolder_ViewBinding(
      SimpleCustomerAdapter.SimpleCustomerViewHolder target, View source) {
    this.target = target;

    // The root is bound as a plain View with no type check, because the holder uses only its
    // layout params and its click listener.
    target.mRootView = Utils.findRequiredView(source, R.id.simple_customer_rl, "field 'mRootView'");
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'mCustomerName'", TextView.class);
    target.mCustomerLevel = Utils.findRequiredViewAsType(source, R.id.customer_level_tv, "field 'mCustomerLevel'", TextView.class);
    target.mCustomerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone_tv, "field 'mCustomerPhone'", TextView.class);
    target.mCustomerLabel = Utils.findRequiredViewAsType(source, R.id.customer_label_tv, "field 'mCustomerLabel'", TextView.class);
    // These two ids must resolve to ImageViews; any other view type at either id makes the lookup
    // fail here.
    target.mCustomerMarkIv = Utils.findRequiredViewAsType(source, R.id.customer_mark_iv, "field 'mCustomerMarkIv'", ImageView.class);
    target.mCustomerPhoneCall = Utils.findRequiredViewAsType(source, R.id.customer_phone_iv, "field 'mCustomerPhoneCall'", ImageView.class);
    target.mCustomerReported = Utils.findRequiredViewAsType(source, R.id.customer_reported_tv, "field 'mCustomerReported'", TextView.class);
    target.mCustomerProjectTv = Utils.findRequiredViewAsType(source, R.id.customer_project_tv, "field 'mCustomerProjectTv'", TextView.class);
    target.mCustomerNeedTypeTv = Utils.findRequiredViewAsType(source, R.id.customer_need_type_tv, "field 'mCustomerNeedTypeTv'", TextView.class);
    target.mCustomerFollowTv = Utils.findRequiredViewAsType(source, R.id.customer_follow_tv, "field 'mCustomerFollowTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleCustomerAdapter.SimpleCustomerViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields are nulled, so even a partly finished unbind
    // counts as done.
    this.target = null;

    target.mRootView = null;
    target.mCustomerName = null;
    target.mCustomerLevel = null;
    target.mCustomerPhone = null;
    target.mCustomerLabel = null;
    target.mCustomerMarkIv = null;
    target.mCustomerPhoneCall = null;
    target.mCustomerReported = null;
    target.mCustomerProjectTv = null;
    target.mCustomerNeedTypeTv = null;
    target.mCustomerFollowTv = null;
  }
}
