/*
 * Binds the single RecyclerView of RetailHouseMaterialActivity by id and clears it on unbind. The
 * one-argument constructor searches from the window's decor view, so the content view must already
 * be set.
 */
package com.galvibex.effectsoftware.act.retail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class RetailHouseMaterialActivity_ViewBinding implements Unbinder {
  private RetailHouseMaterialActivity target;

  public RetailHouseMaterialActivity_ViewBinding(RetailHouseMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetailHouseMaterialActivity_ViewBinding(RetailHouseMaterialActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_retail_house_material_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RetailHouseMaterialActivity target = this.target;
    // A second unbind throws, because the first call sets target to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
