/*
 * Assigns CreateReportActivity's annotated fields from views found by id in a source view, which
 * is the activity window's decor view unless one is given. It routes clicks on four views (visit
 * time, phone, report row, building row) to the activity's single onClick through
 * DebouncingOnClickListener. unbind undoes all of it and throws if it is called a second time.
 */
package com.galvibex.effectsoftware.act.report;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class CreateReportActivity_ViewBinding implements Unbinder {

  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private CreateReportActivity target;

  /**
   * Held only so unbind can detach the click listeners set on these views.
   */
  private View tvVisitTimeView;
  private View etPhoneView;
  private View llReportView;
  private View llChooseBuildingView;

  public CreateReportActivity_ViewBinding(CreateReportActivity target) {
    // Looks views up from the decor view, so the activity's layout must already be set; each
    // required lookup fails on a missing id.
    this(target, target.getWindow().getDecorView());
  }

  public CreateReportActivity_ViewBinding(final CreateReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvBoroughName = Utils.findRequiredViewAsType(source, R.id.act_create_report_tv_chooseBuildingTitle, "field 'tvBoroughName'", TextView.class);
    target.tvReportRules = Utils.findRequiredViewAsType(source, R.id.act_create_report_tv_tip, "field 'tvReportRules'", TextView.class);
    // The visit-time and phone views are found once and then cast, because each serves both as a
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.act_create_report_tv_time, "field 'tvVisitTime' and method 'onClick'");
    target.tvVisitTime = Utils.castView(view, R.id.act_create_report_tv_time, "field 'tvVisitTime'", TextView.class);
    tvVisitTimeView = view;
    // The debouncing listener filters rapid repeated clicks before they reach the activity's
    // onClick, which then switches on the view id.
    tvVisitTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvLmsgNumber = Utils.findRequiredViewAsType(source, R.id.act_create_report_tv_lmsgNumber, "field 'tvLmsgNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_create_report_et_phone, "field 'etPhone' and method 'onClick'");
    target.etPhone = Utils.castView(view, R.id.act_create_report_et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    etPhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.act_create_report_et_name, "field 'etCustomerName'", EditText.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.act_create_report_rg_gender, "field 'rgGender'", RadioGroup.class);
    target.rbGenderMan = Utils.findRequiredViewAsType(source, R.id.act_create_report_rb_man, "field 'rbGenderMan'", RadioButton.class);
    target.rbGenderWoman = Utils.findRequiredViewAsType(source, R.id.act_create_report_rb_woman, "field 'rbGenderWoman'", RadioButton.class);
    target.rbGenderSecret = Utils.findRequiredViewAsType(source, R.id.act_create_report_rb_secret, "field 'rbGenderSecret'", RadioButton.class);
    target.etLmsg = Utils.findRequiredViewAsType(source, R.id.act_create_report_et_lmsg, "field 'etLmsg'", EditText.class);
    // The report and building rows are click sources only and are never stored on the activity.
    llReportView = Utils.findRequiredView(source, R.id.act_create_report_ll_report, "method 'onClick'");
    llReportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    llChooseBuildingView = Utils.findRequiredView(source, R.id.act_create_report_ll_chooseBuilding, "method 'onClick'");
    llChooseBuildingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreateReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBoroughName = null;
    target.tvReportRules = null;
    target.tvVisitTime = null;
    target.tvLmsgNumber = null;
    target.etPhone = null;
    target.etCustomerName = null;
    target.rgGender = null;
    target.rbGenderMan = null;
    target.rbGenderWoman = null;
    target.rbGenderSecret = null;
    target.etLmsg = null;

    // Removing each listener before dropping the reference stops these views from keeping the
    // activity reachable through them.
    tvVisitTimeView.setOnClickListener(null);
    tvVisitTimeView = null;
    etPhoneView.setOnClickListener(null);
    etPhoneView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
    llChooseBuildingView.setOnClickListener(null);
    llChooseBuildingView = null;
  }
}
