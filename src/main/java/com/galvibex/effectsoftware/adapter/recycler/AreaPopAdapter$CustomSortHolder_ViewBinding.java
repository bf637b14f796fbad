/*
 * Wires the three child views of an area-list row into the fields of
 * AreaPopAdapter.CustomSortHolder when it is constructed, and clears them again in unbind. The
 * constructor looks up each view by id in the row's root view and stores it; unbind may run once,
 * after which the holder's view fields are null.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class AreaPopAdapter$CustomSortHolder_ViewBinding implements Unbinder {
  private AreaPopAdapter.CustomSortHolder target;

  public AreaPopAdapter$CustomSortHolder_ViewBinding(AreaPopAdapter.CustomSortHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing one of these ids fails here, with the
    // quoted field name in the error, rather than later in onBind.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.custom_sort_tv, "field 'mTitleTv'", TextView.class);
    target.mCheckedIv = Utils.findRequiredViewAsType(source, R.id.custom_sort_check_iv, "field 'mCheckedIv'", ImageView.class);
    target.mCustomSortRl = Utils.findRequiredViewAsType(source, R.id.custom_sort_rl, "field 'mCustomSortRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AreaPopAdapter.CustomSortHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mCheckedIv = null;
    target.mCustomSortRl = null;
  }
}
