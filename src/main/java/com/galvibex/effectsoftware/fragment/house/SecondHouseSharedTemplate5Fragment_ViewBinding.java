/*
 * Connects SecondHouseSharedTemplate5Fragment's view fields to the inflated layout and releases
 * them again. The constructor looks up each view in source by its id, checks the view's type and
 * assigns it to the matching field. unbind later nulls the same thirteen fields and can succeed
 * only once per binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class SecondHouseSharedTemplate5Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; it becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private SecondHouseSharedTemplate5Fragment target;

  public SecondHouseSharedTemplate5Fragment_ViewBinding(
      SecondHouseSharedTemplate5Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or if the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.poster3Iv = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_poster_iv, "field 'poster3Iv'", ImageView.class);
    target.poster3TvTitle = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_poster_tv_title, "field 'poster3TvTitle'", TextView.class);
    target.poster3TvSale = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_poster_tv_sale, "field 'poster3TvSale'", TextView.class);
    target.poster3TvType = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_poster_tv_type, "field 'poster3TvType'", TextView.class);
    target.poster3TvCompany = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_poster_tv_company, "field 'poster3TvCompany'", TextView.class);
    target.poster3TvRenovation = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_poster_tv_renovation, "field 'poster3TvRenovation'", TextView.class);
    target.poster3TvPrice = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_poster_tv_price, "field 'poster3TvPrice'", TextView.class);
    target.poster3TvApartment = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_poster_tv_apartment, "field 'poster3TvApartment'", TextView.class);
    target.poster3TvArea = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_poster_tv_area, "field 'poster3TvArea'", TextView.class);
    target.poster3TvAddress = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_poster_tv_address, "field 'poster3TvAddress'", TextView.class);
    target.poster3IvMiniProgramQrcode = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_poster_iv_mini_program_qrcode, "field 'poster3IvMiniProgramQrcode'", CircleImageView.class);
    target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_container, "field 'layoutShareContent'", LinearLayout.class);
    target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_3_poster_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
  }

  @Override
  public void unbind() {
    SecondHouseSharedTemplate5Fragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding stops holding the fragment.
    this.target = null;

    // Nulling every view field drops the fragment's references to the layout's views, so the
    // fragment must not use these fields after unbind.
    target.poster3Iv = null;
    target.poster3TvTitle = null;
    target.poster3TvSale = null;
    target.poster3TvType = null;
    target.poster3TvCompany = null;
    target.poster3TvRenovation = null;
    target.poster3TvPrice = null;
    target.poster3TvApartment = null;
    target.poster3TvArea = null;
    target.poster3TvAddress = null;
    target.poster3IvMiniProgramQrcode = null;
    target.layoutShareContent = null;
    target.mTemplateLoadingView = null;
  }
}
