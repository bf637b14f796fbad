/*
 * Connects HouseSharedTemplate5Fragment's view fields to the views in an inflated layout and later
 * releases them. The constructor looks up each id in source and assigns the cast view to the
 * matching field. unbind clears the fragment reference first and then nulls every field it set. A
 * second call to unbind throws.
 */
package com.galvibex.effectsoftware.fragment.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseSharedTemplate5Fragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private HouseSharedTemplate5Fragment target;

    /**
     * Each lookup throws when its id is missing from source or has an incompatible type, and the
     * message names the field that failed.
     */
    public HouseSharedTemplate5Fragment_ViewBinding(HouseSharedTemplate5Fragment target, View source) {
        this.target = target;

        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_rl_container, "field 'mRlContainer'", RelativeLayout.class);
        target.mTvTemplate5HouseName = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_house_name, "field 'mTvTemplate5HouseName'", TextView.class);
        target.mTvTemplate5HousePrice = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_house_price, "field 'mTvTemplate5HousePrice'", TextView.class);
        target.mTvTemplate5HouseApartment = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_house_apartment, "field 'mTvTemplate5HouseApartment'", TextView.class);
        target.mTvTemplate5HouseSize = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_house_size, "field 'mTvTemplate5HouseSize'", TextView.class);
        target.mTvTemplate5HouseAddr = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_house_address, "field 'mTvTemplate5HouseAddr'", TextView.class);
        target.mTvTemlate5HouseArea = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_area, "field 'mTvTemlate5HouseArea'", TextView.class);
        target.mTvTemlate5HouseType = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_tv_house_flag, "field 'mTvTemlate5HouseType'", TextView.class);
        target.mIvTemplate5QrCode = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_iv_qr_code, "field 'mIvTemplate5QrCode'", CircleImageView.class);
        target.mIvTemplate5Pic = Utils.findRequiredViewAsType(source, R.id.house_share_template_5_iv_pic, "field 'mIvTemplate5Pic'", ImageView.class);
        target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_5_poster_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
    }

    @Override
    public void unbind() {
        HouseSharedTemplate5Fragment target = this.target;
        // Guards against a second call, since target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views so they are not kept
        // alive after unbinding.
        target.mRlContainer = null;
        target.mTvTemplate5HouseName = null;
        target.mTvTemplate5HousePrice = null;
        target.mTvTemplate5HouseApartment = null;
        target.mTvTemplate5HouseSize = null;
        target.mTvTemplate5HouseAddr = null;
        target.mTvTemlate5HouseArea = null;
        target.mTvTemlate5HouseType = null;
        target.mIvTemplate5QrCode = null;
        target.mIvTemplate5Pic = null;
        target.mTemplateLoadingView = null;
    }
}
