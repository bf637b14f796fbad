/*
 * Connects FileDisplayActivity's three view fields to the views with matching ids in its layout,
 * and fails with an exception if any view is missing or of the wrong type. unbind nulls those
 * fields and may be called only once; a second call throws.
 */
package com.galvibex.effectsoftware.tbs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.galvibex.effectsoftware.R;
import com.tencent.smtt.sdk.WebView;

public class FileDisplayActivity_ViewBinding implements Unbinder {
  private FileDisplayActivity target;

  public FileDisplayActivity_ViewBinding(FileDisplayActivity target) {
    // Looks the views up under the window's decor view, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FileDisplayActivity_ViewBinding(FileDisplayActivity target, View source) {
    this.target = target;

    target.mSuperFileView = Utils.findRequiredViewAsType(source, R.id.act_file_display_sfv, "field 'mSuperFileView'", SuperFileView2.class);
    target.x5wv = Utils.findRequiredViewAsType(source, R.id.act_file_display_x5wv, "field 'x5wv'", WebView.class);
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.act_file_display_video_pre_std, "field 'jzvdStd'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    FileDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuperFileView = null;
    target.x5wv = null;
    target.jzvdStd = null;
  }
}
