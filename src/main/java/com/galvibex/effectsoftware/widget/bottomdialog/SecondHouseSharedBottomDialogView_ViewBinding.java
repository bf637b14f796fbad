/*
 * Connects the dialog's @BindView fields to views of its inflated layout and clears them again.
 * The one-argument constructor looks the views up inside the dialog itself, while the two-argument
 * one searches any given source view and writes each result into the target's field.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class SecondHouseSharedBottomDialogView_ViewBinding implements Unbinder {
  private SecondHouseSharedBottomDialogView target;

  public SecondHouseSharedBottomDialogView_ViewBinding(
      SecondHouseSharedBottomDialogView target) {
    this(target, target);
  }

  public SecondHouseSharedBottomDialogView_ViewBinding(
      SecondHouseSharedBottomDialogView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent from source
    // or the view is not of the stated type, so the layout must contain all eight ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_share_content, "field 'layoutShareContent'", LinearLayout.class);
    target.tvSwitchImg = Utils.findRequiredViewAsType(source, R.id.tv_switch_img, "field 'tvSwitchImg'", TextView.class);
    target.tvSwitchText = Utils.findRequiredViewAsType(source, R.id.tv_switch_text, "field 'tvSwitchText'", TextView.class);
    target.tvshare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvshare'", TextView.class);
    target.tvcancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvcancle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
  }

  @Override
  public void unbind() {
    SecondHouseSharedBottomDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice; the fields
    // are then set to null so the dialog no longer holds its views.
    this.target = null;

    target.tvTitle = null;
    target.iv = null;
    target.layoutShareContent = null;
    target.tvSwitchImg = null;
    target.tvSwitchText = null;
    target.tvshare = null;
    target.tvcancle = null;
    target.etTitle = null;
  }
}
