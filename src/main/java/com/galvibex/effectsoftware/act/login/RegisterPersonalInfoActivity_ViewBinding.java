/*
 * Binds the name field, next button and title block of RegisterPersonalInfoActivity by id and
 * forwards next-button clicks to its onClick through a debouncing listener. Missing or mistyped
 * views fail in the constructor. unbind nulls the three fields and removes the listener, and it
 * throws if called a second time.
 */
package com.galvibex.effectsoftware.act.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class RegisterPersonalInfoActivity_ViewBinding implements Unbinder {
  private RegisterPersonalInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnNextView;

  public RegisterPersonalInfoActivity_ViewBinding(RegisterPersonalInfoActivity target) {
    // Searches from the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterPersonalInfoActivity_ViewBinding(final RegisterPersonalInfoActivity target,
      View source) {
    this.target = target;

    target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.act_register_personal_info_edt_userName, "field 'mEditUserName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.act_register_personal_info_finish_btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.act_register_personal_info_finish_btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mllTitle = Utils.findRequiredViewAsType(source, R.id.act_register_personal_ll_title, "field 'mllTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterPersonalInfoActivity target = this.target;
    // Nulling target before clearing means a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditUserName = null;
    target.mBtnNext = null;
    target.mllTitle = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
