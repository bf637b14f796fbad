/*
 * Wires the close icon in WXChatTipWindow's layout to the window's onClick and keeps the view so
 * unbind can clear its listener. unbind may run only once.
 */
package com.galvibex.effectsoftware.window;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class WXChatTipWindow_ViewBinding implements Unbinder {
  private WXChatTipWindow target;

  private View closeIvView;

  @UiThread
  public WXChatTipWindow_ViewBinding(final WXChatTipWindow target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no close_iv; the quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
