/*
 * Assigns eight views from an inflated layout to fields of NewHomeFragmentBack and clears those
 * fields again on unbind, with no click handling. The constructor must run before the fragment
 * uses any of these fields, and unbind may be called only once.
 */
package com.galvibex.effectsoftware.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvetix.widget.NoScrollGridView;

import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.LineScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHomeFragmentBack_ViewBinding implements Unbinder {
  private NewHomeFragmentBack target;

  /**
   * Lookups run in field order. A missing id or mismatched view type throws from that lookup,
   * leaving the fields bound before it already set.
   */
  public NewHomeFragmentBack_ViewBinding(NewHomeFragmentBack target, View source) {
    this.target = target;

    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.frag_home_convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mNewsVf = Utils.findRequiredViewAsType(source, R.id.frag_home_vf_news, "field 'mNewsVf'", ViewFlipper.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.frag_home_vp_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mReportVf = Utils.findRequiredViewAsType(source, R.id.frag_home_vf_report, "field 'mReportVf'", ViewFlipper.class);
    // The field receives a LineScrollGridView, so the fragment's declared field type must accept
    // that class.
    target.mNoScrollGridView = Utils.findRequiredViewAsType(source, R.id.frag_home_gv_btn, "field 'mNoScrollGridView'", LineScrollGridView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.frag_home_sv, "field 'mScrollView'", ScrollView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_home_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mGvStatistic = Utils.findRequiredViewAsType(source, R.id.frag_home_statistic_gv, "field 'mGvStatistic'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    NewHomeFragmentBack target = this.target;
    // A null target means unbind already ran; this.target is cleared before the fields so a repeat
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConvenientBanner = null;
    target.mNewsVf = null;
    target.mViewPagerIndicator = null;
    target.mReportVf = null;
    target.mNoScrollGridView = null;
    target.mScrollView = null;
    target.mSmartRefreshLayout = null;
    target.mGvStatistic = null;
  }
}
