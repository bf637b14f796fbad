/*
 * Connects ConsultHouseMsgContent's annotated fields and click handler to views found under a
 * layout root, using ButterKnife. The constructor looks up each required view by ID and fails if
 * one is missing. It routes clicks on the card container through a debouncing listener to the
 * target's onClick. unbind nulls the fields and removes that listener. It works once; a second
 * call throws because the target has already been cleared.
 */
package com.galvibex.effectsoftware.adapter.im.content;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.piasy.biv.view.BigImageView;
import com.galvibex.effectsoftware.R;

public final class ConsultHouseMsgContent_ViewBinding implements Unbinder {
  private ConsultHouseMsgContent target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View llIntentionHouseParentView;

  public ConsultHouseMsgContent_ViewBinding(final ConsultHouseMsgContent target, View source) {
    this.target = target;

    View view;
    target.mBivConsultHouse = Utils.findRequiredViewAsType(source, R.id.biv_chat_msg_image, "field 'mBivConsultHouse'", BigImageView.class);
    target.mTvHouseDesc = Utils.findRequiredViewAsType(source, R.id.tv_consult_house_desc, "field 'mTvHouseDesc'", TextView.class);
    target.mTvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_consult_house_other_info, "field 'mTvOtherInfo'", TextView.class);
    target.mTvPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_consult_house_price_info, "field 'mTvPriceInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_intention_house_parent, "method 'onClick'");
    llIntentionHouseParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultHouseMsgContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBivConsultHouse = null;
    target.mTvHouseDesc = null;
    target.mTvOtherInfo = null;
    target.mTvPriceInfo = null;

    llIntentionHouseParentView.setOnClickListener(null);
    llIntentionHouseParentView = null;
  }
}
