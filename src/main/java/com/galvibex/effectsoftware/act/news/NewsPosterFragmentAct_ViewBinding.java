/*
 * Connects NewsPosterFragmentAct's annotated fields and click handler to views found under a
 * source view, and undoes that binding in unbind. The constructor fills the pager and recycler
 * fields and routes clicks on the switch-image view to target.onClick through a debouncing
 * listener; unbind clears those fields and the listener, and may run only once.
 */
package com.galvibex.effectsoftware.act.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

public class NewsPosterFragmentAct_ViewBinding implements Unbinder {
  private NewsPosterFragmentAct target;

  /**
   * Held so unbind can detach the click listener from the same view it was attached to.
   */
  private View view7f0a0202;

  @UiThread
  public NewsPosterFragmentAct_ViewBinding(NewsPosterFragmentAct target) {
    // An activity binds against its window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPosterFragmentAct_ViewBinding(final NewsPosterFragmentAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, so a layout change
    // surfaces here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_news_poster_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_news_poster_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_news_poster_tv_switch_img, "method 'onClick'");
    view7f0a0202 = view;
    // ButterKnife's debouncing listener drops a click that arrives while another click is still
    // being dispatched.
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
    NewsPosterFragmentAct target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRecyclerView = null;

    view7f0a0202.setOnClickListener(null);
    view7f0a0202 = null;
  }
}
