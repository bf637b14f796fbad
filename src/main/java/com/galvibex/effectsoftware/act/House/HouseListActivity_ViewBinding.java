/*
 * Looks up the list's recycler view and refresh layout by id, stores them in the activity's
 * @BindView fields, and clears those fields on unbind.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseListActivity_ViewBinding implements Unbinder {
  private HouseListActivity target;

  /**
   * With no view given, the lookup searches the activity window's decor view, so the content view
   * must already be set.
   */
  public HouseListActivity_ViewBinding(HouseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseListActivity_ViewBinding(HouseListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or refers to another view
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_build_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_build_list_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HouseListActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
