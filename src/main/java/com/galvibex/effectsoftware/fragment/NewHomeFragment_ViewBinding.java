/*
 * Binds seventeen views of NewHomeFragment from an inflated layout and routes clicks from two
 * MoreArrowView widgets to the fragment's onClick, using ButterKnife's binding helpers. The
 * constructor assigns each field in lookup order and attaches listeners as it reaches the two
 * clickable views. unbind nulls every field and then detaches both listeners. The binding keeps
 * the clickable views itself because the fragment's copies are already null when the listeners are
 * removed.
 */
package com.galvibex.effectsoftware.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvetix.widget.NoScrollGridView;

import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.LineScrollGridView;
import com.galvibex.effectsoftware.widget.MoreArrowView;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private NewHomeFragment target;

  /**
   * Untyped references to the two clickable views, used only by unbind to remove their listeners.
   */
  private View mMavTrailView;
  private View mMavHouseView;

  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // Holds the raw lookup result so the same view can be cast for a field and also given a
    // listener.
    View view;
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.frag_home_convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mNewsVf = Utils.findRequiredViewAsType(source, R.id.frag_home_vf_news, "field 'mNewsVf'", ViewFlipper.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.frag_home_vp_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mReportVf = Utils.findRequiredViewAsType(source, R.id.frag_home_vf_report, "field 'mReportVf'", ViewFlipper.class);
    target.mNoScrollGridView = Utils.findRequiredViewAsType(source, R.id.frag_home_gv_btn, "field 'mNoScrollGridView'", LineScrollGridView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.frag_home_sv, "field 'mScrollView'", ScrollView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_home_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mGvStatistic = Utils.findRequiredViewAsType(source, R.id.frag_home_statistic_gv, "field 'mGvStatistic'", NoScrollGridView.class);
    target.mGvHouse = Utils.findRequiredViewAsType(source, R.id.frag_home_sgv_house_build, "field 'mGvHouse'", NoScrollGridView.class);
    target.mGvMine = Utils.findRequiredViewAsType(source, R.id.frag_home_sgv_mine, "field 'mGvMine'", NoScrollGridView.class);
    target.mRvNewFunction = Utils.findRequiredViewAsType(source, R.id.frag_home_rv_new_function, "field 'mRvNewFunction'", RecyclerView.class);
    target.mRvTrail = Utils.findRequiredViewAsType(source, R.id.frag_home_rv_visitor_trail, "field 'mRvTrail'", NoScrollRecyclerView.class);
    // Found as a plain View first; a missing id throws here with a message naming both the field
    // and the onClick method.
    view = Utils.findRequiredView(source, R.id.frag_home_mav_visitor_trail, "field 'mMavTrail' and method 'onClick'");
    // castView throws if the view is not a MoreArrowView, so the field never holds a view of
    // another type.
    target.mMavTrail = Utils.castView(view, R.id.frag_home_mav_visitor_trail, "field 'mMavTrail'", MoreArrowView.class);
    mMavTrailView = view;
    // Debouncing drops a repeat click arriving before the previous one is handled. Passing the
    // view lets the shared onClick distinguish the trail arrow from the house arrow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTrail = Utils.findRequiredViewAsType(source, R.id.frag_home_ll_visitor_trail, "field 'mLlTrail'", LinearLayout.class);
    target.mRvHouse = Utils.findRequiredViewAsType(source, R.id.frag_home_rv_house, "field 'mRvHouse'", NoScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frag_home_mav_house, "field 'mMavHouse' and method 'onClick'");
    target.mMavHouse = Utils.castView(view, R.id.frag_home_mav_house, "field 'mMavHouse'", MoreArrowView.class);
    mMavHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlHouse = Utils.findRequiredViewAsType(source, R.id.frag_home_ll_house, "field 'mLlHouse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // Throws on a second call, since the first call nulled this.target before clearing any field.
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
    target.mGvHouse = null;
    target.mGvMine = null;
    target.mRvNewFunction = null;
    target.mRvTrail = null;
    target.mMavTrail = null;
    target.mLlTrail = null;
    target.mRvHouse = null;
    target.mMavHouse = null;
    target.mLlHouse = null;

    // Both listeners capture target, so detaching them stops the views from keeping the fragment
    // reachable after unbind.
    mMavTrailView.setOnClickListener(null);
    mMavTrailView = null;
    mMavHouseView.setOnClickListener(null);
    mMavHouseView = null;
  }
}
