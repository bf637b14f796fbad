/*
 * Connects a UserCardBackupActivity to its layout and disconnects it again. The constructor looks
 * up seven required views under a root view and stores each one in an activity field. It also
 * attaches debouncing click listeners to the save view and the moments share view, and both
 * listeners forward to target.onClick. Those two clickable views are kept in view7f0901b0 and
 * view7f0901b1 so that unbind can later detach their listeners.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCardBackupActivity_ViewBinding implements Unbinder {
    private UserCardBackupActivity target;

    private View view7f0901b0;
    private View view7f0901b1;

    /**
     * Searches from the window's decor view, so the activity must have called setContentView
     * before this runs.
     */
    public UserCardBackupActivity_ViewBinding(UserCardBackupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserCardBackupActivity_ViewBinding(final UserCardBackupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent under source or the view has another
        // type; the quoted text names the field in that failure.
        target.mRlUserCardContainer = Utils.findRequiredViewAsType(source, R.id.layout_act_user_card_container, "field 'mRlUserCardContainer'", RelativeLayout.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.layout_act_user_card_tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvExp = Utils.findRequiredViewAsType(source, R.id.layout_act_user_card_tv_exp, "field 'mTvExp'", TextView.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.layout_act_user_card_tv_area, "field 'mTvArea'", TextView.class);
        target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.layout_act_user_card_iv_head, "field 'mCircleImageView'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.layout_act_user_card_tv_name, "field 'mTvName'", TextView.class);
        target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.layout_act_user_card_iv_qr_code, "field 'mIvQRCode'", ImageView.class);
        // Both clickable views share the activity's onClick, which must tell them apart by view
        // id; the debouncing listener suppresses rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.act_user_card_share_tv_save, "method 'onClick'");
        view7f0901b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_user_card_share_tv_wx_moment, "method 'onClick'");
        view7f0901b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserCardBackupActivity target = this.target;
        // The target is cleared first, so a second unbind call throws instead of touching fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlUserCardContainer = null;
        target.mTvPhone = null;
        target.mTvExp = null;
        target.mTvArea = null;
        target.mCircleImageView = null;
        target.mTvName = null;
        target.mIvQRCode = null;

        // Removing the listeners drops the anonymous instances that hold a reference to the
        // activity.
        view7f0901b0.setOnClickListener(null);
        view7f0901b0 = null;
        view7f0901b1.setOnClickListener(null);
        view7f0901b1 = null;
    }
}
