/*
 * Connects the activity's annotated view fields and its click handler to views found under a root
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as the root. Each lookup is required, so a missing id fails binding. Taps on the title bar's
 * left view reach target.onClick through a debouncing listener.
 */
package com.galvibex.effectsoftware.act.im;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseDYMsgListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind throws IllegalStateException.
   */
  private HouseDYMsgListActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View titleLeftView;

  @UiThread
  public HouseDYMsgListActivity_ViewBinding(HouseDYMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDYMsgListActivity_ViewBinding(final HouseDYMsgListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_system_message_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_system_message_list_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.layout_common_title_tv, "field 'mTitleTv'", TextView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.system_msg_empty_view, "field 'mEmptyView'");
    view = Utils.findRequiredView(source, R.id.layout_common_title_tv_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDYMsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTitleTv = null;
    target.mEmptyView = null;

    // Removing the listener drops its reference to the activity held by the view.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
