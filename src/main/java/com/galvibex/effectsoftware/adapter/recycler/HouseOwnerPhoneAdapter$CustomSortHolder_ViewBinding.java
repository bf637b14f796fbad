/*
 * Fills the three view fields of a HouseOwnerPhoneAdapter.CustomSortHolder from its row view and
 * clears them again on request. The constructor looks each view up by id in source and keeps the
 * holder as target. unbind drops target first and then nulls the same three fields, so it may run
 * only once per binding.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class HouseOwnerPhoneAdapter$CustomSortHolder_ViewBinding implements Unbinder {
  private HouseOwnerPhoneAdapter.CustomSortHolder target;

  public HouseOwnerPhoneAdapter$CustomSortHolder_ViewBinding(
      HouseOwnerPhoneAdapter.CustomSortHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if source has no view with that id;
    // the typed form also throws if the view is not a TextView.
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_num_tv, "field 'mPhoneTv'", TextView.class);
    target.mPhoneNameTv = Utils.findRequiredViewAsType(source, R.id.phone_name_tv, "field 'mPhoneNameTv'", TextView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.phone_container_ll, "field 'mContainer'");
  }

  @Override
  public void unbind() {
    HouseOwnerPhoneAdapter.CustomSortHolder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;
    target.mPhoneNameTv = null;
    target.mContainer = null;
  }
}
