/*
 * Connects WXReportDialogView to its layout: looks up the mode text view into tvMode and gives
 * four views debouncing click listeners that forward to the dialog's onClick. unbind reverses
 * this, clearing the dialog's field, every listener and the stored views. A second call to unbind
 * throws IllegalStateException.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class WXReportDialogView_ViewBinding implements Unbinder {
  private WXReportDialogView target;

  private View view2131296708;

  private View view2131296710;

  private View view2131296707;

  private View view2131296706;

  public WXReportDialogView_ViewBinding(WXReportDialogView target) {
    // Uses the dialog itself as the view tree to search, which compiles because the popup is a
    // View.
    this(target, target);
  }

  public WXReportDialogView_ViewBinding(final WXReportDialogView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field or method when the id is missing from
    // the layout.
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.act_wx_report_tv_mode, "field 'tvMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_wx_report_tv_copy, "method 'onClick'");
    view2131296708 = view;
    // The debouncing base filters out rapid repeated clicks before they reach the dialog's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_wx_report_tv_reportWX, "method 'onClick'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_wx_report_ll_mark, "method 'onClick'");
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_wx_report_ll_container, "method 'onClick'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WXReportDialogView target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMode = null;

    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
