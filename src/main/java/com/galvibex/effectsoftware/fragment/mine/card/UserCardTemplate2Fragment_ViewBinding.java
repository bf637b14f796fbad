/*
 * Binds the annotated view fields of UserCardTemplate2Fragment. The constructor looks up each view
 * by id in the given root view and assigns it to the fragment's field; unbind sets all of them
 * back to null. Each lookup fails with an exception naming the field if the id is missing or the
 * view has another type. That exception is raised when this template's layout lacks any of the
 * served, satisfaction or formatted-phone views that template 1 does not have.
 */
package com.galvibex.effectsoftware.fragment.mine.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCardTemplate2Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, and unbind checks this to reject a
   * second call.
   */
  private UserCardTemplate2Fragment target;

  /**
   * Every field is assigned here at once, so the fragment can use any of them, including
   * getQrImageView and createLoadingView, only after this constructor has run.
   */
  public UserCardTemplate2Fragment_ViewBinding(UserCardTemplate2Fragment target, View source) {
    this.target = target;

    target.mRlUserCardContainer = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_2_container, "field 'mRlUserCardContainer'", RelativeLayout.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_2_iv_head, "field 'mCircleImageView'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_2_tv_name, "field 'mTvName'", TextView.class);
    target.mTvExp = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_2_tv_exp, "field 'mTvExp'", TextView.class);
    target.mTvServed = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_2_tv_served, "field 'mTvServed'", TextView.class);
    target.mTvSatisfaction = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_2_tv_satisfaction, "field 'mTvSatisfaction'", TextView.class);
    // The phone label's field is mTvPhone, but its layout id ends in "phone_number" rather than
    // "phone" as in template 1.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_2_tv_phone_number, "field 'mTvPhone'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_2_tv_area, "field 'mTvArea'", TextView.class);
    target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_2_iv_qr_code, "field 'mIvQRCode'", ImageView.class);
    target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_2_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
  }

  @Override
  public void unbind() {
    UserCardTemplate2Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the fragment.
    this.target = null;

    // After this the fragment's view getters return null, so the base class's QR and loading code
    // must not run after unbind.
    target.mRlUserCardContainer = null;
    target.mCircleImageView = null;
    target.mTvName = null;
    target.mTvExp = null;
    target.mTvServed = null;
    target.mTvSatisfaction = null;
    target.mTvPhone = null;
    target.mTvArea = null;
    target.mIvQRCode = null;
    target.mTemplateLoadingView = null;
  }
}
