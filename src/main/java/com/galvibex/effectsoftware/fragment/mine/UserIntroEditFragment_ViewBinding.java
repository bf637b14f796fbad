/*
 * Fills the intro fragment's edit field and counter label by id from a root view, throwing if
 * either is absent, and clears both on unbind. Unbinding twice throws because the first call nulls
 * the target.
 */
package com.galvibex.effectsoftware.fragment.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class UserIntroEditFragment_ViewBinding implements Unbinder {
  private UserIntroEditFragment target;

  public UserIntroEditFragment_ViewBinding(UserIntroEditFragment target, View source) {
    this.target = target;

    target.mEdtResume = Utils.findRequiredViewAsType(source, R.id.act_personal_resume_edt, "field 'mEdtResume'", EditText.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.act_personal_resume_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    UserIntroEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtResume = null;
    target.mTvNumber = null;
  }
}
