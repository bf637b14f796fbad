/*
 * Binds the RecyclerView field to the view with id act_familiar_area_rv, found under the decor
 * view or a given root. unbind nulls that field, and calling it a second time throws
 * IllegalStateException.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class FamiliarAreaActivity_ViewBinding implements Unbinder {
  private FamiliarAreaActivity target;

  public FamiliarAreaActivity_ViewBinding(FamiliarAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamiliarAreaActivity_ViewBinding(FamiliarAreaActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView; the quoted field name appears in
    // that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_familiar_area_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamiliarAreaActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
  }
}
