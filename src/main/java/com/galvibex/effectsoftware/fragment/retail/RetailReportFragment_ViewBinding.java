/*
 * Binds the two views of RetailReportFragment's layout into its fields and clears them on unbind.
 * The constructor looks up each id in the given root view and casts it to the field's type, and
 * unbind nulls the fields.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RetailReportFragment_ViewBinding implements Unbinder {
  private RetailReportFragment target;

  public RetailReportFragment_ViewBinding(RetailReportFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_layout_retail_report_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_layout_retail_report_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RetailReportFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
