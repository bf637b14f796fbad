/*
 * Looks up the serve-region fragment's RecyclerView by id, throwing if it is absent or of another
 * type, and nulls it on unbind. A second unbind throws because the first call clears the target.
 */
package com.galvibex.effectsoftware.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class UserServeRegionEditFragment_ViewBinding implements Unbinder {
  private UserServeRegionEditFragment target;

  public UserServeRegionEditFragment_ViewBinding(UserServeRegionEditFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_familiar_area_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserServeRegionEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
