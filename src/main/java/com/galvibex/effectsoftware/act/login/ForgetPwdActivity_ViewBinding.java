/*
 * Binds the forgot-password screen's views to ForgetPwdActivity fields and sends clicks on the
 * confirm-code button and the next button to the activity's onClick. The constructor looks up each
 * view in the source view, casts it to its field's type, and keeps the two clickable views so
 * unbind can detach their listeners later. unbind then clears the activity's fields. Construction
 * must come before unbind, and unbind may run only once.
 */
package com.galvibex.effectsoftware.act.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvoTro.widget.CountDownButton;
import com.galvibex.effectsoftware.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View view7f090086;

  private View view7f090087;

  /**
   * Searches from the activity window's decor view, so the views must already be in the content
   * layout when this runs.
   */
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing view stops binding with an exception that names the field and method from the
    // description string.
    view = Utils.findRequiredView(source, R.id.act_forget_pwd_btn_confirm_code, "field 'mBtnConfirmCode' and method 'onClick'");
    target.mBtnConfirmCode = Utils.castView(view, R.id.act_forget_pwd_btn_confirm_code, "field 'mBtnConfirmCode'", CountDownButton.class);
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.act_forget_pwd_edt_userName, "field 'mEdtPhoneNumber'", EditText.class);
    target.mEdtConfirmCode = Utils.findRequiredViewAsType(source, R.id.act_forget_pwd_edt_confirm_code, "field 'mEdtConfirmCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_forget_pwd_btn_next, "field 'mTvBtnNext' and method 'onClick'");
    target.mTvBtnNext = Utils.castView(view, R.id.act_forget_pwd_btn_next, "field 'mTvBtnNext'", TextView.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.act_forget_pwd_tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirmCode = null;
    target.mEdtPhoneNumber = null;
    target.mEdtConfirmCode = null;
    target.mTvBtnNext = null;
    target.mTvTitle = null;

    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
  }
}
