/*
 * Looks up the left text, title, checkbox and photo view of the preview screen by id, stores them
 * in the activity's @BindView fields, and sets all four back to null on unbind.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

import uk.co.senab.photoview.PhotoView;

public class HousePicPreviewActivity_ViewBinding implements Unbinder {
  private HousePicPreviewActivity target;

  public HousePicPreviewActivity_ViewBinding(HousePicPreviewActivity target) {
    // With no view given, the lookup searches the window's decor view, so setContentView must run
    // first, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public HousePicPreviewActivity_ViewBinding(HousePicPreviewActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw.
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.act_house_pic_selector_tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.act_house_pic_selector_tv_title, "field 'mTvTitle'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.act_house_pic_selector_cb, "field 'mCheckBox'", CheckBox.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.act_house_pic_selector_iv_preview, "field 'mImageView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    HousePicPreviewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvTitle = null;
    target.mCheckBox = null;
    target.mImageView = null;
  }
}
