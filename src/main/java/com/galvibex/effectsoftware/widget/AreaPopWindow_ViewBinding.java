/*
 * Binds the popup's two lists and two text views to its fields by view id, and routes taps on the
 * container view to the popup's onClick through a debouncing click listener. unbind reverses this,
 * and a second unbind call throws IllegalStateException.
 */
package com.galvibex.effectsoftware.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class AreaPopWindow_ViewBinding implements Unbinder {
  private AreaPopWindow target;

  private View customSortPopContainerView;

  /**
   * Uses the popup itself as the view searched for its child views.
   */
  public AreaPopWindow_ViewBinding(AreaPopWindow target) {
    this(target, target);
  }

  public AreaPopWindow_ViewBinding(final AreaPopWindow target, View source) {
    this.target = target;

    View view;
    target.mLeftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'mLeftRv'", RecyclerView.class);
    target.mRightRv = Utils.findRequiredViewAsType(source, R.id.right_rv, "field 'mRightRv'", RecyclerView.class);
    target.mSureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'mSureTv'", TextView.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_sort_pop_container, "method 'onClick'");
    customSortPopContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AreaPopWindow target = this.target;
    // target is cleared first, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftRv = null;
    target.mRightRv = null;
    target.mSureTv = null;
    target.mCancelTv = null;

    // Removes the listener so the container no longer holds a reference back to the popup.
    customSortPopContainerView.setOnClickListener(null);
    customSortPopContainerView = null;
  }
}
