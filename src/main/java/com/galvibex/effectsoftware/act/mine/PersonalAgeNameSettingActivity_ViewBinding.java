/*
 * Binds the age/name edit field and the tip TextView of PersonalAgeNameSettingActivity. No click
 * handlers are bound, so unbind only clears the two fields and the stored target.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class PersonalAgeNameSettingActivity_ViewBinding implements Unbinder {
  private PersonalAgeNameSettingActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's content must already be set.
   */
  public PersonalAgeNameSettingActivity_ViewBinding(PersonalAgeNameSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalAgeNameSettingActivity_ViewBinding(PersonalAgeNameSettingActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class.
    target.mEdtAge = Utils.findRequiredViewAsType(source, R.id.act_personal_age_name_setting_edt, "field 'mEdtAge'", EditText.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.act_personal_age_name_setting_tv_tip, "field 'mTvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalAgeNameSettingActivity target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtAge = null;
    target.mTvTips = null;
  }
}
