/*
 * Binds HouseSharedTemplate6Fragment's annotated view fields: the constructor looks up each view
 * by id inside the given root view and stores it in the matching fragment field, and unbind clears
 * those same fields. Construction must happen before the fragment reads any of its views, and
 * unbind may run only once per binder instance.
 */
package com.galvibex.effectsoftware.fragment.house;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dragLayout.DraggableImageView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseSharedTemplate6Fragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks this binding as already cleared.
     */
    private HouseSharedTemplate6Fragment target;

    public HouseSharedTemplate6Fragment_ViewBinding(HouseSharedTemplate6Fragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field when the id is absent or the
        // view has another type, so a layout missing any of these ids fails at bind time rather
        // than when the field is first used.
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.house_share_template_6_rl_container, "field 'mRlContainer'", RelativeLayout.class);
        target.mTvTemplate6HouseName = Utils.findRequiredViewAsType(source, R.id.house_share_template_6_tv_house_name, "field 'mTvTemplate6HouseName'", TextView.class);
        target.mTvTemplate6HousePrice = Utils.findRequiredViewAsType(source, R.id.house_share_template_6_tv_price, "field 'mTvTemplate6HousePrice'", TextView.class);
        target.mTvTemplate6HouseAddr = Utils.findRequiredViewAsType(source, R.id.house_share_template_6_tv_house_address, "field 'mTvTemplate6HouseAddr'", TextView.class);
        target.mTvTemplate6HouseApartment = Utils.findRequiredViewAsType(source, R.id.house_share_template_6_tv_apartment, "field 'mTvTemplate6HouseApartment'", TextView.class);
        target.mTvTemplate6HouseSize = Utils.findRequiredViewAsType(source, R.id.house_share_template_6_tv_size, "field 'mTvTemplate6HouseSize'", TextView.class);
        target.mIvTemplate6QrCode = Utils.findRequiredViewAsType(source, R.id.house_share_template_6_iv_qr_code, "field 'mIvTemplate6QrCode'", CircleImageView.class);

        target.mIvTemplate6Pic1 = Utils.findRequiredViewAsType(source, R.id.house_share_template_6_iv_1, "field 'mIvTemplate6Pic1'", DraggableImageView.class);
        target.mIvTemplate6Pic2 = Utils.findRequiredViewAsType(source, R.id.house_share_template_6_iv_2, "field 'mIvTemplate6Pic2'", DraggableImageView.class);
        target.mIvTemplate6Pic3 = Utils.findRequiredViewAsType(source, R.id.house_share_template_6_iv_3, "field 'mIvTemplate6Pic3'", DraggableImageView.class);
        target.mIvTemplate6Pic4 = Utils.findRequiredViewAsType(source, R.id.house_share_template_6_iv_4, "field 'mIvTemplate6Pic4'", DraggableImageView.class);
        target.mIvTemplate6Pic5 = Utils.findRequiredViewAsType(source, R.id.house_share_template_6_iv_5, "field 'mIvTemplate6Pic5'", DraggableImageView.class);
        target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_6_poster_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
    }

    @Override
    public void unbind() {
        HouseSharedTemplate6Fragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binder keeps no reference to the fragment once unbind
        // returns.
        this.target = null;

        // Only the bound view fields are reset here; mDraggableImageViewList and the parent's
        // image list are left as they are.
        target.mRlContainer = null;
        target.mTvTemplate6HouseName = null;
        target.mTvTemplate6HousePrice = null;
        target.mTvTemplate6HouseAddr = null;
        target.mTvTemplate6HouseApartment = null;
        target.mTvTemplate6HouseSize = null;
        target.mIvTemplate6QrCode = null;
        target.mIvTemplate6Pic1 = null;
        target.mIvTemplate6Pic2 = null;
        target.mIvTemplate6Pic3 = null;
        target.mIvTemplate6Pic4 = null;
        target.mIvTemplate6Pic5 = null;

        target.mTemplateLoadingView = null;
    }
}
