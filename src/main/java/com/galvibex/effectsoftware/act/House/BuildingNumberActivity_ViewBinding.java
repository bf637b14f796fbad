/*
 * Connects the activity's RecyclerView field to the view in its layout and clears that field again
 * on unbind. The one-argument constructor searches the window's decor view. unbind works once and
 * throws if the binding was already cleared.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class BuildingNumberActivity_ViewBinding implements Unbinder {
  private BuildingNumberActivity target;

  public BuildingNumberActivity_ViewBinding(BuildingNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuildingNumberActivity_ViewBinding(BuildingNumberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_building_number_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BuildingNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
