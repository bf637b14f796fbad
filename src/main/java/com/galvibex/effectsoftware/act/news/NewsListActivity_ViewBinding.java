/*
 * Connects NewsListActivity's strip and pager fields to views found by id under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the window's decor view as
 * that root. A second unbind throws, because the first one clears the stored target.
 */
package com.galvibex.effectsoftware.act.news;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.galvibex.effectsoftware.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  public NewsListActivity_ViewBinding(NewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.act_news_view_pager_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_news_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // Guards against a double unbind once the target reference is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerIndicator = null;
    target.mViewPager = null;
  }
}
