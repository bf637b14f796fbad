/*
 * Fills RetailRuleFragment's four view fields from its inflated layout and releases them on
 * unbind. The constructor needs a root view that contains all four ids, and unbind may run only
 * once.
 */
package com.galvibex.effectsoftware.fragment.retail.rule;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.GrayViewDivider;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;

public class RetailRuleFragment_ViewBinding implements Unbinder {
  private RetailRuleFragment target;

  public RetailRuleFragment_ViewBinding(RetailRuleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is absent or its view is not of
    // the given class, so a layout change that drops or retypes one of these views fails at bind
    // time.
    target.mNoScrollRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_retail_rule_layout_rv, "field 'mNoScrollRecyclerView'", NoScrollRecyclerView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.frag_retail_rule_layout_rl, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mTvReportRemark = Utils.findRequiredViewAsType(source, R.id.frag_retail_rule_layout_tv, "field 'mTvReportRemark'", TextView.class);
    target.mGrayViewDivider = Utils.findRequiredViewAsType(source, R.id.frag_retail_rule_layout_gd, "field 'mGrayViewDivider'", GrayViewDivider.class);
  }

  @Override
  public void unbind() {
    RetailRuleFragment target = this.target;
    // target is cleared before the fields, so a repeated call throws here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoScrollRecyclerView = null;
    target.mRelativeLayout = null;
    target.mTvReportRemark = null;
    target.mGrayViewDivider = null;
  }
}
