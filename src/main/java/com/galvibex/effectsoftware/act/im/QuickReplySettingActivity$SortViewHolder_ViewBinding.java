/*
 * Fills a sort row holder's content text and drag-icon frame from its item view. It fails with the
 * given field description if either id is missing or has the wrong type. unbind nulls both fields
 * and throws when called again.
 */
package com.galvibex.effectsoftware.act.im;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class QuickReplySettingActivity$SortViewHolder_ViewBinding implements Unbinder {
  private QuickReplySettingActivity.SortViewHolder target;

  public QuickReplySettingActivity$SortViewHolder_ViewBinding(QuickReplySettingActivity.SortViewHolder target,
      View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_quick_reply_content, "field 'mTvContent'", TextView.class);
    target.mFlDragIcon = Utils.findRequiredViewAsType(source, R.id.fl_drag_icon, "field 'mFlDragIcon'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickReplySettingActivity.SortViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the null check above and throw.
    this.target = null;

    target.mTvContent = null;
    target.mFlDragIcon = null;
  }
}
