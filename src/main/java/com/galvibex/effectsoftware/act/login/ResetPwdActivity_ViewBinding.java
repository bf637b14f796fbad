/*
 * Connects the fields of ResetPwdActivity to views in the given source and routes clicks on the
 * confirm view to the activity's onClick. The two-argument constructor fails if an id is missing
 * or has the wrong view type. The one-argument form uses the activity's decor view. unbind nulls
 * all four fields and removes the click listener, and it may run only once, because a second call
 * throws IllegalStateException.
 */
package com.galvibex.effectsoftware.act.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * Keeps the confirm view so that unbind can detach its listener after the activity's field is
   * cleared.
   */
  private View view7f090127;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_reset_pwd_btn_login, "field 'mTvResetPwd' and method 'onClick'");
    target.mTvResetPwd = Utils.castView(view, R.id.act_reset_pwd_btn_login, "field 'mTvResetPwd'", TextView.class);
    view7f090127 = view;
    // The debouncing listener ignores a tap that arrives right after another, so a double tap
    // cannot send two updatePwd requests back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtNewPwd = Utils.findRequiredViewAsType(source, R.id.act_reset_pwd_edt_new, "field 'mEdtNewPwd'", EditText.class);
    target.mEdtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.act_reset_pwd_edt_confirm_new, "field 'mEdtConfirmPwd'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.act_reset_pwd_tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResetPwd = null;
    target.mEdtNewPwd = null;
    target.mEdtConfirmPwd = null;
    target.mTvTitle = null;

    view7f090127.setOnClickListener(null);
    view7f090127 = null;
  }
}
