/*
 * Binds PhraseListActivity's three annotated view fields and its onClick handler to views found by
 * id under a root view, and clears them again in unbind. The clicked view is kept in a field so
 * unbind can detach its listener; a second unbind call throws IllegalStateException.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class PhraseListActivity_ViewBinding implements Unbinder {
  private PhraseListActivity target;

  private View view7f0902d4;

  public PhraseListActivity_ViewBinding(PhraseListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhraseListActivity_ViewBinding(final PhraseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.mSimpleRv = Utils.findRequiredViewAsType(source, R.id.refresh_rv, "field 'mSimpleRv'", SwipeRecyclerView.class);
    target.mSmartRf = Utils.findRequiredViewAsType(source, R.id.smart_rf, "field 'mSmartRf'", SmartRefreshLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.list_empty_tv, "field 'mEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_new_back_bt, "method 'onClick'");
    view7f0902d4 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhraseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so any later unbind call reaches the exception above.
    this.target = null;

    target.mSimpleRv = null;
    target.mSmartRf = null;
    target.mEmptyTv = null;

    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
  }
}
