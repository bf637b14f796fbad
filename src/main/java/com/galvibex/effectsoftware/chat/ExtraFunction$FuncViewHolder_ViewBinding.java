/*
 * Connects an ExtraFunction.FuncViewHolder to its inflated item view. The constructor finds the
 * image and name views by id and stores them in the holder's fields, and it sends debounced clicks
 * on the container to the holder's onClick. unbind nulls those fields and removes the listener, so
 * the holder no longer references the views.
 */
package com.galvibex.effectsoftware.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class ExtraFunction$FuncViewHolder_ViewBinding implements Unbinder {
  private ExtraFunction.FuncViewHolder target;

  /**
   * The container is kept so that unbind can detach the click listener it was given.
   */
  private View viewFuncContainer;

  public ExtraFunction$FuncViewHolder_ViewBinding(final ExtraFunction.FuncViewHolder target, View source) {
    this.target = target;

    View view;
    target.mIvFunc = Utils.findRequiredViewAsType(source, R.id.iv_func_image, "field 'mIvFunc'", ImageView.class);
    target.mTvFuncName = Utils.findRequiredViewAsType(source, R.id.tv_func_name, "field 'mTvFuncName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_func_container, "method 'onClick'");
    viewFuncContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ExtraFunction.FuncViewHolder target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFunc = null;
    target.mTvFuncName = null;

    viewFuncContainer.setOnClickListener(null);
    viewFuncContainer = null;
  }
}
