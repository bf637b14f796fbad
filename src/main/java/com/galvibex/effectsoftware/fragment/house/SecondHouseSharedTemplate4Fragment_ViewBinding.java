/*
 * Binds a SecondHouseSharedTemplate4Fragment to the views of its layout. The constructor looks up
 * each id under source and stores the view in the fragment's @BindView field, and unbind clears
 * them. Fragment code that reads these fields needs the constructor to have run first, and unbind
 * may be called only once.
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

public class SecondHouseSharedTemplate4Fragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Once it is null, a second unbind throws.
   */
  private SecondHouseSharedTemplate4Fragment target;

  public SecondHouseSharedTemplate4Fragment_ViewBinding(SecondHouseSharedTemplate4Fragment target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. Butter Knife
    // throws IllegalStateException with the quoted field name if the view is absent or has another
    // type, so a layout missing one id fails at bind time rather than later through a null field.
    target.poster2Iv = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_2_poster_iv, "field 'poster2Iv'", ImageView.class);
    target.poster2TvPrice = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_2_poster_tv_price, "field 'poster2TvPrice'", TextView.class);
    target.poster2TvCompany = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_2_poster_tv_company, "field 'poster2TvCompany'", TextView.class);
    target.poster2TvRenovation = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_2_poster_tv_renovation, "field 'poster2TvRenovation'", TextView.class);
    target.poster2TvSale = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_2_poster_tv_sale, "field 'poster2TvSale'", TextView.class);
    target.poster2TvType = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_2_poster_tv_type, "field 'poster2TvType'", TextView.class);
    target.poster2_tv_price_unit = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_2_poster_tv_price_unit, "field 'poster2_tv_price_unit'", TextView.class);
    // The title field is a VerticalTextView, so the view at this id must be that type and not a
    // plain TextView.
    target.poster2TvTitle = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_2_poster_tv_title, "field 'poster2TvTitle'", VerticalTextView.class);
    target.poster2IvMiniProgramQrCode = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_2_poster_iv_mini_program_qrcode, "field 'poster2IvMiniProgramQrCode'", CircleImageView.class);
    target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_2_container, "field 'layoutShareContent'", LinearLayout.class);
    // The spacer field is a plain View, so findRequiredView is used with no cast.
    target.poster2_space1 = Utils.findRequiredView(source, R.id.layout_frag_second_house_share_template_2_poster_space1, "field 'poster2_space1'");
    target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_2_poster_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable after this.target is cleared, so the fields
    // below can still be nulled.
    SecondHouseSharedTemplate4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are all null, and they stay null until a
    // new binding is made.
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
