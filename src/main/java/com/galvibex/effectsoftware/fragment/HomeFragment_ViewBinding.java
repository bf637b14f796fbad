/*
 * Connects HomeFragment to the view tree it was inflated with: the constructor finds each required
 * view by resource id, stores it in a field on the fragment, and gives nine views click listeners.
 * Each listener forwards the clicked view to the single target.onClick method, so that method must
 * branch on the view's id. The binding keeps its own references to the clickable views so that
 * unbind can later detach those listeners. After unbind has cleared the fragment's view fields,
 * the fragment must not touch them until a new binding is made.
 */
package com.galvibex.effectsoftware.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the found views; set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private HomeFragment target;

  /**
   * These nine fields hold the views that got click listeners. Some of them, such as the rob, wx,
   * report and new distribution views, have no field on the fragment, so these references are the
   * only way unbind can reach them.
   */
  private View viewBuildContainer;

  private View viewInformationContainer;

  private View viewBillContainer;

  private View viewMicroExtensionContainer;

  private View viewEmptyViewContainer;

  private View viewRob;

  private View viewWx;

  private View viewReport;

  private View viewNewDistributionContainer;

  /**
   * Every lookup here is required: if an id is missing from source, or the view found there has a
   * different class than the one requested, construction fails with an exception. The quoted text
   * passed with each lookup names the field or method involved and only appears in that failure
   * message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type cast in one call; it is used where the
    // view only fills a field and gets no click listener.
    target.mTvWXTalk = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_micro_extension_title, "field 'mTvWXTalk'", TextView.class);
    target.mTvFollowUpNumber = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_follow_up_number, "field 'mTvFollowUpNumber'", TextView.class);
    target.mTvReported = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_reported_number, "field 'mTvReported'", TextView.class);
    target.mTvVisited = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_visited_number, "field 'mTvVisited'", TextView.class);
    target.mTvConclude = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_concluded_number, "field 'mTvConclude'", TextView.class);
    // Views that need both a field and a listener are found once as a plain View and then cast, so
    // the same instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_home_ll_build_container, "field 'mLlBuildContainer' and method 'onClick'");
    target.mLlBuildContainer = Utils.castView(view, R.id.fragment_home_ll_build_container, "field 'mLlBuildContainer'", LinearLayout.class);
    viewBuildContainer = view;
    // The debouncing listener drops a rapid repeat click before doClick runs, so one tap reaches
    // the fragment once even if the user taps twice quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_ll_information_container, "field 'mLlInformationContainer' and method 'onClick'");
    target.mLlInformationContainer = Utils.castView(view, R.id.fragment_home_ll_information_container, "field 'mLlInformationContainer'", LinearLayout.class);
    viewInformationContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_ll_bill_container, "field 'mLlBillContainer' and method 'onClick'");
    target.mLlBillContainer = Utils.castView(view, R.id.fragment_home_ll_bill_container, "field 'mLlBillContainer'", LinearLayout.class);
    viewBillContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_ll_micro_extension_container, "field 'mLlWXExtension' and method 'onClick'");
    target.mLlWXExtension = Utils.castView(view, R.id.fragment_home_ll_micro_extension_container, "field 'mLlWXExtension'", LinearLayout.class);
    viewMicroExtensionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvClientProject = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_customer_project, "field 'mTvClientProject'", TextView.class);
    target.mTvClientNumber = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_customer_number, "field 'mTvClientNumber'", TextView.class);
    target.mTvClientTime = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_customer_time, "field 'mTvClientTime'", TextView.class);
    target.mTvNewClientCount = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_customer_count, "field 'mTvNewClientCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_rl_empty_view_container, "field 'mCustomerEmptyContainer' and method 'onClick'");
    target.mCustomerEmptyContainer = Utils.castView(view, R.id.fragment_home_rl_empty_view_container, "field 'mCustomerEmptyContainer'", RelativeLayout.class);
    viewEmptyViewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCustomerContainer = Utils.findRequiredViewAsType(source, R.id.fragment_home_rl_customer_view_container, "field 'mCustomerContainer'", RelativeLayout.class);
    target.mIvWX = Utils.findRequiredViewAsType(source, R.id.fragment_home_iv_wx_more, "field 'mIvWX'", ImageView.class);
    target.mIvReoportTag = Utils.findRequiredViewAsType(source, R.id.fragment_home_iv_report_more, "field 'mIvReoportTag'", ImageView.class);
    // From here on the views are only bound to onClick and are not stored on the fragment; if the
    // layout lacks any of them, binding still fails.
    view = Utils.findRequiredView(source, R.id.fragment_home_tv_rob, "method 'onClick'");
    viewRob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_rl_wx, "method 'onClick'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_rl_report, "method 'onClick'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_ll_new_distribution_container, "method 'onClick'");
    viewNewDistributionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once per binding, normally when the fragment's view is torn down, so
   * the fragment does not keep references to a dead view hierarchy.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so a double unbind is reported instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old views be collected even though the fragment
    // object itself lives on.
    target.mTvWXTalk = null;
    target.mTvFollowUpNumber = null;
    target.mTvReported = null;
    target.mTvVisited = null;
    target.mTvConclude = null;
    target.mLlBuildContainer = null;
    target.mLlInformationContainer = null;
    target.mLlBillContainer = null;
    target.mLlWXExtension = null;
    target.mTvClientProject = null;
    target.mTvClientNumber = null;
    target.mTvClientTime = null;
    target.mTvNewClientCount = null;
    target.mCustomerEmptyContainer = null;
    target.mCustomerContainer = null;
    target.mIvWX = null;
    target.mIvReoportTag = null;

    // Detaching each listener breaks the reference from the view back to the anonymous listener,
    // which holds the fragment; each field is then nulled so the binding also drops the view.
    viewBuildContainer.setOnClickListener(null);
    viewBuildContainer = null;
    viewInformationContainer.setOnClickListener(null);
    viewInformationContainer = null;
    viewBillContainer.setOnClickListener(null);
    viewBillContainer = null;
    viewMicroExtensionContainer.setOnClickListener(null);
    viewMicroExtensionContainer = null;
    viewEmptyViewContainer.setOnClickListener(null);
    viewEmptyViewContainer = null;
    viewRob.setOnClickListener(null);
    viewRob = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewNewDistributionContainer.setOnClickListener(null);
    viewNewDistributionContainer = null;
  }
}
