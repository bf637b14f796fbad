/*
 * Connects a PricePopWindow to its views. It finds each required view by id, stores it in the
 * popup's fields, and routes cancel_tv taps through a debouncing listener to the popup's onClick.
 * unbind clears those fields and that listener, and may be called only once.
 */
package com.galvibex.effectsoftware.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PricePopWindow_ViewBinding implements Unbinder {
  private PricePopWindow target;

  private View cancelTvView;

  public PricePopWindow_ViewBinding(PricePopWindow target) {
    // With no separate root given, the popup itself is searched for the views.
    this(target, target);
  }

  public PricePopWindow_ViewBinding(final PricePopWindow target, View source) {
    this.target = target;

    View view;
    target.mTypeTag = Utils.findRequiredViewAsType(source, R.id.house_type_tag, "field 'mTypeTag'", TagFlowLayout.class);
    target.mSaleTag = Utils.findRequiredViewAsType(source, R.id.house_sale_tag, "field 'mSaleTag'", TagFlowLayout.class);
    target.mAreaTag = Utils.findRequiredViewAsType(source, R.id.house_area_tag, "field 'mAreaTag'", TagFlowLayout.class);
    target.mSureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'mSureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onClick'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    // The cancel view is kept so that unbind can remove its click listener.
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PricePopWindow target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeTag = null;
    target.mSaleTag = null;
    target.mAreaTag = null;
    target.mSureTv = null;
    target.mCancelTv = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
