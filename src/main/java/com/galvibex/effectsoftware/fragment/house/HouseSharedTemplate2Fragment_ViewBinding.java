/*
 * Binds the twelve views of the second house-share poster template into fields of
 * HouseSharedTemplate2Fragment, and later releases them. The constructor resolves each id inside
 * source and assigns it straight to the fragment's fields, which initView and the image methods
 * then use. unbind nulls the same fields, and it fails if it is called a second time on the same
 * binding.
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
import com.galvibex.effectsoftware.widget.verticalTextView.VerticalTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseSharedTemplate2Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which makes any later unbind call throw.
   */
  private HouseSharedTemplate2Fragment target;

  public HouseSharedTemplate2Fragment_ViewBinding(HouseSharedTemplate2Fragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view has a different class. A layout change must therefore keep these ids and types.
    target.poster2Iv = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_2_poster_iv, "field 'poster2Iv'", ImageView.class);
    target.poster2TvPrice = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_2_poster_tv_price, "field 'poster2TvPrice'", TextView.class);
    target.poster2TvCompany = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_2_poster_tv_company, "field 'poster2TvCompany'", TextView.class);
    target.poster2TvRenovation = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_2_poster_tv_renovation, "field 'poster2TvRenovation'", TextView.class);
    target.poster2TvSale = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_2_poster_tv_sale, "field 'poster2TvSale'", TextView.class);
    target.poster2TvType = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_2_poster_tv_type, "field 'poster2TvType'", TextView.class);
    target.poster2_tv_price_unit = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_2_poster_tv_price_unit, "field 'poster2_tv_price_unit'", TextView.class);
    // The title is looked up as VerticalTextView, so a plain TextView with this id in the layout
    // would fail here.
    target.poster2TvTitle = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_2_poster_tv_title, "field 'poster2TvTitle'", VerticalTextView.class);
    target.poster2IvMiniProgramQrCode = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_2_poster_iv_mini_program_qrcode, "field 'poster2IvMiniProgramQrCode'", CircleImageView.class);
    target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_2_container, "field 'layoutShareContent'", LinearLayout.class);
    // The spacer is bound as a plain View, so only its presence is checked and not its class.
    target.poster2_space1 = Utils.findRequiredView(source, R.id.layout_frag_house_share_template_2_poster_space1, "field 'poster2_space1'");
    target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_2_poster_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
  }

  @Override
  public void unbind() {
    HouseSharedTemplate2Fragment target = this.target;
    // Guards against a second unbind: the target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, fragment code that touches the views, such as the image-load
    // callbacks writing tags, would meet null.
    target.poster2Iv = null;
    target.poster2TvPrice = null;
    target.poster2TvCompany = null;
    target.poster2TvRenovation = null;
    target.poster2TvSale = null;
    target.poster2TvType = null;
    target.poster2_tv_price_unit = null;
    target.poster2TvTitle = null;
    target.poster2IvMiniProgramQrCode = null;
    target.layoutShareContent = null;
    target.poster2_space1 = null;
    target.mTemplateLoadingView = null;
  }
}
