/*
 * Connects HouseSecondShareActivity to its layout. It looks up the pager and the thumbnail list by
 * id and routes clicks on the switch-image view to the activity's onClick through a
 * DebouncingOnClickListener. unbind() clears those fields and the listener, and a second call
 * throws IllegalStateException.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

public class HouseSecondShareActivity_ViewBinding implements Unbinder {
  private HouseSecondShareActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f0900a0;

  @UiThread
  public HouseSecondShareActivity_ViewBinding(HouseSecondShareActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseSecondShareActivity_ViewBinding(final HouseSecondShareActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls fail when an id is missing or has the wrong type; the string names
    // the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_house_share_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_house_share_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_house_share_tv_switch_img, "method 'onClick'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseSecondShareActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRecyclerView = null;

    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
