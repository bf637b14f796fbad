/*
 * Looks up eleven views in a root view and stores them in the matching fields of a
 * SecondHouseSharedTemplate6Fragment, then clears those fields on unbind. The constructor does
 * every lookup at once, so the root must already contain all the listed ids. Unbind works only
 * once, because it nulls its own target reference first and a second call throws.
 */
package com.galvibex.effectsoftware.fragment.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SecondHouseSharedTemplate6Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null marks the binding as already released.
   */
  private SecondHouseSharedTemplate6Fragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * is not of the requested class. A layout change that drops or retypes one of these views
   * therefore fails here instead of leaving a null field.
   */
  public SecondHouseSharedTemplate6Fragment_ViewBinding(SecondHouseSharedTemplate6Fragment target, View source) {
    this.target = target;

    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_rl_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mTvTemplate5HouseName = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_house_name, "field 'mTvTemplate5HouseName'", TextView.class);
    target.mTvTemplate5HousePrice = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_house_price, "field 'mTvTemplate5HousePrice'", TextView.class);
    target.mTvTemplate5HouseApartment = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_house_apartment, "field 'mTvTemplate5HouseApartment'", TextView.class);
    target.mTvTemplate5HouseSize = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_house_size, "field 'mTvTemplate5HouseSize'", TextView.class);
    target.mTvTemplate5HouseAddr = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_house_address, "field 'mTvTemplate5HouseAddr'", TextView.class);
    target.mTvTemlate5HouseArea = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_area, "field 'mTvTemlate5HouseArea'", TextView.class);
    target.mTvTemlate5HouseType = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_house_flag, "field 'mTvTemlate5HouseType'", TextView.class);
    // The QR code view is requested as CircleImageView, so the element under this id must be that
    // class or a subclass.
    target.mIvTemplate5QrCode = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_iv_qr_code, "field 'mIvTemplate5QrCode'", CircleImageView.class);
    target.mIvTemplate5Pic = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_iv_pic, "field 'mIvTemplate5Pic'", ImageView.class);
    target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_5_poster_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the method clear this.target before touching the fragment, so the
    // guard trips on any repeated call.
    SecondHouseSharedTemplate6Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to these views, so the view tree can be
    // released while the fragment lives on.
    target.mRlContainer = null;
    target.mTvTemplate5HouseName = null;
    target.mTvTemplate5HousePrice = null;
    target.mTvTemplate5HouseApartment = null;
    target.mTvTemplate5HouseSize = null;
    target.mTvTemplate5HouseAddr = null;
    target.mTvTemlate5HouseArea = null;
    target.mTvTemlate5HouseType = null;
    target.mIvTemplate5QrCode = null;
    target.mIvTemplate5Pic = null;
    target.mTemplateLoadingView = null;
  }
}
