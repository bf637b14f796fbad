/*
 * Binds the building picker's search box, list and empty hint for ButterKnife and nulls those
 * three fields again on unbind.
 */
package com.galvibex.effectsoftware.act.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

/**
 * Binds the search box, the building list and its empty hint. Every id is required.
 */
public class ChooseBuildingActivity_ViewBinding implements Unbinder {
  private ChooseBuildingActivity target;

  public ChooseBuildingActivity_ViewBinding(ChooseBuildingActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseBuildingActivity_ViewBinding(final ChooseBuildingActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has a different type,
    // so a layout change fails here rather than later.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.act_choose_building_et_search, "field 'mSearchEt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_choose_building_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.act_choose_building_tv_empty, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseBuildingActivity target = this.target;
    // Unbinding twice throws instead of clearing already cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mRecyclerView = null;
    target.mEmptyTv = null;
  }
}
