/*
 * Wires the activity's view pager, thumbnail strip and switch-image button to its fields and
 * onClick handler, and clears them again on unbind.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

public class HouseShareActivity_ViewBinding implements Unbinder {
  private HouseShareActivity target;

  private View view7f0900a0;

  public HouseShareActivity_ViewBinding(HouseShareActivity target) {
    // Looks views up from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HouseShareActivity_ViewBinding(final HouseShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of a different type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_house_share_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_house_share_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_house_share_tv_switch_img, "method 'onClick'");
    view7f0900a0 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HouseShareActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRecyclerView = null;

    // Removing the listener stops the button from holding a reference to the activity.
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
