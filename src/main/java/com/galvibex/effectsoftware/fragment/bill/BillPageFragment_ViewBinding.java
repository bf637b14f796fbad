/*
 * Binds BillPageFragment's status layout field to the view with the matching id under the given
 * root, and clears it again on unbind.
 */
package com.galvibex.effectsoftware.fragment.bill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.galvibex.effectsoftware.R;

public class BillPageFragment_ViewBinding implements Unbinder {
  private BillPageFragment target;

  public BillPageFragment_ViewBinding(BillPageFragment target, View source) {
    this.target = target;

    target.mChildPageViewStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment_bill_page_view, "field 'mChildPageViewStatusLayout'", PageViewStatusLayout.class);
  }

  @Override
  public void unbind() {
    BillPageFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChildPageViewStatusLayout = null;
  }
}
