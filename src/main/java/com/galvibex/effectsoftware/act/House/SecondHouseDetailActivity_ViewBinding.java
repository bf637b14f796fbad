/*
 * Binds the detail screen's views from a layout into fields of a SecondHouseDetailActivity and
 * routes clicks on four views to that activity's single onClick method. The constructor does every
 * lookup and wires every listener in one pass. unbind later nulls the same fields and detaches
 * those listeners. The four private View fields exist only so unbind can reach the views whose
 * listeners it must remove, and two of those views have no field on the activity. unbind may run
 * once per binding; a second call throws.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SecondHouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and the null value is how a
   * repeated unbind is detected.
   */
  private SecondHouseDetailActivity target;

  private View viewOffShop;

  private View viewEdit;

  private View viewShare;

  private View viewBack;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public SecondHouseDetailActivity_ViewBinding(SecondHouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondHouseDetailActivity_ViewBinding(final SecondHouseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from source or the view is not of the requested class. A layout change that drops or
    // retypes one of these ids therefore fails at bind time.
    target.mHouseBanner = Utils.findRequiredViewAsType(source, R.id.house_banner, "field 'mHouseBanner'", ViewPager.class);
    target.mHouseTitleTv = Utils.findRequiredViewAsType(source, R.id.house_title_tv, "field 'mHouseTitleTv'", TextView.class);
    target.mHouseTag = Utils.findRequiredViewAsType(source, R.id.house_tag, "field 'mHouseTag'", TagFlowLayout.class);
    target.mHousePriceBoldTv = Utils.findRequiredViewAsType(source, R.id.house_price_bold_tv, "field 'mHousePriceBoldTv'", TextView.class);
    target.mHousePriceTv = Utils.findRequiredViewAsType(source, R.id.house_price_tv, "field 'mHousePriceTv'", TextView.class);
    target.mHouseTypeBoldTv = Utils.findRequiredViewAsType(source, R.id.house_type_bold_tv, "field 'mHouseTypeBoldTv'", TextView.class);
    target.mHouseAreaBoldTv = Utils.findRequiredViewAsType(source, R.id.house_area_bold_tv, "field 'mHouseAreaBoldTv'", TextView.class);
    target.mCommunityNameTv = Utils.findRequiredViewAsType(source, R.id.community_name_tv, "field 'mCommunityNameTv'", TextView.class);
    target.mHouseDirectionTv = Utils.findRequiredViewAsType(source, R.id.house_direction_tv, "field 'mHouseDirectionTv'", TextView.class);
    target.mHouseElevatorTv = Utils.findRequiredViewAsType(source, R.id.house_elevator_tv, "field 'mHouseElevatorTv'", TextView.class);
    target.mHouseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'mHouseTypeTv'", TextView.class);
    target.mHouseNumTv = Utils.findRequiredViewAsType(source, R.id.house_num_tv, "field 'mHouseNumTv'", TextView.class);
    target.mHouseDeractionTv = Utils.findRequiredViewAsType(source, R.id.house_deraction_tv, "field 'mHouseDeractionTv'", TextView.class);
    target.mSchoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'mSchoolTv'", TextView.class);
    target.mHouseTimeTv = Utils.findRequiredViewAsType(source, R.id.house_time_tv, "field 'mHouseTimeTv'", TextView.class);
    target.mHouseDetailTv = Utils.findRequiredViewAsType(source, R.id.house_detail_tv, "field 'mHouseDetailTv'", TextView.class);
    target.mBannerPagerTv = Utils.findRequiredViewAsType(source, R.id.banner_pager_tv, "field 'mBannerPagerTv'", TextView.class);
    target.mMulFormTv = Utils.findRequiredViewAsType(source, R.id.mul_form_wv, "field 'mMulFormTv'", WebView.class);
    // The view is found once, then both cast into the field and given a listener. The description
    // string names both uses, so an error for a missing id reports them together.
    view = Utils.findRequiredView(source, R.id.off_shop, "field 'mOffShopTv' and method 'onClick'");
    target.mOffShopTv = Utils.castView(view, R.id.off_shop, "field 'mOffShopTv'", TextView.class);
    viewOffShop = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // reaches onClick once. The activity tells the four click sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mul_emtpy_ll = Utils.findRequiredView(source, R.id.mul_empty_ll, "field 'mul_emtpy_ll'");
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.layout_search_empty_tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.second_hand_share_ll, "field 'llShare' and method 'onClick'");
    target.llShare = Utils.castView(view, R.id.second_hand_share_ll, "field 'llShare'", LinearLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit and back views are wired for clicks only. The activity keeps no field for them, so
    // the binding's own fields are the only references unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.second_hand_edit_ll, "method 'onClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SecondHouseDetailActivity target = this.target;
    // Copying target to a local and nulling the field before clearing anything makes a repeated
    // unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHouseBanner = null;
    target.mHouseTitleTv = null;
    target.mHouseTag = null;
    target.mHousePriceBoldTv = null;
    target.mHousePriceTv = null;
    target.mHouseTypeBoldTv = null;
    target.mHouseAreaBoldTv = null;
    target.mCommunityNameTv = null;
    target.mHouseDirectionTv = null;
    target.mHouseElevatorTv = null;
    target.mHouseTypeTv = null;
    target.mHouseNumTv = null;
    target.mHouseDeractionTv = null;
    target.mSchoolTv = null;
    target.mHouseTimeTv = null;
    target.mHouseDetailTv = null;
    target.mBannerPagerTv = null;
    target.mMulFormTv = null;
    target.mOffShopTv = null;
    target.mul_emtpy_ll = null;
    target.emptyTv = null;
    target.llShare = null;

    // Detaching the listeners matters because the anonymous listeners capture target, and the
    // views would otherwise keep the activity reachable through them.
    viewOffShop.setOnClickListener(null);
    viewOffShop = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
