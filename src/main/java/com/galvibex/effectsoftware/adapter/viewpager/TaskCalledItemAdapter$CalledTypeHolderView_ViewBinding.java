/*
 * Fills the six view fields of a CalledTypeHolderView from its row layout, and clears them again.
 * The constructor looks up each id under source. The five text fields are checked to be TextView,
 * and the root is a plain View. A missing or mistyped view throws an exception naming the field.
 * unbind nulls all six fields and can succeed only once.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class TaskCalledItemAdapter$CalledTypeHolderView_ViewBinding implements Unbinder {
  private TaskCalledItemAdapter.CalledTypeHolderView target;

  @UiThread
  public TaskCalledItemAdapter$CalledTypeHolderView_ViewBinding(
      TaskCalledItemAdapter.CalledTypeHolderView target, View source) {
    this.target = target;

    // The quoted description is used in the error message if this id is not found.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.call_type_phone_tv, "field 'mPhone'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.call_type_name_tv, "field 'mName'", TextView.class);
    target.mPlace = Utils.findRequiredViewAsType(source, R.id.call_type_place_tv, "field 'mPlace'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.call_type_state_tv, "field 'mStateTv'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.call_type_time_tv, "field 'mTime'", TextView.class);
    // The root needs no type check because the holder uses it only for click handling.
    target.mRootView = Utils.findRequiredView(source, R.id.call_type_ll, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCalledItemAdapter.CalledTypeHolderView target = this.target;
    // After a successful unbind, target is null, so any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mName = null;
    target.mPlace = null;
    target.mStateTv = null;
    target.mTime = null;
    target.mRootView = null;
  }
}
