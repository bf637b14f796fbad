/*
 * Binds ReportedBuildingActivity's tag layout field and routes save-button clicks to onViewClick;
 * unbind clears the field and removes that listener.
 */
package com.galvibex.effectsoftware.act.customer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReportedBuildingActivity_ViewBinding implements Unbinder {
  private ReportedBuildingActivity target;

  /**
   * Keeps the save button so unbind can still remove its listener, since the activity has no field
   * for it.
   */
  private View view2131296956;

  public ReportedBuildingActivity_ViewBinding(ReportedBuildingActivity target) {
    // The lookup searches the whole window's content, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReportedBuildingActivity_ViewBinding(final ReportedBuildingActivity target, View source) {
    this.target = target;

    View view;
    target.mReportedBuildingHv = Utils.findRequiredViewAsType(source, R.id.reported_building_hv, "field 'mReportedBuildingHv'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.report_customer_save_bt, "method 'onViewClick'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportedBuildingActivity target = this.target;
    // A second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportedBuildingHv = null;

    view2131296956.setOnClickListener(null);
    view2131296956 = null;
  }
}
