/*
 * Wires CustomerSearchActivity's annotated fields and its click method to views found under a root
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as that root. Each required lookup fails when its id is missing or its view has the wrong type,
 * naming the quoted field or method in the error. Both clickable views pass through
 * DebouncingOnClickListener into the activity's single onClick, which tells them apart by view id.
 */
package com.galvibex.effectsoftware.act.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.hotword.HotWordsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerSearchActivity_ViewBinding implements Unbinder {
  private CustomerSearchActivity target;

  /**
   * The two click views are kept so unbind can detach their listeners.
   */
  private View view2131296993;

  private View view2131296997;

  public CustomerSearchActivity_ViewBinding(CustomerSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerSearchActivity_ViewBinding(final CustomerSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchHv = Utils.findRequiredViewAsType(source, R.id.customer_search_hv, "field 'mSearchHv'", HotWordsView.class);
    target.mCustomerSearchEt = Utils.findRequiredViewAsType(source, R.id.customer_search_et, "field 'mCustomerSearchEt'", EditText.class);
    target.mSearchContainer = Utils.findRequiredView(source, R.id.customer_search_container, "field 'mSearchContainer'");
    target.mRefreshRv = Utils.findRequiredViewAsType(source, R.id.refresh_rv, "field 'mRefreshRv'", RecyclerView.class);
    target.mCustomerHotWordLl = Utils.findRequiredViewAsType(source, R.id.customer_hot_word_ll, "field 'mCustomerHotWordLl'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.list_empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mSmartRf = Utils.findRequiredViewAsType(source, R.id.smart_rf, "field 'mSmartRf'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.customer_search_cancel_tv, "method 'onClick'");
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_search_iv_clear, "method 'onClick'");
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerSearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once binding ends.
    target.mSearchHv = null;
    target.mCustomerSearchEt = null;
    target.mSearchContainer = null;
    target.mRefreshRv = null;
    target.mCustomerHotWordLl = null;
    target.mEmptyTv = null;
    target.mSmartRf = null;

    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
