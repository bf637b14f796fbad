/*
 * Binds the views of UserCardTemplate3Fragment from an inflated layout and clears them again. The
 * constructor assigns each annotated field by id and type, and unbind nulls them; each binding can
 * be unbound only once.
 */
package com.galvibex.effectsoftware.fragment.mine.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCardTemplate3Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; set to null by unbind, which marks the binding as cleared.
   */
  private UserCardTemplate3Fragment target;

  public UserCardTemplate3Fragment_ViewBinding(UserCardTemplate3Fragment target, View source) {
    this.target = target;

    // Each lookup is required: Butterknife's Utils throws if the id is missing or the view has
    // another type, naming the field in the message.
    target.mRlUserCardContainer = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_3_container, "field 'mRlUserCardContainer'", LinearLayout.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_3_iv_head, "field 'mCircleImageView'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_3_tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_3_tv_phone_number, "field 'mTvPhone'", TextView.class);
    target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_3_iv_qr_code, "field 'mIvQRCode'", ImageView.class);
    target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_user_card_template_3_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
  }

  @Override
  public void unbind() {
    UserCardTemplate3Fragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.mRlUserCardContainer = null;
    target.mCircleImageView = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mIvQRCode = null;
    target.mTemplateLoadingView = null;
  }
}
