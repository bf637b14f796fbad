/*
 * Connects the activity's view fields and its title-bar click handler to views found by id, and
 * releases them again. The two-argument constructor looks up each required view in viewSource,
 * casting it where a type is given, and attaches a debouncing listener that forwards clicks to
 * onClick; the one-argument form uses the window's decor view. unbind nulls every field and
 * removes the listener.
 */
package com.galvibex.effectsoftware.act.im;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SessionSystemMsgListActivity_ViewBinding implements Unbinder {
  private SessionSystemMsgListActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View titleLeftView;
public SessionSystemMsgListActivity_ViewBinding(SessionSystemMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SessionSystemMsgListActivity_ViewBinding(SessionSystemMsgListActivity target,
      View viewSource) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(viewSource, R.id.act_system_message_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(viewSource, R.id.act_system_message_list_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(viewSource, R.id.layout_common_title_tv, "field 'mTitleTv'", TextView.class);
    // The empty view is bound as a plain View, so no cast is needed.
    target.mEmptyView = Utils.findRequiredView(viewSource, R.id.system_msg_empty_view, "field 'mEmptyView'");
    View view;
    view = Utils.findRequiredView(viewSource, R.id.layout_common_title_tv_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SessionSystemMsgListActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call
    // throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTitleTv = null;
    target.mEmptyView = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
