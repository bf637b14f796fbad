/*
 * Binds the EditText and TextView with ids act_personal_resume_edt and act_personal_resume_number
 * into PersonalResumeActivity's fields and clears both on unbind.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class PersonalResumeActivity_ViewBinding implements Unbinder {
  private PersonalResumeActivity target;

  public PersonalResumeActivity_ViewBinding(PersonalResumeActivity target) {
    // The one-argument form searches the activity window's decor view for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalResumeActivity_ViewBinding(PersonalResumeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view has the wrong type, so a layout
    // mismatch shows up at bind time.
    target.mEdtResume = Utils.findRequiredViewAsType(source, R.id.act_personal_resume_edt, "field 'mEdtResume'", EditText.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.act_personal_resume_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalResumeActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtResume = null;
    target.mTvNumber = null;
  }
}
