/*
 * Connects the refresh layout and recycler view of the matched-property screen to its fields, and
 * clears them again in unbind(). If either id is missing from the layout, construction throws.
 */
package com.galvibex.effectsoftware.act.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerMatchPropertyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind(), so a second unbind() throws.
   */
  private CustomerMatchPropertyActivity target;

  /**
   * Searches the window's decor view for both ids.
   */
  public CustomerMatchPropertyActivity_ViewBinding(CustomerMatchPropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerMatchPropertyActivity_ViewBinding(CustomerMatchPropertyActivity target,
      View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_match_property_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_match_property_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerMatchPropertyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
