/*
 * Binds BillModule2Fragment's six view fields from the root view passed to the constructor.
 * unbind() sets them back to null, so the fragment holds no views after that call. Bind and unbind
 * each run once per binding.
 */
package com.galvibex.effectsoftware.fragment.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

/**
 * Binds template 2's poster, title, agent and QR views inside the fragment's root view.
 */
public class BillModule2Fragment_ViewBinding implements Unbinder {
  private BillModule2Fragment target;

  public BillModule2Fragment_ViewBinding(final BillModule2Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is missing from source or its view
    // has another type, so the bound layout must hold all six ids.
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.frag_bill_module_2_ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.frag_bill_module_2_iv_poster, "field 'mIvPoster'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.frag_bill_module_2_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.frag_bill_module_2_tv_user_info, "field 'mTvUserInfo'", TextView.class);
    target.mTvBottomText = Utils.findRequiredViewAsType(source, R.id.frag_bill_module_2_tv_bottom_text, "field 'mTvBottomText'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.frag_bill_module_2_iv_qr_code, "field 'mIvQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    BillModule2Fragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
    target.mIvPoster = null;
    target.mTvTitle = null;
    target.mTvUserInfo = null;
    target.mTvBottomText = null;
    target.mIvQrCode = null;
  }
}
