/*
 * Fills a CallTypeFragment's refresh layout and task list fields from its inflated view, and
 * clears them again on unbind. The constructor fails on any missing or mistyped view. Unbind drops
 * the target first, so a second call throws instead of repeating.
 */
package com.galvibex.effectsoftware.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CallTypeFragment_ViewBinding implements Unbinder {
  private CallTypeFragment target;

  public CallTypeFragment_ViewBinding(CallTypeFragment target, View source) {
    this.target = target;

    target.mTaskRl = Utils.findRequiredViewAsType(source, R.id.task_rl, "field 'mTaskRl'", SmartRefreshLayout.class);
    target.mCallTaskRv = Utils.findRequiredViewAsType(source, R.id.call_task_rv, "field 'mCallTaskRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CallTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskRl = null;
    target.mCallTaskRv = null;
  }
}
