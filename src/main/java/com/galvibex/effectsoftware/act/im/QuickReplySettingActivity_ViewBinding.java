/*
 * Binds the activity's title-bar icon, title, right button and list by id, failing with the field
 * description if a view is missing or of another type. Both title-bar clicks go to the activity's
 * onClick through debouncing listeners. unbind nulls the four fields, detaches the two listeners
 * and throws if called again.
 */
package com.galvibex.effectsoftware.act.im;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class QuickReplySettingActivity_ViewBinding implements Unbinder {
  private QuickReplySettingActivity target;

  /**
   * The icon and the button are both held so that unbind can remove their click listeners after
   * the activity's fields are cleared.
   */
  private View ivLeftView;

  private View btnRightView;

  @UiThread
  public QuickReplySettingActivity_ViewBinding(QuickReplySettingActivity target) {
    // The views are looked up under the window's decor view, so this constructor must run after
    // the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickReplySettingActivity_ViewBinding(QuickReplySettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_iv_titlebar_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.common_iv_titlebar_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_btn_titlebar_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.common_btn_titlebar_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_quick_reply, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickReplySettingActivity target = this.target;
    // Clearing target first makes any later unbind hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mRecyclerView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
