/*
 * Looks up the quick-reply content text view in an edit row, stores it in the holder's mTvContent
 * and sends its clicks to the holder's onClick through a debouncing listener. unbind clears the
 * field and the listener, and it throws if called a second time.
 */
package com.galvibex.effectsoftware.act.im;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class QuickReplySettingActivity$EditViewHolder_ViewBinding implements Unbinder {
  private QuickReplySettingActivity.EditViewHolder target;

  /**
   * Kept so that unbind can detach the click listener after the holder's field has been cleared.
   */
  private View tvContentView;

  public QuickReplySettingActivity$EditViewHolder_ViewBinding(QuickReplySettingActivity.EditViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_quick_reply_content, "field 'mTvContent' and method 'onClick'");
    target.mTvContent = Utils.castView(view, R.id.tv_quick_reply_content, "field 'mTvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickReplySettingActivity.EditViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    tvContentView.setOnClickListener(null);
    tvContentView = null;
  }
}
