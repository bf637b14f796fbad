/*
 * Connects NewsDetailActivity to its layout. It stores the required WebView into mDetailWebView
 * and attaches debounced click listeners to three share views, all forwarding to target.onClick.
 * It keeps those views so unbind can detach them again.
 */
package com.galvibex.effectsoftware.act.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.DetailWebView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View wxShareTvView;
  private View wxMomentShareTvView;
  private View llShareView;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the root for lookups, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView calls throw if an id is missing under source, and the message names the
    // field or method.
    target.mDetailWebView = Utils.findRequiredViewAsType(source, R.id.layout_act_detail_web_view, "field 'mDetailWebView'", DetailWebView.class);
    view = Utils.findRequiredView(source, R.id.layout_act_detail_wx_share_tv, "method 'onClick'");
    wxShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_act_detail_wx_moment_share_tv, "method 'onClick'");
    wxMomentShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_act_detail_ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailWebView = null;

    // Removes the listeners so the views no longer reference the activity.
    wxShareTvView.setOnClickListener(null);
    wxShareTvView = null;
    wxMomentShareTvView.setOnClickListener(null);
    wxMomentShareTvView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
