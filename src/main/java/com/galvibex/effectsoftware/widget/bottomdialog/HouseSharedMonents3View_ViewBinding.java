/*
 * Connects each annotated field of HouseSharedMonents3View to its view in the inflated layout and
 * clears the fields again on unbind. The constructor looks up all thirteen ids under the source
 * view and casts each to its field's type. It keeps the target so that unbind can null every field
 * exactly once.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseSharedMonents3View_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign that bindings
     * were already cleared.
     */
    private HouseSharedMonents3View target;

    /**
     * A view binds itself, so the target also serves as the root searched for ids.
     */
    public HouseSharedMonents3View_ViewBinding(HouseSharedMonents3View target) {
        this(target, target);
    }

    public HouseSharedMonents3View_ViewBinding(HouseSharedMonents3View target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under the source or the view is not
        // of the given class. The quoted field name goes into that error message.
        target.poster3Iv = Utils.findRequiredViewAsType(source, R.id.poster3_iv, "field 'poster3Iv'", ImageView.class);
        target.poster3TvTitle = Utils.findRequiredViewAsType(source, R.id.poster3_tv_title, "field 'poster3TvTitle'", TextView.class);
        target.poster3TvSale = Utils.findRequiredViewAsType(source, R.id.poster3_tv_sale, "field 'poster3TvSale'", TextView.class);
        target.poster3TvType = Utils.findRequiredViewAsType(source, R.id.poster3_tv_type, "field 'poster3TvType'", TextView.class);
        target.poster3TvCompany = Utils.findRequiredViewAsType(source, R.id.poster3_tv_company, "field 'poster3TvCompany'", TextView.class);
        target.poster3TvRenovation = Utils.findRequiredViewAsType(source, R.id.poster3_tv_renovation, "field 'poster3TvRenovation'", TextView.class);
        target.poster3TvPrice = Utils.findRequiredViewAsType(source, R.id.poster3_tv_price, "field 'poster3TvPrice'", TextView.class);
        target.poster3TvApartment = Utils.findRequiredViewAsType(source, R.id.poster3_tv_apartment, "field 'poster3TvApartment'", TextView.class);
        target.poster3TvArea = Utils.findRequiredViewAsType(source, R.id.poster3_tv_area, "field 'poster3TvArea'", TextView.class);
        target.poster3TvAddress = Utils.findRequiredViewAsType(source, R.id.poster3_tv_address, "field 'poster3TvAddress'", TextView.class);
        target.poster3IvMiniProgramQrcode = Utils.findRequiredViewAsType(source, R.id.poster3_iv_mini_program_qrcode, "field 'poster3IvMiniProgramQrcode'", CircleImageView.class);
        target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_share_content, "field 'layoutShareContent'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        HouseSharedMonents3View target = this.target;
        // A second unbind throws instead of repeating silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After the fields are nulled, the view no longer references its children, and initdata or
        // the image methods would find no views to write to.
        target.poster3Iv = null;
        target.poster3TvTitle = null;
        target.poster3TvSale = null;
        target.poster3TvType = null;
        target.poster3TvCompany = null;
        target.poster3TvRenovation = null;
        target.poster3TvPrice = null;
        target.poster3TvApartment = null;
        target.poster3TvArea = null;
        target.poster3TvAddress = null;
        target.poster3IvMiniProgramQrcode = null;
        target.layoutShareContent = null;
        target.scrollView = null;
    }
}
