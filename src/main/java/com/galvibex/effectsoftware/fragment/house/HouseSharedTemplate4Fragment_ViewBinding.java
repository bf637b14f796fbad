/*
 * Connects the fragment's annotated view fields to views found by id under a given root view, and
 * later detaches them. The constructor fills every field at once, and unbind clears the same
 * fields; unbind may run only once per binding.
 */
package com.galvibex.effectsoftware.fragment.house;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dragLayout.DraggableImageView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseSharedTemplate4Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind, and is null afterwards.
   */
  private HouseSharedTemplate4Fragment target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws an exception naming the field if the id
   * is missing under source or the view has a different type, so the layout must contain all
   * thirteen ids.
   */
  public HouseSharedTemplate4Fragment_ViewBinding(HouseSharedTemplate4Fragment target, View source) {
    this.target = target;

    target.mRlTemlpate4Container = Utils.findRequiredViewAsType(source, R.id.house_share_template_4_rl_container, "field 'mRlTemlpate4Container'", RelativeLayout.class);
    target.mTvTemplate4HouseAddr = Utils.findRequiredViewAsType(source, R.id.house_share_template_4_tv_address, "field 'mTvTemplate4HouseAddr'", TextView.class);
    target.mTvTemplate4HouseName = Utils.findRequiredViewAsType(source, R.id.house_share_template_4_tv_name, "field 'mTvTemplate4HouseName'", TextView.class);
    target.mTvTemplate4HousePrice = Utils.findRequiredViewAsType(source, R.id.house_share_template_4_tv_price, "field 'mTvTemplate4HousePrice'", TextView.class);
    target.mTvTemplate4HouseApartment = Utils.findRequiredViewAsType(source, R.id.house_share_template_4_tv_apartment, "field 'mTvTemplate4HouseApartment'", TextView.class);
    target.mTvTemplate4HouseSale = Utils.findRequiredViewAsType(source, R.id.house_share_template_4_tv_house, "field 'mTvTemplate4HouseSale'", TextView.class);
    target.mTvTemplate4HouseType = Utils.findRequiredViewAsType(source, R.id.house_share_template_4_tv_type, "field 'mTvTemplate4HouseType'", TextView.class);
    target.getmTvTemplate4HouseSize = Utils.findRequiredViewAsType(source, R.id.house_share_template_4_tv_size, "field 'getmTvTemplate4HouseSize'", TextView.class);
    target.mIvTemplate4QrCode = Utils.findRequiredViewAsType(source, R.id.house_share_template_4_iv_qr_code, "field 'mIvTemplate4QrCode'", CircleImageView.class);
    target.mIvTemplate4Pic1 = Utils.findRequiredViewAsType(source, R.id.house_share_template_4_iv_1, "field 'mIvTemplate4Pic1'", DraggableImageView.class);
    target.mIvTemplate4Pic2 = Utils.findRequiredViewAsType(source, R.id.house_share_template_4_iv_2, "field 'mIvTemplate4Pic2'", DraggableImageView.class);
    target.mIvTemplate4Pic3 = Utils.findRequiredViewAsType(source, R.id.house_share_template_4_iv_3, "field 'mIvTemplate4Pic3'", DraggableImageView.class);
    target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_4_poster_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
  }

  @Override
  public void unbind() {
    HouseSharedTemplate4Fragment target = this.target;
    // A second unbind call throws, because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment release its old view tree; fragment methods that
    // read these fields must not run after this point.
    target.mRlTemlpate4Container = null;
    target.mTvTemplate4HouseAddr = null;
    target.mTvTemplate4HouseName = null;
    target.mTvTemplate4HousePrice = null;
    target.mTvTemplate4HouseApartment = null;
    target.mTvTemplate4HouseSale = null;
    target.mTvTemplate4HouseType = null;
    target.getmTvTemplate4HouseSize = null;
    target.mIvTemplate4QrCode = null;
    target.mIvTemplate4Pic1 = null;
    target.mIvTemplate4Pic2 = null;
    target.mIvTemplate4Pic3 = null;
    target.mTemplateLoadingView = null;
  }
}
