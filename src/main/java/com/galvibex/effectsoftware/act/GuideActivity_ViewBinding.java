/*
 * Binds GuideActivity's views. The constructor finds the pager and the start button under the
 * source view, stores them in the activity's fields and routes the button's clicks to onClick
 * through a debouncing listener. unbind reverses this exactly once.
 */
package com.galvibex.effectsoftware.act;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewStart;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // The decor view is the root of the whole window, so lookups cover the full content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_guide_vp, "field 'mViewPager'", ViewPager.class);
    // findRequiredView throws when the id is missing. The message names both the field and the
    // click method that need the view.
    view = Utils.findRequiredView(source, R.id.act_guide_tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.act_guide_tv_start, "field 'mTvStart'", TextView.class);
    // Kept so unbind can detach the listener after the activity's field is nulled.
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Nulling target first makes unbind one-shot: a repeated call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvStart = null;

    // Removing the listener stops the button from keeping the activity reachable through the
    // anonymous listener.
    viewStart.setOnClickListener(null);
    viewStart = null;
  }
}
