/*
 * Binds the ListView with id act_personal_info_lv into PersonalInfoActivity.mListView and releases
 * it again on unbind.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // The required lookup throws if the id is absent or the view is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.act_personal_info_lv, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
