/*
 * Connects UploadProgressDialogView's annotated fields and click handler to views found by id, and
 * undoes that in unbind. The constructor must run on a view tree that already contains all three
 * ids, and unbind may be called only once.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvoTro.widget.progressview.CircleProgressView;
import com.galvibex.effectsoftware.R;

public class UploadProgressDialogView_ViewBinding implements Unbinder {
  private UploadProgressDialogView target;

  private View sureView;


  public UploadProgressDialogView_ViewBinding(UploadProgressDialogView target) {
    // Uses the popup itself as the view tree to search.
    this(target, target);
  }

  public UploadProgressDialogView_ViewBinding(UploadProgressDialogView target, View source) {
    this.target = target;
    // findRequiredView throws if the id is absent, naming the field and method in the message.
    View view = Utils.findRequiredView(source, R.id.tv_upload_progress_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_upload_progress_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so onClick is
    // not called twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_progress, "field 'mTvTips'", TextView.class);
    target.cpv = Utils.findRequiredViewAsType(source, R.id.pv_upload_progress, "field 'cpv'", CircleProgressView.class);
  }

  @Override
  public void unbind() {
    UploadProgressDialogView target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSure = null;
    target.mTvTips = null;
    target.cpv = null;
    // Removing the listener drops the reference the anonymous listener holds to target.
    sureView.setOnClickListener(null);
    sureView = null;


  }
}
