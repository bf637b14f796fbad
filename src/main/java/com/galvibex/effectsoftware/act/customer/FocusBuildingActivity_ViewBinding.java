/*
 * Ties FocusBuildingActivity's two view fields and its confirm handler to the layout, and undoes
 * all three in unbind(), which may be called only once.
 */
package com.galvibex.effectsoftware.act.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the building tag list and empty hint, and routes the confirm button to onClick.
 */
public class FocusBuildingActivity_ViewBinding implements Unbinder {
  private FocusBuildingActivity target;

  private View viewActFocusBuildingTvConfirm;

  /**
   * Looks up views under the window's decor view, so it works only after the activity's content
   * view is set.
   */
  public FocusBuildingActivity_ViewBinding(FocusBuildingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FocusBuildingActivity_ViewBinding(final FocusBuildingActivity target, View source) {
    this.target = target;

    View view;
    target.mBuildingTfl = Utils.findRequiredViewAsType(source, R.id.act_focus_building_tfl, "field 'mBuildingTfl'", TagFlowLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.act_focus_building_tv_empty, "field 'mEmptyTv'", TextView.class);
    // Confirm has no field. It is found only to hang the debouncing listener that forwards to
    // onClick(View).
    view = Utils.findRequiredView(source, R.id.act_focus_building_tv_confirm, "method 'onClick'");
    viewActFocusBuildingTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FocusBuildingActivity target = this.target;
    // Throws on a repeated unbind(), because the target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuildingTfl = null;
    target.mEmptyTv = null;
    // The listener is removed so the view no longer references the activity through the anonymous
    // class.
    viewActFocusBuildingTvConfirm.setOnClickListener(null);
    viewActFocusBuildingTvConfirm = null;
  }
}
