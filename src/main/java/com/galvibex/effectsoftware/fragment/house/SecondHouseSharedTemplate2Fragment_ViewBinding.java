/*
 * Connects each view field of SecondHouseSharedTemplate2Fragment to the view with the matching id
 * inside source, and later releases them. The constructor looks up all thirteen views with
 * findRequiredViewAsType, which fails when a view is absent or is not of the named class. The
 * string passed with each lookup names the field for that failure. unbind sets every field back to
 * null and can succeed only once per binding.
 */
package com.galvibex.effectsoftware.fragment.house;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dragLayout.DraggableImageView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SecondHouseSharedTemplate2Fragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind clears the same fragment. It becomes null once unbind has run.
   */
  private SecondHouseSharedTemplate2Fragment target;

  public SecondHouseSharedTemplate2Fragment_ViewBinding(SecondHouseSharedTemplate2Fragment target,
      View source) {
    this.target = target;

    target.poster1IvMiniProgramQrcode = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_iv_mini_program_qrcode, "field 'poster1IvMiniProgramQrcode'", CircleImageView.class);
    target.poster5_iv = Utils.findRequiredViewAsType(source, R.id.poster5_iv, "field 'poster5_iv'", DraggableImageView.class);
    target.poster4_iv = Utils.findRequiredViewAsType(source, R.id.poster4_iv, "field 'poster4_iv'", DraggableImageView.class);
    target.poster3_iv = Utils.findRequiredViewAsType(source, R.id.poster3_iv, "field 'poster3_iv'", DraggableImageView.class);
    target.poster2_iv = Utils.findRequiredViewAsType(source, R.id.poster2_iv, "field 'poster2_iv'", DraggableImageView.class);
    target.poster1_iv = Utils.findRequiredViewAsType(source, R.id.poster1_iv, "field 'poster1_iv'", DraggableImageView.class);
    target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_container, "field 'layoutShareContent'", LinearLayout.class);
    target.poster1TvTitle = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_title, "field 'poster1TvTitle'", TextView.class);
    target.poster1TvPrice = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_price, "field 'poster1TvPrice'", TextView.class);
    target.poster1TvApartment = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_apartment, "field 'poster1TvApartment'", TextView.class);
    target.poster1TvArea = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_area, "field 'poster1TvArea'", TextView.class);
    target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
    target.tv_user_nickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tv_user_nickname'", TextView.class);
  }

  @Override
  public void unbind() {
    SecondHouseSharedTemplate2Fragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields read as null, and the fragment no longer holds
    // references to the views.
    target.poster1IvMiniProgramQrcode = null;
    target.poster5_iv = null;
    target.poster4_iv = null;
    target.poster3_iv = null;
    target.poster2_iv = null;
    target.poster1_iv = null;
    target.layoutShareContent = null;
    target.poster1TvTitle = null;
    target.poster1TvPrice = null;
    target.poster1TvApartment = null;
    target.poster1TvArea = null;
    target.mTemplateLoadingView = null;
    target.tv_user_nickname = null;
  }
}
