/*
 * Assigns the text message's TextView from the inflated layout, and clears it on unbind.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public final class TextMsgContent_ViewBinding implements Unbinder {
  private TextMsgContent target;

  public TextMsgContent_ViewBinding(TextMsgContent target, View source) {
    this.target = target;

    // Fails with an error naming mTvMsg if tv_text_msg is missing or is not a TextView.
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_text_msg, "field 'mTvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    TextMsgContent target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsg = null;
  }
}
