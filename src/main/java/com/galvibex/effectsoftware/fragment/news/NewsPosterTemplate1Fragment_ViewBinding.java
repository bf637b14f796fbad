/*
 * Binds the eight template-1 views onto the fragment's fields by resource ID and clears them again
 * on unbind. Each lookup names its field so that a missing or mistyped view fails with a readable
 * message.
 */
package com.galvibex.effectsoftware.fragment.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.TemplateLoadingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsPosterTemplate1Fragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private NewsPosterTemplate1Fragment target;

    /**
     * findRequiredViewAsType throws if the ID is not found under view or the view is not of the
     * requested class, so every field below is non-null after construction.
     */
    public NewsPosterTemplate1Fragment_ViewBinding(NewsPosterTemplate1Fragment target, View view) {
        this.target = target;
        target.imgMini = Utils.findRequiredViewAsType(view, R.id.img_mini, "field 'imgMini'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.imgPrew = Utils.findRequiredViewAsType(view, R.id.img_prew, "field 'imgPrew'", ImageView.class);
        target.fl_share = Utils.findRequiredViewAsType(view, R.id.fl_share, "field 'fl_share'", FrameLayout.class);
        target.layoutActUserShareDialogIvHead = Utils.findRequiredViewAsType(view, R.id.layout_act_user_share_dialog_iv_head, "field 'layoutActUserShareDialogIvHead'", CircleImageView.class);
        // The share content is bound as a LinearLayout here, matching the field's type in the
        // fragment.
        target.llc = Utils.findRequiredViewAsType(view, R.id.layout_share_content, "field 'llc'", LinearLayout.class);
        target.templateLoadingView = Utils.findRequiredViewAsType(view, R.id.layout_news_card_template_1_loading_view, "field 'templateLoadingView'", TemplateLoadingView.class);
    }

    /**
     * Clears target first, so a second call finds null and takes the throwing branch.
     */
    @Override
    public void unbind() {
        NewsPosterTemplate1Fragment target = this.target;
        if (target != null) {
            this.target = null;
            // Nulling each field drops the fragment's references to the old view hierarchy.
            target.imgMini = null;
            target.tvName = null;
            target.tvContent = null;
            target.imgPrew = null;
            target.fl_share = null;
            target.layoutActUserShareDialogIvHead = null;
            target.llc = null;
            target.templateLoadingView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
