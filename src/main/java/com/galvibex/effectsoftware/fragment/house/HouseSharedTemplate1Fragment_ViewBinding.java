/*
 * Binds the thirteen views of the first house-share poster template into fields of
 * HouseSharedTemplate1Fragment, and later releases them. The constructor looks up each id inside
 * the given root view and writes the result straight into the fragment's fields, so source must be
 * the inflated template layout. unbind nulls the same fields and can succeed only once for each
 * binding instance.
 */
package com.galvibex.effectsoftware.fragment.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

public class HouseSharedTemplate1Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private HouseSharedTemplate1Fragment target;

  public HouseSharedTemplate1Fragment_ViewBinding(HouseSharedTemplate1Fragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from source or
    // the view is not of the given class. The layout ids and these fields must therefore change
    // together.
    target.poster1Iv = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_iv, "field 'poster1Iv'", ImageView.class);
    target.poster1TvTitle = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_title, "field 'poster1TvTitle'", TextView.class);
    target.poster1Tvareaname = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_areaname, "field 'poster1Tvareaname'", TextView.class);
    target.poster1TvSale = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_sale, "field 'poster1TvSale'", TextView.class);
    target.poster1TvType = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_type, "field 'poster1TvType'", TextView.class);
    target.poster1TvCompany = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_company, "field 'poster1TvCompany'", TextView.class);
    target.poster1TvRenovation = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_renovation, "field 'poster1TvRenovation'", TextView.class);
    target.poster1TvPrice = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_price, "field 'poster1TvPrice'", TextView.class);
    target.poster1TvApartment = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_apartment, "field 'poster1TvApartment'", TextView.class);
    target.poster1TvArea = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_area, "field 'poster1TvArea'", TextView.class);
    target.poster1IvMiniProgramQrcode = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_iv_mini_program_qrcode, "field 'poster1IvMiniProgramQrcode'", ImageView.class);
    target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_container, "field 'layoutShareContent'", LinearLayout.class);
    // The loading view is bound like the others, so the template layout must contain it even when
    // no loading is shown.
    target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the resets below still reach
    // the fragment.
    HouseSharedTemplate1Fragment target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding views it no longer shows. Any
    // later access to these fields sees null.
    target.poster1Iv = null;
    target.poster1TvTitle = null;
    target.poster1Tvareaname = null;
    target.poster1TvSale = null;
    target.poster1TvType = null;
    target.poster1TvCompany = null;
    target.poster1TvRenovation = null;
    target.poster1TvPrice = null;
    target.poster1TvApartment = null;
    target.poster1TvArea = null;
    target.poster1IvMiniProgramQrcode = null;
    target.layoutShareContent = null;
    target.mTemplateLoadingView = null;
  }
}
