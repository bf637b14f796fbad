/*
 * Fills the name fragment's edit field and tip label by id, using the same ids as the age editor's
 * layout, and clears both on unbind. A second unbind throws because the first call nulls the
 * target.
 */
package com.galvibex.effectsoftware.fragment.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class UserNameEditFragment_ViewBinding implements Unbinder {
  private UserNameEditFragment target;

  public UserNameEditFragment_ViewBinding(UserNameEditFragment target, View source) {
    this.target = target;

    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.act_personal_age_name_setting_edt, "field 'mEdtName'", EditText.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.act_personal_age_name_setting_tv_tip, "field 'mTvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    UserNameEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtName = null;
    target.mTvTips = null;
  }
}
