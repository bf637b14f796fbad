/*
 * Connects PersonalTroopHouseActivity's title TextView and ListView fields to the views of a given
 * root, looking them up by id. unbind sets both fields and its own target to null, and throws if
 * it is called again.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class PersonalTroopHouseActivity_ViewBinding implements Unbinder {
  private PersonalTroopHouseActivity target;

  public PersonalTroopHouseActivity_ViewBinding(PersonalTroopHouseActivity target) {
    // The decor view is the root, so this binding needs the content layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalTroopHouseActivity_ViewBinding(PersonalTroopHouseActivity target, View source) {
    this.target = target;

    target.mTvTextTitle = Utils.findRequiredViewAsType(source, R.id.act_personal_troop_house_tv, "field 'mTvTextTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.act_personal_troop_house_lv, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    PersonalTroopHouseActivity target = this.target;
    // Clearing target is what makes a second unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTextTitle = null;
    target.mListView = null;
  }
}
