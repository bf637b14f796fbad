/*
 * Binds the two views that CallTaskFragment marks with @BindView. The constructor looks each one
 * up in the root view by id and type and fails if it is missing. unbind clears both fields, so the
 * fragment no longer holds its views.
 */
package com.galvibex.effectsoftware.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CallTaskFragment_ViewBinding implements Unbinder {
  private CallTaskFragment target;

  public CallTaskFragment_ViewBinding(CallTaskFragment target, View source) {
    this.target = target;

    target.mTaskRl = Utils.findRequiredViewAsType(source, R.id.task_rl, "field 'mTaskRl'", SmartRefreshLayout.class);
    target.mCallTaskRv = Utils.findRequiredViewAsType(source, R.id.call_task_rv, "field 'mCallTaskRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CallTaskFragment target = this.target;
    // A second unbind call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskRl = null;
    target.mCallTaskRv = null;
  }
}
