/*
 * Connects RetailListResultFragment's refresh layout and recycler view to the views with their ids
 * in the given source view, cast to each field's type, and sets both fields back to null on
 * unbind.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RetailListResultFragment_ViewBinding implements Unbinder {
  private RetailListResultFragment target;

  public RetailListResultFragment_ViewBinding(RetailListResultFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_retail_list_result_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_retail_list_result_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RetailListResultFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
