/*
 * Connects IMNewsDetailActivity to its inflated layout. It finds the web view and three share
 * controls under a root view, stores the web view in the activity, and routes each control's
 * clicks to the activity's onClick. unbind undoes this once.
 */
package com.galvibex.effectsoftware.act.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.DetailWebView;

public class IMNewsDetailActivity_ViewBinding implements Unbinder {
    private IMNewsDetailActivity target;

    private View viewWxShare;
    private View viewWxMomentShare;
    private View viewShare;

    public IMNewsDetailActivity_ViewBinding(IMNewsDetailActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public IMNewsDetailActivity_ViewBinding(final IMNewsDetailActivity target, View source) {
        this.target = target;

        // Lookup fails with an exception naming the field if the id is absent or the view has a
        // different type.
        target.mDetailWebView = Utils.findRequiredViewAsType(source, R.id.layout_act_detail_web_view, "field 'mDetailWebView'", DetailWebView.class);
        viewWxShare = Utils.findRequiredView(source, R.id.layout_act_detail_wx_share_tv, "method 'onClick'");
        // The debouncing listener suppresses rapid repeat taps before forwarding them to onClick.
        viewWxShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewWxMomentShare = Utils.findRequiredView(source, R.id.layout_act_detail_wx_moment_share_tv, "method 'onClick'");
        viewWxMomentShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewShare = Utils.findRequiredView(source, R.id.layout_act_detail_ll_share, "method 'onClick'");
        viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IMNewsDetailActivity target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws instead
        // of dereferencing nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDetailWebView = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it alive.
        viewWxShare.setOnClickListener(null);
        viewWxShare = null;
        viewWxMomentShare.setOnClickListener(null);
        viewWxMomentShare = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
