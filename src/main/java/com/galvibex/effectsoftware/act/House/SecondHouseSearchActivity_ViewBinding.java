/*
 * Connects SecondHouseSearchActivity to its layout. The two-argument constructor looks up each
 * view under a root and stores it in the activity's fields. It also hangs a debouncing listener on
 * three of those views, and each listener forwards to the activity's onClick(View). Those three
 * views are kept here as well, because unbind() must take the listeners off them again after
 * nulling the activity's fields. unbind() may run only once per binding.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the search screen's views and routes clear, cancel and clear-history taps to onClick.
 * Every id is required.
 */
public class SecondHouseSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null here marks a binding that is already
   * released.
   */
  private SecondHouseSearchActivity target;

  /**
   * Each of these is kept only so unbind() can detach the click listener from the same view it was
   * set on.
   */
  private View viewActSecondHouseSearchIvClear;
  private View viewActSecondHouseSearchTvCancel;
  private View viewActSecondHouseSearchTvClearHistory;

  /**
   * Binds against the window's decor view, so the activity's content view must be set before this
   * runs, or the required lookups fail.
   */
  public SecondHouseSearchActivity_ViewBinding(SecondHouseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecondHouseSearchActivity_ViewBinding(final SecondHouseSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.act_second_house_search_et, "field 'mSearchEt'", EditText.class);
    target.mHistoryLl = Utils.findRequiredViewAsType(source, R.id.act_second_house_search_ll_history, "field 'mHistoryLl'", LinearLayout.class);
    target.mHistoryTfl = Utils.findRequiredViewAsType(source, R.id.act_second_house_search_tfl_history, "field 'mHistoryTfl'", TagFlowLayout.class);
    target.mResultContainer = Utils.findRequiredView(source, R.id.act_second_house_search_ll_result, "field 'mResultContainer'");
    target.mSmartRf = Utils.findRequiredViewAsType(source, R.id.act_second_house_search_smart_rf, "field 'mSmartRf'", SmartRefreshLayout.class);
    target.mResultRv = Utils.findRequiredViewAsType(source, R.id.act_second_house_search_rv, "field 'mResultRv'", RecyclerView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.act_second_house_search_tv_empty, "field 'mEmptyTv'", TextView.class);
    // The clear icon is both a field and a click target. It is looked up once as a plain View and
    // cast to ImageView for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.act_second_house_search_iv_clear, "field 'mSearchIvClear' and method 'onClick'");
    target.mSearchIvClear = Utils.castView(view, R.id.act_second_house_search_iv_clear, "field 'mSearchIvClear'", ImageView.class);
    viewActSecondHouseSearchIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel and clear-history have no field on the activity. They are looked up only to attach
    // the listener, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.act_second_house_search_tv_cancel, "method 'onClick'");
    viewActSecondHouseSearchTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_second_house_search_tv_clear_history, "method 'onClick'");
    viewActSecondHouseSearchTvClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecondHouseSearchActivity target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mSearchIvClear = null;
    target.mHistoryLl = null;
    target.mHistoryTfl = null;
    target.mResultContainer = null;
    target.mSmartRf = null;
    target.mResultRv = null;
    target.mEmptyTv = null;
    // Removing the listeners drops the anonymous classes that still hold the activity, so these
    // views no longer reach it.
    viewActSecondHouseSearchIvClear.setOnClickListener(null);
    viewActSecondHouseSearchIvClear = null;
    viewActSecondHouseSearchTvCancel.setOnClickListener(null);
    viewActSecondHouseSearchTvCancel = null;
    viewActSecondHouseSearchTvClearHistory.setOnClickListener(null);
    viewActSecondHouseSearchTvClearHistory = null;
  }
}
