/*
 * Links a ConsultantCallTipMsgContent's message TextView to the inflated layout, and later drops
 * that link.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public final class ConsultantCallTipMsgContent_ViewBinding implements Unbinder {
  private ConsultantCallTipMsgContent target;

  public ConsultantCallTipMsgContent_ViewBinding(ConsultantCallTipMsgContent target,
      View source) {
    this.target = target;

    // Fails with an error naming mTvMsg if tv_text_msg is missing or is not a TextView.
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_text_msg, "field 'mTvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsultantCallTipMsgContent target = this.target;
    // Because target is cleared first, a second unbind call throws here instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMsg = null;
  }
}
