/*
 * Binds HouseSourceFragment to its layout: the constructor looks up every required view by id,
 * writes it into the fragment's fields, and gives eleven views click listeners that all call the
 * fragment's single onClick(View). The binding keeps the clicked-on views in its own fields so
 * unbind can detach the listeners and then null everything. Construction and unbind must pair one
 * to one; a second unbind throws.
 */
package com.galvibex.effectsoftware.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HouseSourceFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  private HouseSourceFragment target;

  /**
   * Each of these eleven fields is a view that received a click listener; unbind walks them to
   * remove those listeners.
   */
  private View viewSearchClear;

  private View viewSaleState;

  private View viewNetwork;

  private View viewFillHouse;

  private View viewTitleAddHouse;

  private View viewTitleLeft;

  private View viewChooseAction;

  private View viewAreaState;

  private View viewHouseTypeSale;

  private View viewMoreState;

  private View viewAddNewSecondHouse;

  /**
   * All lookups are required, so a layout missing any of these ids, or holding a view of another
   * class under one of them, makes this constructor throw with a message built from the quoted
   * field or method name.
   */
  public HouseSourceFragment_ViewBinding(final HouseSourceFragment target, View source) {
    this.target = target;

    View view;
    // The search text field gets no listener here, so any text handling must be set up by the
    // fragment itself.
    target.mCustomerSearchEt = Utils.findRequiredViewAsType(source, R.id.customer_search_et, "field 'mCustomerSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_search_iv_clear, "field 'mSearchIvClear' and method 'onClick'");
    target.mSearchIvClear = Utils.castView(view, R.id.customer_search_iv_clear, "field 'mSearchIvClear'", ImageView.class);
    viewSearchClear = view;
    // Clicks pass through a debouncing listener, which ignores a quick second click, then reach
    // the fragment's shared onClick, which must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshRv = Utils.findRequiredViewAsType(source, R.id.refresh_rv, "field 'mRefreshRv'", SwipeRecyclerView.class);
    // The field and the listener share one lookup so the listener is attached to the exact
    // instance the fragment holds.
    view = Utils.findRequiredView(source, R.id.sale_state_fl, "field 'mCustomLevelFl' and method 'onClick'");
    // The view is assigned without a cast, so the fragment field must be declared as View or a
    // supertype; only the View API is available through it.
    target.mCustomLevelFl = view;
    viewSaleState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSaleStateTv = Utils.findRequiredViewAsType(source, R.id.sale_state_tv, "field 'mSaleStateTv'", TextView.class);
    target.mSaleStateIv = Utils.findRequiredViewAsType(source, R.id.sale_state_iv, "field 'mSaleStateIv'", ImageView.class);
    target.mAreaStateTv = Utils.findRequiredViewAsType(source, R.id.area_state_tv, "field 'mAreaStateTv'", TextView.class);
    target.mAreaStateIv = Utils.findRequiredViewAsType(source, R.id.area_state_iv, "field 'mAreaStateIv'", ImageView.class);
    target.mTypeStateTv = Utils.findRequiredViewAsType(source, R.id.tye_state_tv, "field 'mTypeStateTv'", TextView.class);
    target.mMoreStateTv = Utils.findRequiredViewAsType(source, R.id.more_state_tv, "field 'mMoreStateTv'", TextView.class);
    target.mCustomSortLl = Utils.findRequiredViewAsType(source, R.id.custom_sort_ll, "field 'mCustomSortLl'", LinearLayout.class);
    target.mSmartRf = Utils.findRequiredViewAsType(source, R.id.smart_rf, "field 'mSmartRf'", SmartRefreshLayout.class);
    // The empty view and its text are bound like any other view and must exist in the layout even
    // when the list has data.
    target.emptyViewContainer = Utils.findRequiredView(source, R.id.second_hand_empty_ll, "field 'emptyViewContainer'");
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.layout_page_status_empty_tv, "field 'mEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_sort_network_ll, "field 'mNetworkLl' and method 'onClick'");
    target.mNetworkLl = view;
    viewNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChooseView = Utils.findRequiredView(source, R.id.choose_ll, "field 'mChooseView'");
    // The fill-house view is both exposed to the fragment and clickable; like the sale-state view
    // it is stored uncast.
    view = Utils.findRequiredView(source, R.id.fill_house_tv, "field 'mFillHouseTv' and method 'onClick'");
    target.mFillHouseTv = view;
    viewFillHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This placeholder view is bound but given no listener.
    target.mPlaceHolderView = Utils.findRequiredView(source, R.id.fill_house_view, "field 'mPlaceHolderView'");
    view = Utils.findRequiredView(source, R.id.title_add_house, "field 'mTitleAddHouseTv' and method 'onClick'");
    target.mTitleAddHouseTv = Utils.castView(view, R.id.title_add_house, "field 'mTitleAddHouseTv'", TextView.class);
    viewTitleAddHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChooseNumTv = Utils.findRequiredViewAsType(source, R.id.choose_num_tv, "field 'mChooseNumTv'", TextView.class);
    // The left title view comes from a shared title layout id, so the fragment's layout must
    // include that title layout for this lookup to succeed.
    view = Utils.findRequiredView(source, R.id.layout_common_title_tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.layout_common_title_tv_left, "field 'mTvLeft'", TextView.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining five clickable views are bound for clicks only and have no fragment field; the
    // binding's own fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.choose_action_tv, "method 'onClick'");
    viewChooseAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_state_fl, "method 'onClick'");
    viewAreaState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_type_sale_fl, "method 'onClick'");
    viewHouseTypeSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_state_fl, "method 'onClick'");
    viewMoreState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_second_house, "method 'onClick'");
    viewAddNewSecondHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses the constructor: it first takes and clears target, then nulls all the fragment fields
   * it set, then removes the listeners and drops the views it kept.
   */
  @Override
  public void unbind() {
    HouseSourceFragment target = this.target;
    // Calling unbind twice reaches this line with target already null and throws, so a double
    // unbind is reported instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerSearchEt = null;
    target.mSearchIvClear = null;
    target.mRefreshRv = null;
    target.mCustomLevelFl = null;
    target.mSaleStateTv = null;
    target.mSaleStateIv = null;
    target.mAreaStateTv = null;
    target.mAreaStateIv = null;
    target.mTypeStateTv = null;
    target.mMoreStateTv = null;
    target.mCustomSortLl = null;
    target.mSmartRf = null;
    target.emptyViewContainer = null;
    target.mEmptyTv = null;
    target.mNetworkLl = null;
    target.mChooseView = null;
    target.mFillHouseTv = null;
    target.mPlaceHolderView = null;
    target.mTitleAddHouseTv = null;
    target.mChooseNumTv = null;
    target.mTvLeft = null;

    // Every listener captures the fragment, so it is removed before each view reference is nulled;
    // otherwise a view that outlives the fragment could keep the fragment reachable.
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewSaleState.setOnClickListener(null);
    viewSaleState = null;
    viewNetwork.setOnClickListener(null);
    viewNetwork = null;
    viewFillHouse.setOnClickListener(null);
    viewFillHouse = null;
    viewTitleAddHouse.setOnClickListener(null);
    viewTitleAddHouse = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewChooseAction.setOnClickListener(null);
    viewChooseAction = null;
    viewAreaState.setOnClickListener(null);
    viewAreaState = null;
    viewHouseTypeSale.setOnClickListener(null);
    viewHouseTypeSale = null;
    viewMoreState.setOnClickListener(null);
    viewMoreState = null;
    viewAddNewSecondHouse.setOnClickListener(null);
    viewAddNewSecondHouse = null;
  }
}
