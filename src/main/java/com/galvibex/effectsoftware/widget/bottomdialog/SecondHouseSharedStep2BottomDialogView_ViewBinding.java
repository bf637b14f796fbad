/*
 * Connects the second-step dialog's six @BindView fields to views of its layout and clears them on
 * unbind. The one-argument constructor searches inside the dialog itself.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class SecondHouseSharedStep2BottomDialogView_ViewBinding implements Unbinder {
  private SecondHouseSharedStep2BottomDialogView target;

  public SecondHouseSharedStep2BottomDialogView_ViewBinding(
      SecondHouseSharedStep2BottomDialogView target) {
    this(target, target);
  }

  public SecondHouseSharedStep2BottomDialogView_ViewBinding(
      SecondHouseSharedStep2BottomDialogView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw IllegalStateException naming
    // the field.
    target.imgS2Cancel = Utils.findRequiredViewAsType(source, R.id.img_s2_cancel, "field 'imgS2Cancel'", ImageView.class);
    target.tvS2SwitchText = Utils.findRequiredViewAsType(source, R.id.tv_s2_switch_text, "field 'tvS2SwitchText'", TextView.class);
    target.etS2Title = Utils.findRequiredViewAsType(source, R.id.et_s2_title, "field 'etS2Title'", EditText.class);
    target.tvS2Copy = Utils.findRequiredViewAsType(source, R.id.tv_s2_copy, "field 'tvS2Copy'", TextView.class);
    target.tvS2ShareWxMonent = Utils.findRequiredViewAsType(source, R.id.tv_s2_share_wx_moment, "field 'tvS2ShareWxMonent'", TextView.class);
    target.tvS2ShareWx = Utils.findRequiredViewAsType(source, R.id.tv_s2_share_wx, "field 'tvS2ShareWx'", TextView.class);
  }

  @Override
  public void unbind() {
    SecondHouseSharedStep2BottomDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeat unbind throw "Bindings already cleared" instead of
    // nulling the fields twice.
    this.target = null;

    target.imgS2Cancel = null;
    target.tvS2SwitchText = null;
    target.etS2Title = null;
    target.tvS2Copy = null;
    target.tvS2ShareWxMonent = null;
    target.tvS2ShareWx = null;
  }
}
