/*
 * Binds the activity's six view fields to views looked up by id under a root view, and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup fails with the quoted field name when the view is missing or has the wrong type.
 */
package com.galvibex.effectsoftware.act.city;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.zaaach.citypicker.view.SideIndexBar;

public class CitySelectorActivity_ViewBinding implements Unbinder {
  private CitySelectorActivity target;

  public CitySelectorActivity_ViewBinding(CitySelectorActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public CitySelectorActivity_ViewBinding(CitySelectorActivity target, View view) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.act_city_selector_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(view, R.id.cp_empty_view, "field 'mEmptyView'");
    target.mOverlayTextView = Utils.findRequiredViewAsType(view, R.id.act_city_selector_tv_overlay, "field 'mOverlayTextView'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(view, R.id.act_city_selector_side_index_bar, "field 'mIndexBar'", SideIndexBar.class);
    target.mSearchBox = Utils.findRequiredViewAsType(view, R.id.act_city_selector_search_et, "field 'mSearchBox'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(view, R.id.act_city_selector_iv_clear, "field 'mIvClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nulling target on the first call makes any later unbind call reach the exception.
    CitySelectorActivity citySelectorActivity = this.target;
    if (citySelectorActivity != null) {
      this.target = null;
      citySelectorActivity.mRecyclerView = null;
      citySelectorActivity.mEmptyView = null;
      citySelectorActivity.mOverlayTextView = null;
      citySelectorActivity.mIndexBar = null;
      citySelectorActivity.mSearchBox = null;
      citySelectorActivity.mIvClear = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
