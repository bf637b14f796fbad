/*
 * Binds UploadEvidenceActivity's four annotated view fields and routes clicks on the upload button
 * and the take-time container to the activity's single onClick. Both clickable views are kept in
 * fields so that unbind can remove their listeners and null every bound field. Calling unbind a
 * second time throws.
 */
package com.galvibex.effectsoftware.act.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class UploadEvidenceActivity_ViewBinding implements Unbinder {
  private UploadEvidenceActivity target;

  private View view7f0901ac;

  private View view7f0901a7;

  @UiThread
  public UploadEvidenceActivity_ViewBinding(UploadEvidenceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadEvidenceActivity_ViewBinding(final UploadEvidenceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when an id is missing or the view has another type, so a layout mismatch
    // shows up as an error at bind time.
    target.mTvTakeTime = Utils.findRequiredViewAsType(source, R.id.act_upload_evidence_tv_take_time, "field 'mTvTakeTime'", TextView.class);
    target.mEdtResume = Utils.findRequiredViewAsType(source, R.id.act_upload_evidence_edt_resume, "field 'mEdtResume'", EditText.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.act_upload_evidence_edt_count, "field 'mTvNumber'", TextView.class);
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_upload_evidence_rv, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_upload_evidence_tv_upload, "method 'onClick'");
    view7f0901ac = view;
    // A tap that arrives right after another is dropped, which keeps a double tap from calling
    // doUpload twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shares onClick with the upload button; the activity tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.act_upload_evidence_rl_take_time_container, "method 'onClick'");
    view7f0901a7 = view;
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
    UploadEvidenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTakeTime = null;
    target.mEdtResume = null;
    target.mTvNumber = null;
    target.mSwipeRecyclerView = null;

    // Listeners are removed before the references are dropped, so neither view calls into the
    // released activity.
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
  }
}
