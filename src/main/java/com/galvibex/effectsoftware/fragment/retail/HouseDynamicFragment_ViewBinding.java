/*
 * Binds the dynamic-news fragment's refresh layout, RecyclerView and empty container by id; each
 * lookup throws if the view is missing or has the wrong type. unbind sets those three fields to
 * null and may be called only once.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseDynamicFragment_ViewBinding implements Unbinder {
  private HouseDynamicFragment target;

  public HouseDynamicFragment_ViewBinding(HouseDynamicFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_hous_dy_list_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_hous_dy_list_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.layout_page_status_empty_ll_container, "field 'llEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HouseDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw IllegalStateException.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.llEmpty = null;
  }
}
