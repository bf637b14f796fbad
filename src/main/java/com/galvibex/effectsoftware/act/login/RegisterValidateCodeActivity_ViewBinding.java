/*
 * Connects the fields of RegisterValidateCodeActivity to views in the given source and routes
 * clicks on the resend view to the activity's onClick. The two-argument constructor fails if an id
 * is missing or has the wrong view type. The one-argument form uses the activity's decor view as
 * source. unbind nulls the activity's fields and removes the click listener, and it may run only
 * once, because a second call throws IllegalStateException.
 */
package com.galvibex.effectsoftware.act.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvoTro.widget.CountDownButton;
import com.norvoTro.widget.VerificationView;
import com.galvibex.effectsoftware.R;

public class RegisterValidateCodeActivity_ViewBinding implements Unbinder {
  private RegisterValidateCodeActivity target;

  /**
   * Keeps the resend view so that unbind can detach its listener after the activity's field is
   * cleared.
   */
  private View view7f090105;

  public RegisterValidateCodeActivity_ViewBinding(RegisterValidateCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterValidateCodeActivity_ViewBinding(final RegisterValidateCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.validateCode = Utils.findRequiredViewAsType(source, R.id.act_register_validate_code_edit, "field 'validateCode'", VerificationView.class);
    view = Utils.findRequiredView(source, R.id.act_register_validate_code_tv_reset, "field 'countDownButton' and method 'onClick'");
    target.countDownButton = Utils.castView(view, R.id.act_register_validate_code_tv_reset, "field 'countDownButton'", CountDownButton.class);
    view7f090105 = view;
    // The debouncing listener ignores a tap that arrives right after another, so rapid taps do not
    // queue several resend requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_register_validate_code_tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterValidateCodeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.validateCode = null;
    target.countDownButton = null;
    target.tvDes = null;

    view7f090105.setOnClickListener(null);
    view7f090105 = null;
  }
}
