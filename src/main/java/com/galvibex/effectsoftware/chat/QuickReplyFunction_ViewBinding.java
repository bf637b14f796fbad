/*
 * Binds the quick-reply panel's views to a QuickReplyFunction. The constructor fills mRecyclerView
 * and mViewEmpty from the source view. It also sends debounced clicks on the add-new view and the
 * settings view to the panel's single onClick, which tells them apart by view id. unbind clears
 * both fields and both listeners, and it can run only once because it nulls target and throws on
 * the next call.
 */
package com.galvibex.effectsoftware.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public final class QuickReplyFunction_ViewBinding implements Unbinder {
  private QuickReplyFunction target;

  private View view7f0b009a;

  private View view7f0b022a;

  public QuickReplyFunction_ViewBinding(final QuickReplyFunction target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing, so the inflated layout must contain all four
    // ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_quick_reply, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewEmpty = Utils.findRequiredView(source, R.id.ll_empty_quick_reply, "field 'mViewEmpty'");
    view = Utils.findRequiredView(source, R.id.ll_add_new_quick_reply, "method 'onClick'");
    view7f0b009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_quick_reply_setting, "method 'onClick'");
    view7f0b022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickReplyFunction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mViewEmpty = null;

    view7f0b009a.setOnClickListener(null);
    view7f0b009a = null;
    view7f0b022a.setOnClickListener(null);
    view7f0b022a = null;
  }
}
