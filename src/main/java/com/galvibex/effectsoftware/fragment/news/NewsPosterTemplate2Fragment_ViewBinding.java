/*
 * Binds the ten template-2 views onto the fragment's fields by resource ID and clears them on
 * unbind. It adds the day and week text views to the set used by the first template, and binds the
 * share content as a RelativeLayout. Each lookup carries the field's name for its failure message.
 */
package com.galvibex.effectsoftware.fragment.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsPosterTemplate2Fragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards signals that the bindings were already released.
     */
    private NewsPosterTemplate2Fragment target;

    /**
     * Each findRequiredViewAsType call throws if its ID is absent or the view has the wrong class,
     * so construction either binds all ten fields or fails.
     */
    public NewsPosterTemplate2Fragment_ViewBinding(NewsPosterTemplate2Fragment target, View view) {
        this.target = target;
        target.imgMini = Utils.findRequiredViewAsType(view, R.id.img_mini, "field 'imgMini'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        // The tv_week view is stored in the field named tvTime, which getTime's output fills.
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_week, "field 'tvTime'", TextView.class);
        target.imgPrew = Utils.findRequiredViewAsType(view, R.id.img_prew, "field 'imgPrew'", ImageView.class);
        target.fl_share = Utils.findRequiredViewAsType(view, R.id.fl_share, "field 'fl_share'", FrameLayout.class);
        target.layoutActUserShareDialogIvHead = Utils.findRequiredViewAsType(view, R.id.layout_act_user_share_dialog_iv_head, "field 'layoutActUserShareDialogIvHead'", CircleImageView.class);
        target.templateLoadingView = Utils.findRequiredViewAsType(view, R.id.layout_news_card_template_2_loading_view, "field 'templateLoadingView'", TemplateLoadingView.class);
        // Bound as a RelativeLayout, so the layout's layout_share_content must be that type.
        target.llc = Utils.findRequiredViewAsType(view, R.id.layout_share_content, "field 'llc'", RelativeLayout.class);
    }

    /**
     * Nulls target before the fields, so a repeated call sees null and throws instead of clearing
     * twice.
     */
    @Override
    public void unbind() {
        NewsPosterTemplate2Fragment target = this.target;
        if (target != null) {
            this.target = null;
            // Dropping each reference lets the destroyed view hierarchy be collected while the
            // fragment lives on.
            target.imgMini = null;
            target.tvName = null;
            target.tvContent = null;
            target.tvDay = null;
            target.tvTime = null;
            target.imgPrew = null;
            target.fl_share = null;
            target.layoutActUserShareDialogIvHead = null;
            target.templateLoadingView = null;
            target.llc = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
