/*
 * Binds HouseSharedBottomDialogView's eight view fields to their ids in a source view and clears
 * them again in unbind. Every lookup is required, so a layout without any of these ids makes
 * construction throw an exception naming the field. unbind can run once; afterwards the fields are
 * null and a second call throws.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class HouseSharedBottomDialogView_ViewBinding implements Unbinder {
    private HouseSharedBottomDialogView target;

    public HouseSharedBottomDialogView_ViewBinding(HouseSharedBottomDialogView target) {
        // Uses the target as its own source view.
        this(target, target);
    }

    public HouseSharedBottomDialogView_ViewBinding(HouseSharedBottomDialogView target, View source) {
        this.target = target;

        // Each lookup also checks the view type; the quoted text names the field in the error
        // thrown for a missing id or a wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.layoutShareContent = Utils.findRequiredViewAsType(source, R.id.layout_share_content, "field 'layoutShareContent'", LinearLayout.class);
        target.tvSwitchImg = Utils.findRequiredViewAsType(source, R.id.tv_switch_img, "field 'tvSwitchImg'", TextView.class);
        target.tvSwitchText = Utils.findRequiredViewAsType(source, R.id.tv_switch_text, "field 'tvSwitchText'", TextView.class);
        target.tvshare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvshare'", TextView.class);
        target.tvcancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvcancle'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    }

    @Override
    public void unbind() {
        HouseSharedBottomDialogView target = this.target;
        // Clearing target before the fields means a repeated unbind fails here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are nulled: this class attaches no listeners, so none need removing.
        target.tvTitle = null;
        target.iv = null;
        target.layoutShareContent = null;
        target.tvSwitchImg = null;
        target.tvSwitchText = null;
        target.tvshare = null;
        target.tvcancle = null;
        target.etTitle = null;
    }
}
