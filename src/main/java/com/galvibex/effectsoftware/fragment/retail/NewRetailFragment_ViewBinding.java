/*
 * Binds the fragment's retail-screen views from the inflated layout root into its fields, then
 * wires six of them to the fragment's single onClick handler through debouncing listeners. The
 * constructor must run against the inflated root before the fragment touches any bound field. Each
 * lookup fails with an exception whose message quotes the field description when the id is absent
 * or the view has the wrong type. The six clickable views are also kept here, so unbind can detach
 * their listeners after nulling every fragment field. A binding can be unbound only once.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.CustomViewPager;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewRetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind nulls it, and the null then marks the binding as
   * already cleared.
   */
  private NewRetailFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the fragment holds its own cast
   * reference in mLlChargeScheme.
   */
  private View chargeSchemeView;

  private View houseArrowView;

  private View reportArrowView;

  private View reportRuleView;

  private View visitRuleView;

  private View chargeRuleView;

  public NewRetailFragment_ViewBinding(final NewRetailFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that both fills a field and receives a click
    // listener.
    View view;
    target.mTvChargePrice = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_tv_charge, "field 'mTvChargePrice'", TextView.class);
    target.mTvChargePriceUnit = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_tv_charge_unit, "field 'mTvChargePriceUnit'", TextView.class);
    target.mTvScheme = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_tv_scheme, "field 'mTvScheme'", TextView.class);
    target.mIvChargeArrow = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_iv_charge_arrow, "field 'mIvChargeArrow'", ImageView.class);
    target.mRlChargeContainer = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_rl_charge_container, "field 'mRlChargeContainer'", RelativeLayout.class);
    // Looked up as a plain View first so the same object can be cast into the field, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.frag_new_retail_ll_charge_scheme_container, "field 'mLlChargeScheme' and method 'onClick'");
    target.mLlChargeScheme = Utils.castView(view, R.id.frag_new_retail_ll_charge_scheme_container, "field 'mLlChargeScheme'", LinearLayout.class);
    chargeSchemeView = view;
    // The debouncing listener suppresses a repeat click arriving in quick succession. All six
    // listeners call the same target.onClick, so that method has to tell the sources apart from
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlHouseContainer = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_ll_house_container, "field 'mLlHouseContainer'", LinearLayout.class);
    // The house "more" container is clickable, while the house container and list bound around it
    // are not.
    view = Utils.findRequiredView(source, R.id.frag_new_retail_ll_house_more_container, "field 'mLlHouseArrow' and method 'onClick'");
    target.mLlHouseArrow = Utils.castView(view, R.id.frag_new_retail_ll_house_more_container, "field 'mLlHouseArrow'", LinearLayout.class);
    houseArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLvHouse = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_lv_house, "field 'mLvHouse'", NoScrollRecyclerView.class);
    target.mLlReportContainer = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_ll_report_container, "field 'mLlReportContainer'", LinearLayout.class);
    target.mLvReport = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_lv_report, "field 'mLvReport'", NoScrollRecyclerView.class);
    // Same pattern for the report "more" container: field, stored view and onClick listener.
    view = Utils.findRequiredView(source, R.id.frag_new_retail_ll_report_more_container, "field 'mLlReportArrow' and method 'onClick'");
    target.mLlReportArrow = Utils.castView(view, R.id.frag_new_retail_ll_report_more_container, "field 'mLlReportArrow'", LinearLayout.class);
    reportArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvReportCount = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_tv_report_more, "field 'mTvReportCount'", TextView.class);
    target.mRvChannel = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_lv_channel, "field 'mRvChannel'", NoScrollRecyclerView.class);
    target.mllChannelContainer = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_ll_channel_container, "field 'mllChannelContainer'", LinearLayout.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_vp_indicator, "field 'mViewPagerIndicator'", MagicIndicator.class);
    // Pager for the rule pages, paired with the indicator bound on the line above.
    target.mVpRule = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_vp, "field 'mVpRule'", CustomViewPager.class);
    target.mLlReportExplain = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_ll_report_explain, "field 'mLlReportExplain'", LinearLayout.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_tv_report_explain, "field 'mTvExplain'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.frag_new_retail_tv_content, "field 'mTvContent'", TextView.class);
    // The three rule tabs (report, visit, charge) follow the same field, stored view and onClick
    // pattern as the containers above.
    view = Utils.findRequiredView(source, R.id.frag_new_retail_tv_tab_report, "field 'mTvReportRule' and method 'onClick'");
    target.mTvReportRule = Utils.castView(view, R.id.frag_new_retail_tv_tab_report, "field 'mTvReportRule'", TextView.class);
    reportRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_new_retail_tv_tab_visit, "field 'mTvVisitRule' and method 'onClick'");
    target.mTvVisitRule = Utils.castView(view, R.id.frag_new_retail_tv_tab_visit, "field 'mTvVisitRule'", TextView.class);
    visitRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_new_retail_tv_tab_charge, "field 'mTvChargeRule' and method 'onClick'");
    target.mTvChargeRule = Utils.castView(view, R.id.frag_new_retail_tv_tab_charge, "field 'mTvChargeRule'", TextView.class);
    chargeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewRetailFragment target = this.target;
    // A second unbind throws, so each binding has to be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even a failure later in this method leaves the
    // binding marked as cleared.
    this.target = null;

    // Nulling the fields drops the fragment's references to views from a layout that is being torn
    // down.
    target.mTvChargePrice = null;
    target.mTvChargePriceUnit = null;
    target.mTvScheme = null;
    target.mIvChargeArrow = null;
    target.mRlChargeContainer = null;
    target.mLlChargeScheme = null;
    target.mLlHouseContainer = null;
    target.mLlHouseArrow = null;
    target.mLvHouse = null;
    target.mLlReportContainer = null;
    target.mLvReport = null;
    target.mLlReportArrow = null;
    target.mTvReportCount = null;
    target.mRvChannel = null;
    target.mllChannelContainer = null;
    target.mViewPagerIndicator = null;
    target.mVpRule = null;
    target.mLlReportExplain = null;
    target.mTvExplain = null;
    target.mTvContent = null;
    target.mTvReportRule = null;
    target.mTvVisitRule = null;
    target.mTvChargeRule = null;

    // Listeners are detached because each anonymous listener captures the fragment; the stored
    // views are then nulled as well.
    chargeSchemeView.setOnClickListener(null);
    chargeSchemeView = null;
    houseArrowView.setOnClickListener(null);
    houseArrowView = null;
    reportArrowView.setOnClickListener(null);
    reportArrowView = null;
    reportRuleView.setOnClickListener(null);
    reportRuleView = null;
    visitRuleView.setOnClickListener(null);
    visitRuleView = null;
    chargeRuleView.setOnClickListener(null);
    chargeRuleView = null;
  }
}
