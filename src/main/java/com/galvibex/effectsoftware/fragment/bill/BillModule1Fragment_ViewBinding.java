/*
 * Wires BillModule1Fragment's six @BindView fields to views inside a given root view and clears
 * them again in unbind(). The constructor and unbind() form a pair: bind once for each inflated
 * view, and unbind once when that view goes away.
 */
package com.galvibex.effectsoftware.fragment.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds template 1's poster, agent and QR views inside the fragment's root view.
 */
public class BillModule1Fragment_ViewBinding implements Unbinder {
  private BillModule1Fragment target;

  public BillModule1Fragment_ViewBinding(final BillModule1Fragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type. ButterKnife
    // throws an exception naming the field when the id is absent or the view has another type, so
    // the bound layout must contain all six ids.
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.frag_bill_module_1_ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.frag_bill_module_1_iv_poster, "field 'mIvPoster'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.frag_bill_module_1_iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.frag_bill_module_1_tv_name, "field 'mTvName'", TextView.class);
    target.mTvBottomText = Utils.findRequiredViewAsType(source, R.id.frag_bill_module_1_tv_bottom_text, "field 'mTvBottomText'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.frag_bill_module_1_iv_qr_code, "field 'mIvQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    BillModule1Fragment target = this.target;
    // target was nulled by the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
    target.mIvPoster = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvBottomText = null;
    target.mIvQrCode = null;
  }
}
