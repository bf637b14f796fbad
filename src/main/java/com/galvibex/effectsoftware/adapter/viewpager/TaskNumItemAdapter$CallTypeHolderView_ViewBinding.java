/*
 * Looks up each annotated view of a CallTypeHolderView in the inflated row layout and stores it in
 * the holder's fields, then clears those fields on unbind. All lookups happen in the constructor.
 * A layout that lacks any of these ids therefore fails when the holder is created, not when the
 * field is first used.
 */
package com.galvibex.effectsoftware.adapter.viewpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class TaskNumItemAdapter$CallTypeHolderView_ViewBinding implements Unbinder {
  private TaskNumItemAdapter.CallTypeHolderView target;

  public TaskNumItemAdapter$CallTypeHolderView_ViewBinding(TaskNumItemAdapter.CallTypeHolderView target,
      View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.call_type_phone_tv, "field 'mPhone'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.call_type_name_tv, "field 'mName'", TextView.class);
    target.mPlace = Utils.findRequiredViewAsType(source, R.id.call_type_place_tv, "field 'mPlace'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.call_type_back_tv, "field 'mBack'", TextView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.call_type_ll, "field 'mRootView'");
    target.mCallPhoneIv = Utils.findRequiredViewAsType(source, R.id.type_call_phone_iv, "field 'mCallPhoneIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaskNumItemAdapter.CallTypeHolderView target = this.target;
    // Unbinding is allowed only once. A second call finds target already null and throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mName = null;
    target.mPlace = null;
    target.mBack = null;
    target.mRootView = null;
    target.mCallPhoneIv = null;
  }
}
