/*
 * Binds the share card and its preview image from the window's view tree and attaches debounced
 * click listeners that send both WeChat buttons to NewsShareActivity.onClick. unbind reverses
 * every step and throws if it is called a second time.
 */
package com.galvibex.effectsoftware.act.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.bottomdialog.NewsSharedMonents1View;

/**
 * Binds the share card and its preview, and routes the two share buttons to onClick.
 */
public class NewsShareActivity_ViewBinding implements Unbinder {
  private NewsShareActivity target;

  /**
   * The buttons are held only so unbind can remove their listeners; the activity has no fields for
   * them.
   */
  private View viewActNewsShareTvWxMoment;
  private View viewActNewsShareTvWxFriend;

  public NewsShareActivity_ViewBinding(NewsShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsShareActivity_ViewBinding(final NewsShareActivity target, View source) {
    this.target = target;

    View view;
    target.mMonentsView = Utils.findRequiredViewAsType(source, R.id.act_news_share_monents_view, "field 'mMonentsView'", NewsSharedMonents1View.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.act_news_share_iv_thumb, "field 'ivThumb'", ImageView.class);
    // The description names the bound method and appears in the exception thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.act_news_share_tv_wx_moment, "method 'onClick'");
    viewActNewsShareTvWxMoment = view;
    // Both buttons call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_news_share_tv_wx_friend, "method 'onClick'");
    viewActNewsShareTvWxFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsShareActivity target = this.target;
    // After the first unbind target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonentsView = null;
    target.ivThumb = null;
    // Detaching the listeners stops the anonymous classes from keeping the activity reachable
    // through the views.
    viewActNewsShareTvWxMoment.setOnClickListener(null);
    viewActNewsShareTvWxMoment = null;
    viewActNewsShareTvWxFriend.setOnClickListener(null);
    viewActNewsShareTvWxFriend = null;
  }
}
