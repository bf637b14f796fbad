/*
 * Binds TakeLookActivity's annotated view fields to their layout views and routes clicks on the
 * upload container to the activity's onClick. The constructor looks up each view under a root view
 * and keeps the clickable one in view7f090197. unbind later uses that reference to detach the
 * listener, then nulls every field, and it may run only once.
 */
package com.galvibex.effectsoftware.act.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class TakeLookActivity_ViewBinding implements Unbinder {
  private TakeLookActivity target;

  private View view7f090197;

  @UiThread
  public TakeLookActivity_ViewBinding(TakeLookActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeLookActivity_ViewBinding(final TakeLookActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, so a
    // layout change that drops a view fails at bind time rather than at first use.
    target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.act_take_look_tv_house_name, "field 'mTvHouseName'", TextView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.act_take_look_tv_user_info, "field 'mTvUserInfo'", TextView.class);
    target.mTvManagerInfo = Utils.findRequiredViewAsType(source, R.id.act_take_look_tv_manager_info, "field 'mTvManagerInfo'", TextView.class);
    target.mTvReportTime = Utils.findRequiredViewAsType(source, R.id.act_take_look_tv_report_time, "field 'mTvReportTime'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.act_take_look_iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.act_take_look_rl_upload_container, "field 'mRelativeLayout' and method 'onClick'");
    target.mRelativeLayout = Utils.castView(view, R.id.act_take_look_rl_upload_container, "field 'mRelativeLayout'", RelativeLayout.class);
    view7f090197 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not open the upload screen twice.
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
    TakeLookActivity target = this.target;
    // A second unbind fails fast instead of touching a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHouseName = null;
    target.mTvUserInfo = null;
    target.mTvManagerInfo = null;
    target.mTvReportTime = null;
    target.mIvQrCode = null;
    target.mRelativeLayout = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released activity.
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
  }
}
