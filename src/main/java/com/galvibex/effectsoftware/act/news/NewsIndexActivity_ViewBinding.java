/*
 * Connects NewsIndexActivity's two bound view fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. A second unbind throws, because the first one sets the target reference to null.
 */
package com.galvibex.effectsoftware.act.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsIndexActivity_ViewBinding implements Unbinder {
  private NewsIndexActivity target;

  public NewsIndexActivity_ViewBinding(NewsIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsIndexActivity_ViewBinding(NewsIndexActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_news_index_list_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_news_index_list_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsIndexActivity target = this.target;
    // Guards against a double unbind after the target reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
