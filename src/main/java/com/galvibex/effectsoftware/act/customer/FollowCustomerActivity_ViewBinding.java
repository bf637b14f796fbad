/*
 * Wires the follow-up form of FollowCustomerActivity. The two-argument constructor fills sixteen
 * activity fields from views under a root and hooks four click targets, two of which are also
 * fields. unbind() nulls the same sixteen fields and then removes the four listeners. The cleared
 * target reference is how unbind() tells that it has already run.
 */
package com.galvibex.effectsoftware.act.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.KeyboardAwareLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds FollowCustomerActivity's form views to its fields and sends the four clickable views to
 * its single onClick(View). Each clickable view is also held here so unbind() can detach its
 * listener.
 */
public class FollowCustomerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind(). A null here means the binding is spent.
     */
    private FollowCustomerActivity target;

    /**
     * The four click targets, each set once in the constructor and used only by unbind() to detach
     * its listener.
     */
    private View view7f090211;
    private View view7f090696;
    private View view7f090298;
    private View view7f09020e;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set.
     */
    public FollowCustomerActivity_ViewBinding(FollowCustomerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id throws IllegalStateException naming the field, and a
     * view of another type fails in the cast.
     */
    public FollowCustomerActivity_ViewBinding(final FollowCustomerActivity target, View source) {
        this.target = target;

        View view;
        // Lookups run in this order. The first missing id throws, which leaves every field after
        // it unset.
        target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name_et, "field 'mCustomerName'", EditText.class);
        target.mCustomerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone_et, "field 'mCustomerPhone'", EditText.class);
        target.mManRb = Utils.findRequiredViewAsType(source, R.id.man_rb, "field 'mManRb'", RadioButton.class);
        target.mWomanRb = Utils.findRequiredViewAsType(source, R.id.woman_rb, "field 'mWomanRb'", RadioButton.class);
        target.mLevelKv = Utils.findRequiredViewAsType(source, R.id.customer_level_kv, "field 'mLevelKv'", TagFlowLayout.class);
        target.mRequireTypeKv = Utils.findRequiredViewAsType(source, R.id.customer_require_type_kv, "field 'mRequireTypeKv'", TagFlowLayout.class);
        target.mFocusAreaKv = Utils.findRequiredViewAsType(source, R.id.customer_focus_area_kv, "field 'mFocusAreaKv'", TagFlowLayout.class);
        target.mFocusBuildingKv = Utils.findRequiredViewAsType(source, R.id.customer_focus_building_kv, "field 'mFocusBuildingKv'", TagFlowLayout.class);
        // The follow-plan view is found once as a plain View and cast to TextView for
        // mFollowTimeTv. That same instance gets the listener, so the field and the click target
        // cannot differ.
        view = Utils.findRequiredView(source, R.id.customer_follow_plan_kv, "field 'mFollowTimeTv' and method 'onClick'");
        target.mFollowTimeTv = Utils.castView(view, R.id.customer_follow_plan_kv, "field 'mFollowTimeTv'", TextView.class);
        view7f090211 = view;
        // The debouncing listener drops a click that arrives right after another. All four
        // listeners call the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCustomerFollowKv = Utils.findRequiredViewAsType(source, R.id.customer_follow_method_kv, "field 'mCustomerFollowKv'", TagFlowLayout.class);
        target.mCustomerBackup = Utils.findRequiredViewAsType(source, R.id.customer_follow_description_et, "field 'mCustomerBackup'", EditText.class);
        target.mCustomerWordNumTv = Utils.findRequiredViewAsType(source, R.id.customer_word_num_tv, "field 'mCustomerWordNumTv'", TextView.class);
        // Same pattern as the follow-plan view: one lookup serves both mShowMoreTv and its click
        // listener.
        view = Utils.findRequiredView(source, R.id.show_more_tv, "field 'mShowMoreTv' and method 'onClick'");
        target.mShowMoreTv = Utils.castView(view, R.id.show_more_tv, "field 'mShowMoreTv'", TextView.class);
        view7f090696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mMoreContentLl and mCustomerSaveFl are kept as plain View with no cast, so any view type
        // at those ids binds.
        target.mMoreContentLl = Utils.findRequiredView(source, R.id.customer_more_content_ll, "field 'mMoreContentLl'");
        // The cast to KeyboardAwareLayout fails if a different view class sits at this id.
        target.mKeyBoardView = Utils.findRequiredViewAsType(source, R.id.keyboard_al, "field 'mKeyBoardView'", KeyboardAwareLayout.class);
        target.mCustomerSaveFl = Utils.findRequiredView(source, R.id.follow_customer_save_fl, "field 'mCustomerSaveFl'");
        // These two views have no field on the activity and are bound only for their clicks.
        view = Utils.findRequiredView(source, R.id.follow_customer_save_bt, "method 'onClick'");
        view7f090298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_focus_building_tv, "method 'onClick'");
        view7f09020e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FollowCustomerActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the order they were bound. The listeners come last because their
        // views are held here, not on the activity.
        target.mCustomerName = null;
        target.mCustomerPhone = null;
        target.mManRb = null;
        target.mWomanRb = null;
        target.mLevelKv = null;
        target.mRequireTypeKv = null;
        target.mFocusAreaKv = null;
        target.mFocusBuildingKv = null;
        target.mFollowTimeTv = null;
        target.mCustomerFollowKv = null;
        target.mCustomerBackup = null;
        target.mCustomerWordNumTv = null;
        target.mShowMoreTv = null;
        target.mMoreContentLl = null;
        target.mKeyBoardView = null;
        target.mCustomerSaveFl = null;

        // Detaching each listener drops the reference that leads from these views back to the
        // activity through the anonymous classes.
        view7f090211.setOnClickListener(null);
        view7f090211 = null;
        view7f090696.setOnClickListener(null);
        view7f090696 = null;
        view7f090298.setOnClickListener(null);
        view7f090298 = null;
        view7f09020e.setOnClickListener(null);
        view7f09020e = null;
    }
}
