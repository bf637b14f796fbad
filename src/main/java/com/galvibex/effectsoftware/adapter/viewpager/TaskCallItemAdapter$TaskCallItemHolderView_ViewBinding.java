/*
 * Fills the four view fields of a TaskCallItemHolderView from its row layout, and clears them
 * again on unbind. The constructor looks up each id under source. A missing view, or one of the
 * wrong type for the typed fields, raises an exception that names the field. unbind nulls the same
 * fields and works only once per binding.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class TaskCallItemAdapter$TaskCallItemHolderView_ViewBinding implements Unbinder {
  private TaskCallItemAdapter.TaskCallItemHolderView target;

  @UiThread
  public TaskCallItemAdapter$TaskCallItemHolderView_ViewBinding(
      TaskCallItemAdapter.TaskCallItemHolderView target, View source) {
    this.target = target;

    // The quoted field description is what appears in the error if the id is absent from the
    // layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.call_task_title_tv, "field 'mTitle'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.call_task_state_tv, "field 'mState'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.call_task_number_tv, "field 'mNumber'", TextView.class);
    // mRootView stays a plain View, so no type check applies to it.
    target.mRootView = Utils.findRequiredView(source, R.id.call_task_ll, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCallItemAdapter.TaskCallItemHolderView target = this.target;
    // A second unbind throws, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mState = null;
    target.mNumber = null;
    target.mRootView = null;
  }
}
