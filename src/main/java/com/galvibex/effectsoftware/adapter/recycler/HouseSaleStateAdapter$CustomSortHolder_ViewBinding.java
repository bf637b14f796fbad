/*
 * Fills the title, check-mark and row-layout fields of a HouseSaleStateAdapter.CustomSortHolder
 * from its row view and clears them on unbind. The constructor finds each view by id in source and
 * keeps the holder as target. unbind clears target before nulling the fields, so releasing the
 * same binding twice throws.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class HouseSaleStateAdapter$CustomSortHolder_ViewBinding implements Unbinder {
  private HouseSaleStateAdapter.CustomSortHolder target;

  public HouseSaleStateAdapter$CustomSortHolder_ViewBinding(
      HouseSaleStateAdapter.CustomSortHolder target, View source) {
    this.target = target;

    // The lookup throws, naming the quoted field, if source has no view with this id or the view
    // is not of the requested class.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.custom_sort_tv, "field 'mTitleTv'", TextView.class);
    target.mCheckedIv = Utils.findRequiredViewAsType(source, R.id.custom_sort_check_iv, "field 'mCheckedIv'", ImageView.class);
    target.mCustomSortRl = Utils.findRequiredViewAsType(source, R.id.custom_sort_rl, "field 'mCustomSortRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HouseSaleStateAdapter.CustomSortHolder target = this.target;
    // This guard is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mCheckedIv = null;
    target.mCustomSortRl = null;
  }
}
