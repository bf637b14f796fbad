/*
 * Assigns the notice TextView from the inflated layout to the content, and clears it on unbind.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public final class NotSupportMsgContent_ViewBinding implements Unbinder {
  private NotSupportMsgContent target;

  public NotSupportMsgContent_ViewBinding(NotSupportMsgContent target, View source) {
    this.target = target;

    // Fails with an error naming mTvMsg if tv_text_msg is absent or is not a TextView.
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_text_msg, "field 'mTvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    NotSupportMsgContent target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsg = null;
  }
}
