/*
 * Binds the activity's view pager field to its layout view and clears it again on unbind.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  private UserInfoEditActivity target;

  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Looks the view up from the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a NoScrollViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_user_info_edit_vp, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // A second unbind call fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
