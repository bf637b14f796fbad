/*
 * Finds the activity's RecyclerView and SmartRefreshLayout by id, assigns them to its fields, and
 * clears them again in unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.galvibex.effectsoftware.act.im;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WXTalkListActivity_ViewBinding implements Unbinder {
  private WXTalkListActivity target;

  public WXTalkListActivity_ViewBinding(WXTalkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXTalkListActivity_ViewBinding(WXTalkListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_wxtalk_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_wxtalk_list_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WXTalkListActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
