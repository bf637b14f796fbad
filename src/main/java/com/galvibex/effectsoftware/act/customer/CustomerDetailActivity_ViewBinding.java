/*
 * Connects the customer detail screen's fields to the views in its layout and sends the clicks
 * from twelve of those views to the activity's single onClick method. The constructor looks up
 * each view by resource id and stores it in a field of the activity; a view that also takes clicks
 * is kept in a field here too. unbind() later walks the same lists in reverse: it clears the
 * activity's fields, then removes every listener it added. A binding must be unbound at most once,
 * since a second call throws.
 */
package com.galvibex.effectsoftware.act.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.MatchingPropertyEmptyView;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;
import com.galvibex.effectsoftware.widget.StepView;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose onClick receives clicks; set to null by unbind(),
   * which also marks this binding as already cleared.
   */
  private CustomerDetailActivity target;

  /**
   * Each of the twelve View fields below holds a view that got a click listener, kept only so that
   * unbind() can remove that listener again.
   */
  private View stateActionBtView;

  private View stepMoreLlView;

  private View recorderMoreLlView;

  private View matchBuildBtView;

  private View matchBuildMoreLlView;

  private View matchingPropertyEmptyView;

  private View stateMoreLlView;

  private View followRecorderFlView;

  private View detailEditIvView;

  private View followRecorderActionBtView;

  private View callFlView;

  private View matchBuildLoiTvEditView;

  /**
   * Uses the window's decor view as the root to search, so every id must exist somewhere in the
   * activity's content layout.
   */
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses Butter Knife's "required" helpers, which throw with the quoted description
   * if the id is missing or the view has the wrong type, so a layout change that drops or retypes
   * one of these ids fails here, when the screen binds.
   */
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name_tv, "field 'mCustomerName'", TextView.class);
    target.mCustomerLevel = Utils.findRequiredViewAsType(source, R.id.customer_level_et, "field 'mCustomerLevel'", TextView.class);
    target.mCustomerReportedTv = Utils.findRequiredViewAsType(source, R.id.customer_reported_tv, "field 'mCustomerReportedTv'", TextView.class);
    target.mCustomerPhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_phone_tv, "field 'mCustomerPhoneTv'", TextView.class);
    target.mCustomerRequireTypeTv = Utils.findRequiredViewAsType(source, R.id.customer_require_type_tv, "field 'mCustomerRequireTypeTv'", TextView.class);
    target.mCustomerFocusAreaTv = Utils.findRequiredViewAsType(source, R.id.customer_focus_area_tv, "field 'mCustomerFocusAreaTv'", TextView.class);
    target.mCustomerFocusBuildingTv = Utils.findRequiredViewAsType(source, R.id.customer_focus_building_tv, "field 'mCustomerFocusBuildingTv'", TextView.class);
    target.mCustomerBackupTv = Utils.findRequiredViewAsType(source, R.id.customer_backup_tv, "field 'mCustomerBackupTv'", TextView.class);
    // Views that are both a field and a click target are looked up once as a plain View and then
    // cast, so the same instance gets the listener and is also stored for unbind().
    view = Utils.findRequiredView(source, R.id.customer_state_action_bt, "field 'mStateActionBt' and method 'onClick'");
    target.mStateActionBt = Utils.castView(view, R.id.customer_state_action_bt, "field 'mStateActionBt'", Button.class);
    stateActionBtView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick; each
    // listener passes the clicked view on, so the activity's onClick must tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener keeps a reference to the final target parameter, which is why
        // unbind() must detach it.
        target.onClick(p0);
      }
    });
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.stepsView, "field 'mStepView'", StepView.class);
    target.mFollowRecorderOne = Utils.findRequiredViewAsType(source, R.id.follow_recorder_one, "field 'mFollowRecorderOne'", ViewGroup.class);
    target.mFollowRecorderTwo = Utils.findRequiredViewAsType(source, R.id.follow_recorder_two, "field 'mFollowRecorderTwo'", ViewGroup.class);
    target.mFollowRecorderThree = Utils.findRequiredViewAsType(source, R.id.follow_recorder_three, "field 'mFollowRecorderThree'", ViewGroup.class);
    target.mCustomerStepOne = Utils.findRequiredViewAsType(source, R.id.customer_step_one, "field 'mCustomerStepOne'", ViewGroup.class);
    target.mCustomerStepTwo = Utils.findRequiredViewAsType(source, R.id.customer_step_two, "field 'mCustomerStepTwo'", ViewGroup.class);
    target.mCustomerStepThree = Utils.findRequiredViewAsType(source, R.id.customer_step_three, "field 'mCustomerStepThree'", ViewGroup.class);
    target.mNoCustomerStepTv = Utils.findRequiredViewAsType(source, R.id.no_customer_step_tv, "field 'mNoCustomerStepTv'", TextView.class);
    target.mNoFollowRecorderTv = Utils.findRequiredViewAsType(source, R.id.no_follow_recorder_tv, "field 'mNoFollowRecorderTv'", TextView.class);
    target.mCustomerStepMoreTv = Utils.findRequiredViewAsType(source, R.id.customer_step_more_tv, "field 'mCustomerStepMoreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_step_more_ll, "field 'mCustomerStepMoreLl' and method 'onClick'");
    target.mCustomerStepMoreLl = view;
    stepMoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_follow_recorder_more_ll, "field 'mCustomerRecorderMoreLl' and method 'onClick'");
    target.mCustomerRecorderMoreLl = view;
    recorderMoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCustomerRecorderMoreTv = Utils.findRequiredViewAsType(source, R.id.customer_follow_recorder_more_tv, "field 'mCustomerRecorderMoreTv'", TextView.class);
    // Bound as plain View with no type check, so any view type under this id is accepted.
    target.mCustomerStepBasicInfoRl = Utils.findRequiredView(source, R.id.customer_basic_info_rl, "field 'mCustomerStepBasicInfoRl'");
    target.mCustomerNoStepTv = Utils.findRequiredView(source, R.id.customer_no_step_tv, "field 'mCustomerNoStepTv'");
    target.mCustomerStateNameTv = Utils.findRequiredViewAsType(source, R.id.customer_state_name_tv, "field 'mCustomerStateNameTv'", TextView.class);
    target.mCustomerStepTimeTv = Utils.findRequiredViewAsType(source, R.id.customer_step_time_tv, "field 'mCustomerStepTimeTv'", TextView.class);
    // Although the field is named like a button, the cast only requires a TextView.
    view = Utils.findRequiredView(source, R.id.customer_match_build_bt, "field 'mTvMatchBuildBtn' and method 'onClick'");
    target.mTvMatchBuildBtn = Utils.castView(view, R.id.customer_match_build_bt, "field 'mTvMatchBuildBtn'", TextView.class);
    matchBuildBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.customer_match_build_list_rl, "field 'mRecyclerView'", NoScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.customer_match_build_more_ll, "field 'mLlMatchBuildMore' and method 'onClick'");
    target.mLlMatchBuildMore = Utils.castView(view, R.id.customer_match_build_more_ll, "field 'mLlMatchBuildMore'", LinearLayout.class);
    matchBuildMoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.matching_property_empty_view, "field 'mMatchingPropertyEmptyView' and method 'onClick'");
    target.mMatchingPropertyEmptyView = Utils.castView(view, R.id.matching_property_empty_view, "field 'mMatchingPropertyEmptyView'", MatchingPropertyEmptyView.class);
    matchingPropertyEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoiContainer = Utils.findRequiredViewAsType(source, R.id.customer_match_build_loi_container, "field 'mLoiContainer'", RelativeLayout.class);
    target.mTvLoiContent = Utils.findRequiredViewAsType(source, R.id.customer_match_build_loi_tv_content, "field 'mTvLoiContent'", TextView.class);
    // From here on the views take clicks only; the activity has no field for them, so this class
    // holds the sole reference used to detach the listener.
    view = Utils.findRequiredView(source, R.id.customer_state_more_ll, "method 'onClick'");
    stateMoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_recorder_fl, "method 'onClick'");
    followRecorderFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_detail_edit_iv, "method 'onClick'");
    detailEditIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_follow_recorder_action_bt, "method 'onClick'");
    followRecorderActionBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_call_fl, "method 'onClick'");
    callFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click target; it must be matched by a setOnClickListener(null) in unbind() or its
    // listener would keep the activity reachable.
    view = Utils.findRequiredView(source, R.id.customer_match_build_loi_tv_edit, "method 'onClick'");
    matchBuildLoiTvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the rest of the method still
    // works on the activity while a repeated call sees null and throws.
    CustomerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases the views it holds, so the activity must not touch
    // them after unbind().
    target.mCustomerName = null;
    target.mCustomerLevel = null;
    target.mCustomerReportedTv = null;
    target.mCustomerPhoneTv = null;
    target.mCustomerRequireTypeTv = null;
    target.mCustomerFocusAreaTv = null;
    target.mCustomerFocusBuildingTv = null;
    target.mCustomerBackupTv = null;
    target.mStateActionBt = null;
    target.mStepView = null;
    target.mFollowRecorderOne = null;
    target.mFollowRecorderTwo = null;
    target.mFollowRecorderThree = null;
    target.mCustomerStepOne = null;
    target.mCustomerStepTwo = null;
    target.mCustomerStepThree = null;
    target.mNoCustomerStepTv = null;
    target.mNoFollowRecorderTv = null;
    target.mCustomerStepMoreTv = null;
    target.mCustomerStepMoreLl = null;
    target.mCustomerRecorderMoreLl = null;
    target.mCustomerRecorderMoreTv = null;
    target.mCustomerStepBasicInfoRl = null;
    target.mCustomerNoStepTv = null;
    target.mCustomerStateNameTv = null;
    target.mCustomerStepTimeTv = null;
    target.mTvMatchBuildBtn = null;
    target.mRecyclerView = null;
    target.mLlMatchBuildMore = null;
    target.mMatchingPropertyEmptyView = null;
    target.mLoiContainer = null;
    target.mTvLoiContent = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener; every view field is then nulled.
    stateActionBtView.setOnClickListener(null);
    stateActionBtView = null;
    stepMoreLlView.setOnClickListener(null);
    stepMoreLlView = null;
    recorderMoreLlView.setOnClickListener(null);
    recorderMoreLlView = null;
    matchBuildBtView.setOnClickListener(null);
    matchBuildBtView = null;
    matchBuildMoreLlView.setOnClickListener(null);
    matchBuildMoreLlView = null;
    matchingPropertyEmptyView.setOnClickListener(null);
    matchingPropertyEmptyView = null;
    stateMoreLlView.setOnClickListener(null);
    stateMoreLlView = null;
    followRecorderFlView.setOnClickListener(null);
    followRecorderFlView = null;
    detailEditIvView.setOnClickListener(null);
    detailEditIvView = null;
    followRecorderActionBtView.setOnClickListener(null);
    followRecorderActionBtView = null;
    callFlView.setOnClickListener(null);
    callFlView = null;
    matchBuildLoiTvEditView.setOnClickListener(null);
    matchBuildLoiTvEditView = null;
  }
}
