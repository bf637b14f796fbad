/*
 * Binds HouseDetailActivity's back text view and WebView fields from its layout. Clicks on the
 * back view and the share view go to the activity's onClick through debouncing listeners. unbind
 * clears the fields and the listeners, and throws if it is called twice.
 */
package com.galvibex.effectsoftware.act.House;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.DetailWebView;

public class HouseDetailActivity_ViewBinding implements Unbinder {

    private HouseDetailActivity target;

    public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
        // Uses the window's decor view, so the activity's content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public HouseDetailActivity_ViewBinding(HouseDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.act_house_detail_tv_left, "field 'mTvBack' and method 'onClick'");
        target.mTvBack = Utils.castView(view, R.id.act_house_detail_tv_left, "field 'mTvBack'", TextView.class);
        backTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.layout_act_detail_web_view, "field 'mWebView'", DetailWebView.class);
        // The share view has no activity field, so shareView is its only reference and is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.layout_act_detail_ll_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        HouseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBack = null;
        target.mWebView = null;

        // Detaching the listeners drops the anonymous classes' hold on the activity.
        backTvView.setOnClickListener(null);
        backTvView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }

    private View backTvView;
    private View shareView;
}
