/*
 * Links VideoPreActivity's back text, title text, download icon and player fields to views in its
 * layout, and nulls them on unbind. The one-argument constructor searches the window's decor view.
 * Each lookup is required, so a missing view or one of the wrong type throws while binding. After
 * the first unbind, target is null, so a second unbind throws IllegalStateException instead of
 * clearing fields again.
 */
package com.galvibex.effectsoftware.act.dy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.galvibex.effectsoftware.R;

public class VideoPreActivity_ViewBinding implements Unbinder {
  private VideoPreActivity target;

  public VideoPreActivity_ViewBinding(VideoPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPreActivity_ViewBinding(VideoPreActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.act_video_pre_title_tv_left, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_video_pre_common_title_tv, "field 'tvTitle'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.act_video_pre_common_iv_download, "field 'ivDownload'", ImageView.class);
    // The player must exist before initData calls setUp on it, so this lookup has to succeed when
    // the activity is built.
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.act_video_pre_std, "field 'jzvdStd'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    VideoPreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated call is caught by the check above.
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.ivDownload = null;
    target.jzvdStd = null;
  }
}
