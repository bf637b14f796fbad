/*
 * Binds one quick-reply row to its ViewHolder. The constructor looks up the row's content TextView
 * in the source view and stores it in the holder's mTvContent. It also sends debounced clicks on
 * that view to the holder's onClick. unbind undoes both steps, and it can run only once.
 */
package com.galvibex.effectsoftware.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class QuickReplyFunction$ViewHolder_ViewBinding implements Unbinder {
  private QuickReplyFunction.ViewHolder target;

  private View view7f0b0261;

  public QuickReplyFunction$ViewHolder_ViewBinding(final QuickReplyFunction.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_quick_reply_content, "field 'mTvContent' and method 'onClick'");
    target.mTvContent = Utils.castView(view, R.id.tv_quick_reply_content, "field 'mTvContent'", TextView.class);
    view7f0b0261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickReplyFunction.ViewHolder target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind throws instead of
    // failing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    view7f0b0261.setOnClickListener(null);
    view7f0b0261 = null;
  }
}
