/*
 * Looks up the house detail screen's views under a root view, checks their types and assigns them
 * to the activity's fields, then gives five of those views debounced click listeners that all call
 * the activity's onClick. The single-argument constructor uses the window's decor view as the
 * root, so the layout must already be set. The five view fields keep the views that received
 * listeners, because three of them have no field on the activity and unbind still has to detach
 * them. unbind clears the activity's fields and those listeners, and it may run only once.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewHouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker a second unbind call checks before throwing.
   */
  private NewHouseDetailActivity target;

  /**
   * One of the five views kept only so unbind can remove its click listener, since the listener's
   * anonymous class holds the activity.
   */
  private View view2131296447;

  private View view2131297133;

  private View view2131297229;

  private View view2131296973;

  private View view2131297509;

  public NewHouseDetailActivity_ViewBinding(NewHouseDetailActivity target) {
    // The decor view is the window's whole tree, so every id below is searched across the full
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous click listeners below capture it.
   */
  public NewHouseDetailActivity_ViewBinding(final NewHouseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view is of another type, and the
    // quoted text names the field in that error, so a layout change breaks here rather than later
    // in the activity.
    target.mHouseTitleTv = Utils.findRequiredViewAsType(source, R.id.house_title_tv, "field 'mHouseTitleTv'", TextView.class);
    target.mHouseTag = Utils.findRequiredViewAsType(source, R.id.house_tag, "field 'mHouseTag'", TagFlowLayout.class);
    target.mHousePriceBoldTv = Utils.findRequiredViewAsType(source, R.id.house_price_bold_tv, "field 'mHousePriceBoldTv'", TextView.class);
    target.mHousePriceTv = Utils.findRequiredViewAsType(source, R.id.house_price_tv, "field 'mHousePriceTv'", TextView.class);
    target.mHouseTypeBoldTv = Utils.findRequiredViewAsType(source, R.id.house_type_bold_tv, "field 'mHouseTypeBoldTv'", TextView.class);
    target.mHouseAreaBoldTv = Utils.findRequiredViewAsType(source, R.id.house_area_bold_tv, "field 'mHouseAreaBoldTv'", TextView.class);
    target.mHouseAgeTv = Utils.findRequiredViewAsType(source, R.id.house_age_tv, "field 'mHouseAgeTv'", TextView.class);
    target.mHouseDirectionTv = Utils.findRequiredViewAsType(source, R.id.house_direction_tv, "field 'mHouseDirectionTv'", TextView.class);
    target.mHouseElevatorTv = Utils.findRequiredViewAsType(source, R.id.house_elevator_tv, "field 'mHouseElevatorTv'", TextView.class);
    target.mHouseTypeTv = Utils.findRequiredViewAsType(source, R.id.house_type_tv, "field 'mHouseTypeTv'", TextView.class);
    target.mHouseNumTv = Utils.findRequiredViewAsType(source, R.id.house_num_tv, "field 'mHouseNumTv'", TextView.class);
    target.mHouseDeractionTv = Utils.findRequiredViewAsType(source, R.id.house_deraction_tv, "field 'mHouseDeractionTv'", TextView.class);
    target.mSchoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'mSchoolTv'", TextView.class);
    target.mHouseTimeTv = Utils.findRequiredViewAsType(source, R.id.house_time_tv, "field 'mHouseTimeTv'", TextView.class);
    target.mHouseDetailTv = Utils.findRequiredViewAsType(source, R.id.house_detail_tv, "field 'mHouseDetailTv'", TextView.class);
    target.mHouseLoanTv = Utils.findRequiredViewAsType(source, R.id.house_loan_tv, "field 'mHouseLoanTv'", TextView.class);
    target.mHouseCarTv = Utils.findRequiredViewAsType(source, R.id.house_car_tv, "field 'mHouseCarTv'", TextView.class);
    target.mHouseOnlyTv = Utils.findRequiredViewAsType(source, R.id.house_only_tv, "field 'mHouseOnlyTv'", TextView.class);
    target.mHouseCertTv = Utils.findRequiredViewAsType(source, R.id.house_cert_tv, "field 'mHouseCertTv'", TextView.class);
    target.mHousePublishTimeTv = Utils.findRequiredViewAsType(source, R.id.house_publish_time_tv, "field 'mHousePublishTimeTv'", TextView.class);
    target.mHouseOwnerTv = Utils.findRequiredViewAsType(source, R.id.house_owner_tv, "field 'mHouseOwnerTv'", TextView.class);
    target.mMyHouseNumTv = Utils.findRequiredViewAsType(source, R.id.my_house_num_tv, "field 'mMyHouseNumTv'", TextView.class);
    target.mHouseKeyTv = Utils.findRequiredViewAsType(source, R.id.house_key_tv, "field 'mHouseKeyTv'", TextView.class);
    target.mHouseCanSee = Utils.findRequiredViewAsType(source, R.id.house_can_see, "field 'mHouseCanSee'", ImageView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.mCommunityTypeTv = Utils.findRequiredViewAsType(source, R.id.community_type_tv, "field 'mCommunityTypeTv'", TextView.class);
    target.mCommunityAgeTv = Utils.findRequiredViewAsType(source, R.id.community_age_tv, "field 'mCommunityAgeTv'", TextView.class);
    target.mCommunityToolTv = Utils.findRequiredViewAsType(source, R.id.community_tool_tv, "field 'mCommunityToolTv'", TextView.class);
    target.mCommunityRoomTv = Utils.findRequiredViewAsType(source, R.id.community_room_tv, "field 'mCommunityRoomTv'", TextView.class);
    target.mCommunityGreenTv = Utils.findRequiredViewAsType(source, R.id.community_green_tv, "field 'mCommunityGreenTv'", TextView.class);
    target.mCommunityPayTv = Utils.findRequiredViewAsType(source, R.id.community_pay_tv, "field 'mCommunityPayTv'", TextView.class);
    target.mCommunityBuilderTv = Utils.findRequiredViewAsType(source, R.id.community_builder_tv, "field 'mCommunityBuilderTv'", TextView.class);
    // The field receives a WebView from the mul_form_wv id, whatever its name suggests.
    target.mMulFormTv = Utils.findRequiredViewAsType(source, R.id.mul_form_wv, "field 'mMulFormTv'", WebView.class);
    // Untyped lookups leave these fields as plain View, so only View methods such as visibility
    // work on them without a cast.
    target.mWebViewRl = Utils.findRequiredView(source, R.id.webview_rl, "field 'mWebViewRl'");
    target.latestUpdateTv = Utils.findRequiredViewAsType(source, R.id.latest_update_tv, "field 'latestUpdateTv'", TextView.class);
    target.mHouseDetailContainer = Utils.findRequiredView(source, R.id.house_detail_container, "field 'mHouseDetailContainer'");
    target.mul_emtpy_ll = Utils.findRequiredView(source, R.id.mul_empty_ll, "field 'mul_emtpy_ll'");
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.layout_search_empty_tv, "field 'emptyTv'", TextView.class);
    // One lookup serves both a field and a listener, so the error text names both; castView then
    // checks the same view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.second_hand_share_ll, "field 'llShare' and method 'onClick'");
    target.llShare = Utils.castView(view, R.id.second_hand_share_ll, "field 'llShare'", LinearLayout.class);
    view2131297229 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a double tap
    // reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which must tell the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_extra_tv, "field 'mHouseExtraTv' and method 'onClick'");
    target.mHouseExtraTv = Utils.castView(view, R.id.house_extra_tv, "field 'mHouseExtraTv'", TextView.class);
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener-only views: the activity gets no field for them, and the reference lives only in
    // this class for unbind.
    view = Utils.findRequiredView(source, R.id.house_edit_tv, "method 'onClick'");
    view2131297133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_can_see_ll, "method 'onClick'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_hand_edit_ll, "method 'onClick'");
    view2131297509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHouseDetailActivity target = this.target;
    // Read and null the target before clearing anything, so a repeated unbind fails fast instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of a layout that is going away.
    target.mHouseTitleTv = null;
    target.mHouseTag = null;
    target.mHousePriceBoldTv = null;
    target.mHousePriceTv = null;
    target.mHouseTypeBoldTv = null;
    target.mHouseAreaBoldTv = null;
    target.mHouseAgeTv = null;
    target.mHouseDirectionTv = null;
    target.mHouseElevatorTv = null;
    target.mHouseTypeTv = null;
    target.mHouseNumTv = null;
    target.mHouseDeractionTv = null;
    target.mSchoolTv = null;
    target.mHouseTimeTv = null;
    target.mHouseDetailTv = null;
    target.mHouseLoanTv = null;
    target.mHouseCarTv = null;
    target.mHouseOnlyTv = null;
    target.mHouseCertTv = null;
    target.mHousePublishTimeTv = null;
    target.mHouseOwnerTv = null;
    target.mMyHouseNumTv = null;
    target.mHouseKeyTv = null;
    target.mHouseCanSee = null;
    target.mAddressTv = null;
    target.mRecyclerView = null;
    target.mCommunityTypeTv = null;
    target.mCommunityAgeTv = null;
    target.mCommunityToolTv = null;
    target.mCommunityRoomTv = null;
    target.mCommunityGreenTv = null;
    target.mCommunityPayTv = null;
    target.mCommunityBuilderTv = null;
    target.mMulFormTv = null;
    target.mWebViewRl = null;
    target.latestUpdateTv = null;
    target.mHouseDetailContainer = null;
    target.mul_emtpy_ll = null;
    target.emptyTv = null;
    target.llShare = null;
    target.mHouseExtraTv = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // captured target.
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131297509.setOnClickListener(null);
    view2131297509 = null;
  }
}
