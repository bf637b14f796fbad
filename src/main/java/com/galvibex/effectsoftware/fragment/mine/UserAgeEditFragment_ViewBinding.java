/*
 * Fills the age fragment's edit field and tip label by id from a root view and clears both on
 * unbind. A second unbind throws because the first call nulls the target.
 */
package com.galvibex.effectsoftware.fragment.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class UserAgeEditFragment_ViewBinding implements Unbinder {
  private UserAgeEditFragment target;

  public UserAgeEditFragment_ViewBinding(UserAgeEditFragment target, View source) {
    this.target = target;

    // These ids belong to the layout that the name editor also uses, and a missing view makes the
    // lookup throw.
    target.mEdtAge = Utils.findRequiredViewAsType(source, R.id.act_personal_age_name_setting_edt, "field 'mEdtAge'", EditText.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.act_personal_age_name_setting_tv_tip, "field 'mTvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    UserAgeEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtAge = null;
    target.mTvTips = null;
  }
}
