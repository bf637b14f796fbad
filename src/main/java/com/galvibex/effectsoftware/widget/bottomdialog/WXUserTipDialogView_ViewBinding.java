/*
 * Links five views of a WXUserTipDialogView to that view's single onClick handler through
 * Butterknife, and undoes the link on unbind. The constructor finds each view by id, keeps it in a
 * field and attaches a debouncing listener. unbind later reads those same fields to detach the
 * listeners, so it must run after construction and only once.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;

public class WXUserTipDialogView_ViewBinding implements Unbinder {

    private WXUserTipDialogView target;

    private View llMarkView;
    private View llContentView;
    private View tvAgreeView;
    private View tvYsView;
    private View tvXyView;

    /**
     * Uses the target as its own source, so the ids are looked up inside the target view's
     * hierarchy.
     */
    public WXUserTipDialogView_ViewBinding(WXUserTipDialogView target) {
        this(target, target);
    }

    public WXUserTipDialogView_ViewBinding(final WXUserTipDialogView target, View source) {
        this.target = target;

        // findRequiredView throws, naming the onClick method, if this id is missing, so the layout
        // must contain all five ids.
        llMarkView = Utils.findRequiredView(source, R.id.act_user_tip_ll_mark, "method 'onClick'");
        // Every listener forwards to the same target.onClick, which must tell the views apart by
        // the clicked argument; the debouncing base class drops rapid repeat clicks.
        llMarkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        llContentView = Utils.findRequiredView(source, R.id.act_user_tip_ll_content, "method 'onClick'");
        llContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        tvAgreeView = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
        tvAgreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        tvYsView = Utils.findRequiredView(source, R.id.act_user_tv_ys, "method 'onClick'");
        tvYsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        tvXyView = Utils.findRequiredView(source, R.id.act_user_tv_xy, "method 'onClick'");
        tvXyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks the bindings as already cleared, so a second unbind throws instead
        // of dereferencing the nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        // Listeners are removed before the fields are nulled, because the anonymous listeners hold
        // the target and would keep it reachable through the views.
        llMarkView.setOnClickListener(null);
        llMarkView = null;

        llContentView.setOnClickListener(null);
        llContentView = null;

        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;

        tvYsView.setOnClickListener(null);
        tvYsView = null;

        tvXyView.setOnClickListener(null);
        tvXyView = null;
    }
}
