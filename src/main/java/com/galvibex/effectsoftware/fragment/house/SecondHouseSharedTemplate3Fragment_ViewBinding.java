/*
 * Connects a SecondHouseSharedTemplate3Fragment to its views. The constructor looks up each view
 * by id under the given root and stores it in the fragment's matching field, and unbind clears
 * those fields again. The constructor must run before the fragment reads the fields, and unbind
 * may run only once per binding.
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

public class SecondHouseSharedTemplate3Fragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Once it is null, the binding counts as cleared.
   */
  private SecondHouseSharedTemplate3Fragment target;

  public SecondHouseSharedTemplate3Fragment_ViewBinding(SecondHouseSharedTemplate3Fragment target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. Butter Knife
    // throws IllegalStateException, naming the quoted field, when the view is missing or has the
    // wrong type, so a layout lacking any of these ids fails here at bind time.
    target.poster1Iv = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_1_poster_iv, "field 'poster1Iv'", ImageView.class);
    target.poster1TvTitle = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_1_poster_tv_title, "field 'poster1TvTitle'", TextView.class);
    target.poster1Tvareaname = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_1_poster_tv_areaname, "field 'poster1Tvareaname'", TextView.class);
    target.poster1TvPrice = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_1_poster_tv_price, "field 'poster1TvPrice'", TextView.class);
    target.poster1TvApartment = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_1_poster_tv_apartment, "field 'poster1TvApartment'", TextView.class);
    target.poster1TvArea = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_1_poster_tv_area, "field 'poster1TvArea'", TextView.class);
    target.poster1IvMiniProgramQrcode = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_1_poster_iv_mini_program_qrcode, "field 'poster1IvMiniProgramQrcode'", ImageView.class);
    target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_1_container, "field 'layoutShareContent'", LinearLayout.class);
    target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_second_house_share_template_1_poster_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled at once while the fragment fields are still
    // reached through it. A second call then finds null and throws.
    SecondHouseSharedTemplate3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds any of the bound views, and its fields
    // stay null until a new binding is made.
    target.poster1Iv = null;
    target.poster1TvTitle = null;
    target.poster1Tvareaname = null;
    target.poster1TvPrice = null;
    target.poster1TvApartment = null;
    target.poster1TvArea = null;
    target.poster1IvMiniProgramQrcode = null;
    target.layoutShareContent = null;
    target.mTemplateLoadingView = null;
  }
}
