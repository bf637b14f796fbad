/*
 * Assigns the content's BigImageView from the inflated layout, and clears it on unbind.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.piasy.biv.view.BigImageView;
import com.galvibex.effectsoftware.R;

public class ImageMsgContent_ViewBinding implements Unbinder {
  private ImageMsgContent target;

  public ImageMsgContent_ViewBinding(ImageMsgContent target, View source) {
    this.target = target;

    // Fails with an error naming mBivImage if biv_chat_msg_image is absent or is not a
    // BigImageView.
    target.mBivImage = Utils.findRequiredViewAsType(source, R.id.biv_chat_msg_image, "field 'mBivImage'", BigImageView.class);
  }

  @Override
  public void unbind() {
    ImageMsgContent target = this.target;
    // A second unbind call throws here, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBivImage = null;
  }
}
