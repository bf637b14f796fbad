/*
 * Binds the page status layout of FollowUpPlanFragment from the given root view and clears that
 * field again on unbind.
 */
package com.galvibex.effectsoftware.fragment.followup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.galvibex.effectsoftware.R;

public class FollowUpPlanFragment_ViewBinding implements Unbinder {
  private FollowUpPlanFragment target;

  public FollowUpPlanFragment_ViewBinding(FollowUpPlanFragment target, View source) {
    this.target = target;

    // A required lookup: it throws if the layout lacks this id or the view is of another type.
    target.mChildPageViewStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment_follow_up_page_view, "field 'mChildPageViewStatusLayout'", PageViewStatusLayout.class);
  }

  @Override
  public void unbind() {
    FollowUpPlanFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChildPageViewStatusLayout = null;
  }
}
