/*
 * Looks up each of the holder's nine views by id in the inflated row and assigns it to the
 * matching public field, then clears those fields again on unbind. The constructor must run before
 * the holder reads any field. unbind may be called only once, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.galvibex.effectsoftware.adapter.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class CustomerDetailMatchPropertyAdapter$CustomerDetailMatchPropertyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CustomerDetailMatchPropertyAdapter.CustomerDetailMatchPropertyViewHolder target;

  public CustomerDetailMatchPropertyAdapter$CustomerDetailMatchPropertyViewHolder_ViewBinding(CustomerDetailMatchPropertyAdapter.CustomerDetailMatchPropertyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // from source or the view is not a TextView, so a layout change shows up when the row is
    // created rather than as a later null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_match_property_list_rv_info_tv_name, "field 'mTvTitle'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.layout_match_property_list_rv_info_tv_location_and_size, "field 'mTvLocation'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.layout_match_property_list_rv_info_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvWXShared = Utils.findRequiredViewAsType(source, R.id.item_list_share_wx, "field 'mTvWXShared'", TextView.class);
    target.mTvWXMomentShares = Utils.findRequiredViewAsType(source, R.id.item_list_share_wx_moment, "field 'mTvWXMomentShares'", TextView.class);
    target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.layout_match_property_list_rv_image_iv_flag, "field 'mTvFlag'", TextView.class);
    target.mTvMatchRate = Utils.findRequiredViewAsType(source, R.id.layout_match_property_list_rv_info_tv_match_rate, "field 'mTvMatchRate'", TextView.class);
    target.mLlFlagContainer = Utils.findRequiredViewAsType(source, R.id.layout_match_property_list_rv_info_ll_tag, "field 'mLlFlagContainer'", LinearLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.layout_match_property_list_rv_image_iv, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomerDetailMatchPropertyAdapter.CustomerDetailMatchPropertyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvLocation = null;
    target.mTvPrice = null;
    target.mTvWXShared = null;
    target.mTvWXMomentShares = null;
    target.mTvFlag = null;
    target.mTvMatchRate = null;
    target.mLlFlagContainer = null;
    target.mImageView = null;
  }
}
