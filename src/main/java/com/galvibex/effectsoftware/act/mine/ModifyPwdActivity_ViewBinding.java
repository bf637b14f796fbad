/*
 * Connects ModifyPwdActivity to its layout. The constructor finds the three EditTexts and the
 * submit button in the source view, stores them in the activity's fields, and sends button clicks
 * to the activity's onClick. unbind undoes this, so the binding can be used only once.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View view7f0900d0;

  /**
   * Uses the activity window's decor view as the source, so the content view must already be set.
   */
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mEditOldPwd = Utils.findRequiredViewAsType(source, R.id.act_modify_pwd_edt_original, "field 'mEditOldPwd'", EditText.class);
    target.mEditNewPwd = Utils.findRequiredViewAsType(source, R.id.act_modify_pwd_edt_new, "field 'mEditNewPwd'", EditText.class);
    target.mEditConfirmPwd = Utils.findRequiredViewAsType(source, R.id.act_modify_pwd_edt_conform_new, "field 'mEditConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_modify_pwd_btn, "method 'onClick'");
    view7f0900d0 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditOldPwd = null;
    target.mEditNewPwd = null;
    target.mEditConfirmPwd = null;

    // Removing the listener stops the button from holding a reference to the activity.
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
  }
}
