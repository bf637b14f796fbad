/*
 * Binds RegisterActivity's view fields to views found by id and routes clicks on five of them to
 * its onClick. The constructor fails at once through Utils when a required view is missing or has
 * the wrong type, and it keeps each clickable view so unbind can later detach its listener. unbind
 * clears every bound field and listener and may run only once; a second call throws.
 */
package com.galvibex.effectsoftware.act.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Held only so unbind can remove the click listeners it set; the activity's own fields are
   * nulled separately.
   */
  private View btnNextView;
  private View btnToLoginView;
  private View hiddenView;
  private View xyView;
  private View ysView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the layout
    // has to be in place before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.mEdtUserId = Utils.findRequiredViewAsType(source, R.id.act_register_edt_userName, "field 'mEdtUserId'", EditText.class);
    target.mEdtUserPwd = Utils.findRequiredViewAsType(source, R.id.act_register_edt_passWd, "field 'mEdtUserPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.act_register_btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.act_register_btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    // Every listener is a debouncing one that forwards the clicked view unchanged, which is why
    // onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_register_tv_toLogin, "field 'mBtnTologin' and method 'onClick'");
    target.mBtnTologin = Utils.castView(view, R.id.act_register_tv_toLogin, "field 'mBtnTologin'", Button.class);
    btnToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_register_iv_passWd_hidden, "field 'mIvHidden' and method 'onClick'");
    target.mIvHidden = Utils.castView(view, R.id.act_register_iv_passWd_hidden, "field 'mIvHidden'", ImageView.class);
    hiddenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvTips = Utils.findRequiredViewAsType(source, R.id.act_register_iv_tips, "field 'mIvTips'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.act_login_cb_xyys_checked, "field 'checkBox'", CheckBox.class);
    target.mllTitle = Utils.findRequiredViewAsType(source, R.id.act_register_ll_title, "field 'mllTitle'", LinearLayout.class);
    // The agreement and privacy links have no fields; they are looked up only so the click handler
    // can be attached.
    view = Utils.findRequiredView(source, R.id.act_login_tv_xy, "method 'onClick'");
    xyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tv_ys, "method 'onClick'");
    ysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and nulls target first so a repeated call fails with the exception instead of working
    // on a binding that is already cleared.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUserId = null;
    target.mEdtUserPwd = null;
    target.mBtnNext = null;
    target.mBtnTologin = null;
    target.mIvHidden = null;
    target.mIvTips = null;
    target.checkBox = null;
    target.mllTitle = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnToLoginView.setOnClickListener(null);
    btnToLoginView = null;
    hiddenView.setOnClickListener(null);
    hiddenView = null;
    xyView.setOnClickListener(null);
    xyView = null;
    ysView.setOnClickListener(null);
    ysView = null;
  }
}
