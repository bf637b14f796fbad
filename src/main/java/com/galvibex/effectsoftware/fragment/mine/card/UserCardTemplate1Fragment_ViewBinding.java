/*
 * Binds the annotated view fields of UserCardTemplate1Fragment. The constructor looks up each view
 * by id in the given root view and assigns it to the fragment's field; unbind sets all of them
 * back to null. Each lookup fails with an exception naming the field if the id is missing or the
 * view has another type.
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

public class UserCardTemplate1Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, and unbind checks this to reject a
   * second call.
   */
  private UserCardTemplate1Fragment target;

  /**
   * Every field is assigned here at once, so the fragment can use any of them, including
   * getQrImageView and createLoadingView, only after this constructor has run.
   */
  public UserCardTemplate1Fragment_ViewBinding(UserCardTemplate1Fragment target, View source) {
    this.target = target;

    target.mRlUserCardContainer = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_1_container, "field 'mRlUserCardContainer'", RelativeLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_1_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvExp = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_1_tv_exp, "field 'mTvExp'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_1_tv_area, "field 'mTvArea'", TextView.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_1_iv_head, "field 'mCircleImageView'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_1_tv_name, "field 'mTvName'", TextView.class);
    target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_1_iv_qr_code, "field 'mIvQRCode'", ImageView.class);
    target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_1_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
  }

  @Override
  public void unbind() {
    UserCardTemplate1Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the fragment.
    this.target = null;

    // After this the fragment's view getters return null, so the base class's QR and loading code
    // must not run after unbind.
    target.mRlUserCardContainer = null;
    target.mTvPhone = null;
    target.mTvExp = null;
    target.mTvArea = null;
    target.mCircleImageView = null;
    target.mTvName = null;
    target.mIvQRCode = null;
    target.mTemplateLoadingView = null;
  }
}
