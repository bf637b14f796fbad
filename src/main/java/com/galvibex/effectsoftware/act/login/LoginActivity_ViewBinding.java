/*
 * Binds the login screen's views to LoginActivity fields and routes clicks on the login,
 * forgot-password, password-visibility and register views to one onClick, which tells them apart
 * by view id. Four View fields keep the clickable views so unbind can remove their listeners. The
 * register view is kept only here, since the activity has no field for it. unbind nulls the
 * activity's fields and the listeners, and rejects a second call.
 */
package com.galvibex.effectsoftware.act.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0900b3;

  private View view7f0900be;

  private View view7f0900b8;

  private View view7f0900bf;

  /**
   * Searches from the window's decor view, so it works only after the activity's layout has been
   * set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtUserId = Utils.findRequiredViewAsType(source, R.id.act_login_edt_userName, "field 'mEdtUserId'", EditText.class);
    target.mEdtUserPwd = Utils.findRequiredViewAsType(source, R.id.act_login_edt_passWd, "field 'mEdtUserPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_login_btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.act_login_btn_login, "field 'mBtnLogin'", Button.class);
    view7f0900b3 = view;
    // The debouncing listener ignores further clicks from any bound view until the main thread
    // runs its pending reset, so a quick double tap on login reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tv_forget, "field 'mBtnForget' and method 'onClick'");
    target.mBtnForget = Utils.castView(view, R.id.act_login_tv_forget, "field 'mBtnForget'", Button.class);
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_iv_passWd_hidden, "field 'mIvHidden' and method 'onClick'");
    target.mIvHidden = Utils.castView(view, R.id.act_login_iv_passWd_hidden, "field 'mIvHidden'", ImageView.class);
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvTips = Utils.findRequiredViewAsType(source, R.id.act_login_iv_tips, "field 'mIvTips'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.act_login_tv_title, "field 'mTvTitle'", TextView.class);
    // The register view is looked up only for its click listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.act_login_tv_register, "method 'onClick'");
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUserId = null;
    target.mEdtUserPwd = null;
    target.mBtnLogin = null;
    target.mBtnForget = null;
    target.mIvHidden = null;
    target.mIvTips = null;
    target.mTvTitle = null;

    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
