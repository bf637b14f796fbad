/*
 * Connects three OldMainActivity fields to views in its layout: the pager, the bottom navigation
 * and the top line. unbind nulls them again and may be called only once.
 */
package com.galvibex.effectsoftware.act.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvibex.effectsoftware.R;

public class OldMainActivity_ViewBinding implements Unbinder {
  private OldMainActivity target;

  public OldMainActivity_ViewBinding(OldMainActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OldMainActivity_ViewBinding(OldMainActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or has the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'mViewPager'", ViewPager.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.act_main_navigation_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.topLine = Utils.findRequiredView(source, R.id.act_main_top_line, "field 'topLine'");
  }

  @Override
  public void unbind() {
    OldMainActivity target = this.target;
    // A second call throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBottomNavigationView = null;
    target.topLine = null;
  }
}
