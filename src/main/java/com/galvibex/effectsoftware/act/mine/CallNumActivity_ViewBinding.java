/*
 * Binds the activity's ViewPager and MagicIndicator fields by view id. It looks them up under the
 * window's decor view unless another root is given. unbind nulls the target first, so a second
 * call throws IllegalStateException.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CallNumActivity_ViewBinding implements Unbinder {
  private CallNumActivity target;

  public CallNumActivity_ViewBinding(CallNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallNumActivity_ViewBinding(CallNumActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.mCallTaskVp = Utils.findRequiredViewAsType(source, R.id.call_task_vp, "field 'mCallTaskVp'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    CallNumActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCallTaskVp = null;
    target.mMagicIndicator = null;
  }
}
