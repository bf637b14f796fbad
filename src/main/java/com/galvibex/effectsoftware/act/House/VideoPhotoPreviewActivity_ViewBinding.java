/*
 * ButterKnife binding that assigns the preview_tv and preview_vp views found under a root view to
 * the activity's fields and nulls them again on unbind. The single-argument constructor uses the
 * window's decor view as that root, so the activity's content must already be set when it is
 * called.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class VideoPhotoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPhotoPreviewActivity target;

  @UiThread
  public VideoPhotoPreviewActivity_ViewBinding(VideoPhotoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPhotoPreviewActivity_ViewBinding(VideoPhotoPreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.mPreviewTv = Utils.findRequiredViewAsType(source, R.id.preview_tv, "field 'mPreviewTv'", TextView.class);
    target.mPreviewVp = Utils.findRequiredViewAsType(source, R.id.preview_vp, "field 'mPreviewVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPhotoPreviewActivity target = this.target;
    // Unbinding is one-shot: target is cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewTv = null;
    target.mPreviewVp = null;
  }
}
