/*
 * Connects a UserImageActivity to its layout: the image view and the two title text views become
 * activity fields. Clicks on either title view go to the activity's onClick, which tells them
 * apart by id. The two clickable views are also kept in view7f0901b5 and view7f0901b6 so that
 * unbind can detach their listeners. unbind then clears the activity's fields, and it throws if it
 * is called a second time.
 */
package com.galvibex.effectsoftware.act.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class UserImageActivity_ViewBinding implements Unbinder {
    private UserImageActivity target;

    private View view7f0901b5;
    private View view7f0901b6;

    public UserImageActivity_ViewBinding(UserImageActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public UserImageActivity_ViewBinding(final UserImageActivity target, View source) {
        this.target = target;

        View view;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.act_user_image_iv, "field 'mImageView'", ImageView.class);
        // One lookup serves both the field and the listener; castView fails when the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.act_user_image_title_tv_left, "field 'mTvLeftBack' and method 'onClick'");
        target.mTvLeftBack = Utils.castView(view, R.id.act_user_image_title_tv_left, "field 'mTvLeftBack'", TextView.class);
        view7f0901b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_user_image_title_tv_right, "field 'mTvRightMore' and method 'onClick'");
        target.mTvRightMore = Utils.castView(view, R.id.act_user_image_title_tv_right, "field 'mTvRightMore'", TextView.class);
        view7f0901b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserImageActivity target = this.target;
        // Clearing target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTvLeftBack = null;
        target.mTvRightMore = null;

        // Detaching the listeners stops them from holding the activity.
        view7f0901b5.setOnClickListener(null);
        view7f0901b5 = null;
        view7f0901b6.setOnClickListener(null);
        view7f0901b6 = null;
    }
}
