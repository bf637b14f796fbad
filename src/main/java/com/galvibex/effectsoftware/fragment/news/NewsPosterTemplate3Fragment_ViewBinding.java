/*
 * Connects the seven view fields of NewsPosterTemplate3Fragment to views found by resource id
 * under the source view, and clears them again on unbind. The constructor must run before the
 * fragment touches any of those fields. unbind works once: it nulls the held target first, so a
 * second call finds null and throws IllegalStateException.
 */
package com.galvibex.effectsoftware.fragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsPosterTemplate3Fragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks bindings that have already been cleared.
     */
    private NewsPosterTemplate3Fragment target;

    public NewsPosterTemplate3Fragment_ViewBinding(NewsPosterTemplate3Fragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the quoted
        // field name is used in that error message.
        target.imgMini = Utils.findRequiredViewAsType(source, R.id.img_mini, "field 'imgMini'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.layout_act_user_share_dialog_tv_des, "field 'tvDes'", TextView.class);
        target.layoutActUserShareDialogIvHead = Utils.findRequiredViewAsType(source, R.id.layout_act_user_share_dialog_iv_head, "field 'layoutActUserShareDialogIvHead'", CircleImageView.class);
        target.llP = Utils.findRequiredViewAsType(source, R.id.layout_share_content, "field 'llP'", RelativeLayout.class);
        target.templateLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_news_card_template_3_loading_view, "field 'templateLoadingView'", TemplateLoadingView.class);
    }

    @Override
    public void unbind() {
        NewsPosterTemplate3Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so any later unbind hits
        // the guard above.
        this.target = null;

        target.imgMini = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvDes = null;
        target.layoutActUserShareDialogIvHead = null;
        target.llP = null;
        target.templateLoadingView = null;
    }
}
