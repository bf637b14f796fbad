/*
 * Connects MainActivity's fields to views in its layout and routes clicks on the publish container
 * to the activity's onClick. The constructor looks up every view by id and stores it on the
 * activity; unbind clears those fields and detaches the click listener, and it may be called only
 * once.
 */
package com.galvibex.effectsoftware.act.home;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View mRlPublishView;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.act_main_navigation_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.topLine = Utils.findRequiredView(source, R.id.act_main_top_line, "field 'topLine'");
    target.holderView = Utils.findRequiredView(source, R.id.act_main_place_holder, "field 'holderView'");
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.act_main_navigation_rg, "field 'mRadioGroup'", RadioGroup.class);
    View view;
    // Looked up as a plain View first because it is both stored in a field and used as the click
    // source.
    view = Utils.findRequiredView(source, R.id.act_main_navigation_rl_publish_container, "field 'mRlPublish' and method 'onClick'");
    target.mRlPublish = Utils.castView(view, R.id.act_main_navigation_rl_publish_container, "field 'mRlPublish'", RelativeLayout.class);
    mRlPublishView = view;
    // The debouncing listener drops rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBottomNavigationView = null;
    target.topLine = null;
    target.holderView = null;
    target.mRadioGroup = null;
    target.mRlPublish = null;

    // Removing the listener stops the view from holding a reference to the activity.
    mRlPublishView.setOnClickListener(null);
    mRlPublishView = null;
  }
}
