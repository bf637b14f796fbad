/*
 * Connects the template fragment's view fields to views found by id under a root view, and
 * releases them on unbind. The constructor assigns all fourteen fields at once, so the fragment's
 * layout must contain every bound id. unbind nulls the same fields and may run only once per
 * binding.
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

public class SecondHouseSharedTemplate1Fragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are set; null after unbind, which marks this binding as cleared.
     */
    private SecondHouseSharedTemplate1Fragment target;

    public SecondHouseSharedTemplate1Fragment_ViewBinding(SecondHouseSharedTemplate1Fragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, when the id is absent or the view
        // has another type, so a layout mismatch shows up here rather than as a null field later.
        target.poster1IvMiniProgramQrcode = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_iv_mini_program_qrcode, "field 'poster1IvMiniProgramQrcode'", CircleImageView.class);
        target.poster5_iv = Utils.findRequiredViewAsType(source, R.id.poster5_iv, "field 'poster5_iv'", DraggableImageView.class);
        target.poster6_iv = Utils.findRequiredViewAsType(source, R.id.poster6_iv, "field 'poster6_iv'", DraggableImageView.class);
        target.poster4_iv = Utils.findRequiredViewAsType(source, R.id.poster4_iv, "field 'poster4_iv'", DraggableImageView.class);
        target.poster3_iv = Utils.findRequiredViewAsType(source, R.id.poster3_iv, "field 'poster3_iv'", DraggableImageView.class);
        target.poster2_iv = Utils.findRequiredViewAsType(source, R.id.poster2_iv, "field 'poster2_iv'", DraggableImageView.class);
        target.poster1_iv = Utils.findRequiredViewAsType(source, R.id.poster1_iv, "field 'poster1_iv'", DraggableImageView.class);
        target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_container, "field 'layoutShareContent'", LinearLayout.class);
        target.poster1TvTitle = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_title, "field 'poster1TvTitle'", TextView.class);
        target.tv_user_nickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tv_user_nickname'", TextView.class);
        target.poster1TvPrice = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_price, "field 'poster1TvPrice'", TextView.class);
        target.poster1TvApartment = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_apartment, "field 'poster1TvApartment'", TextView.class);
        target.poster1TvArea = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_tv_area, "field 'poster1TvArea'", TextView.class);
        target.mTemplateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_frag_house_share_template_1_poster_loading_view, "field 'mTemplateLoadingView'", TemplateLoadingView.class);
    }

    @Override
    public void unbind() {
        // Reading and clearing target first means a second unbind finds null and throws instead of
        // nulling the fields twice.
        SecondHouseSharedTemplate1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to these views, and code that reads
        // them afterwards gets null.
        target.poster1IvMiniProgramQrcode = null;
        target.poster5_iv = null;
        target.poster6_iv = null;
        target.poster4_iv = null;
        target.poster3_iv = null;
        target.poster2_iv = null;
        target.poster1_iv = null;
        target.layoutShareContent = null;
        target.poster1TvTitle = null;
        target.tv_user_nickname = null;
        target.poster1TvPrice = null;
        target.poster1TvApartment = null;
        target.poster1TvArea = null;
        target.mTemplateLoadingView = null;
    }
}
