/*
 * Looks up the follow-record screen's views inside a source view, stores them on the activity and
 * sends bottom-bar clicks to its onClick. unbind later undoes every assignment and may run only
 * once.
 */
package com.galvibex.effectsoftware.act.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the record list, its refresh layout and the add-record bar, which also goes to onClick.
 */
public class FollowRecorderActivity_ViewBinding implements Unbinder {
  private FollowRecorderActivity target;

  private View viewFollowRecorderBottomContainer;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public FollowRecorderActivity_ViewBinding(FollowRecorderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowRecorderActivity_ViewBinding(final FollowRecorderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mRefreshRv = Utils.findRequiredViewAsType(source, R.id.refresh_rv, "field 'mRefreshRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_rf, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.follow_recorder_bottom_container, "field 'mBottomContainer' and method 'onClick'");
    target.mBottomContainer = view;
    // Kept here as well, so unbind can detach the listener after it has cleared the activity's
    // field.
    viewFollowRecorderBottomContainer = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowRecorderActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRv = null;
    target.refreshLayout = null;
    target.mBottomContainer = null;
    viewFollowRecorderBottomContainer.setOnClickListener(null);
    viewFollowRecorderBottomContainer = null;
  }
}
