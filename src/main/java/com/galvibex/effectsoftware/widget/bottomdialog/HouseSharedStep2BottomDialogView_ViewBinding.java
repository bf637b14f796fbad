/*
 * Assigns six views of the dialog's layout to the dialog's fields when constructed, and sets them
 * back to null on unbind. The one-argument form searches the dialog itself, so the layout must
 * already be inflated into it before binding. unbind may run only once per binding.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class HouseSharedStep2BottomDialogView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private HouseSharedStep2BottomDialogView target;

    public HouseSharedStep2BottomDialogView_ViewBinding(HouseSharedStep2BottomDialogView target) {
        // The dialog is both the object whose fields are filled and the view tree the ids are
        // searched in.
        this(target, target);
    }

    /**
     * Each lookup throws if the id is missing from the layout or the view has another type, so
     * layout ids and field types must match.
     */
    public HouseSharedStep2BottomDialogView_ViewBinding(HouseSharedStep2BottomDialogView target, View source) {
        this.target = target;

        target.etS2Title = Utils.findRequiredViewAsType(source, R.id.et_s2_title, "field 'etS2Title'", EditText.class);
        target.tvS2SwitchText = Utils.findRequiredViewAsType(source, R.id.tv_s2_switch_text, "field 'tvS2SwitchText'", TextView.class);
        target.imgS2Cancel = Utils.findRequiredViewAsType(source, R.id.img_s2_cancel, "field 'imgS2Cancel'", ImageView.class);
        target.tvS2Copy = Utils.findRequiredViewAsType(source, R.id.tv_s2_copy, "field 'tvS2Copy'", TextView.class);
        target.tvS2ShareWx = Utils.findRequiredViewAsType(source, R.id.tv_s2_share_wx, "field 'tvS2ShareWx'", TextView.class);
        // The description string passed with each lookup appears in the exception message when
        // that lookup fails.
        target.tvS2ShareWxMonent = Utils.findRequiredViewAsType(source, R.id.tv_s2_share_wx_moment, "field 'tvS2ShareWxMonent'", TextView.class);
    }

    @Override
    public void unbind() {
        HouseSharedStep2BottomDialogView target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, the dialog's view fields read null, so code touching them later must
        // check for it.
        target.etS2Title = null;
        target.tvS2SwitchText = null;
        target.imgS2Cancel = null;
        target.tvS2Copy = null;
        target.tvS2ShareWx = null;
        target.tvS2ShareWxMonent = null;
    }
}
