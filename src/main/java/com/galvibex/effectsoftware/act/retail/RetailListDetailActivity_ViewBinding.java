/*
 * Connects RetailListDetailActivity's annotated fields and click handler to views found under a
 * source view. With one argument, the window's decor view is used as the source. The back view,
 * the share view and the report view each get a debouncing listener that forwards the click to
 * target.onClick, and the back view is also stored in mTvBack. unbind nulls the four bound fields,
 * detaches the three listeners and clears its own references. A second call to unbind throws
 * IllegalStateException.
 */
package com.galvibex.effectsoftware.act.retail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.DetailWebView;

public class RetailListDetailActivity_ViewBinding implements Unbinder {
    private RetailListDetailActivity target;

    private View mTvBackView;
    private View mLlShareView;
    private View mLlReportView;

    public RetailListDetailActivity_ViewBinding(RetailListDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RetailListDetailActivity_ViewBinding(final RetailListDetailActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is not in the source view tree; the quoted text names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.act_retail_list_detail_tv_left, "field 'mTvBack' and method 'onClick'");
        target.mTvBack = Utils.castView(view, R.id.act_retail_list_detail_tv_left, "field 'mTvBack'", TextView.class);
        mTvBackView = view;
        // The debouncing listener drops clicks that follow too quickly after another click, so a
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.layout_act_retail_detail_web_view, "field 'mWebView'", DetailWebView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_act_retail_detail_include, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.layout_page_status_error_tv, "field 'mTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_act_detail_ll_share, "method 'onClick'");
        mLlShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_act_detail_ll_report, "method 'onClick'");
        mLlReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RetailListDetailActivity target = this.target;
        // target is set to null after the first unbind, so it serves as a flag that the bindings
        // are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvBack = null;
        target.mWebView = null;
        target.mRelativeLayout = null;
        target.mTextView = null;

        mTvBackView.setOnClickListener(null);
        mTvBackView = null;
        mLlShareView.setOnClickListener(null);
        mLlShareView = null;
        mLlReportView.setOnClickListener(null);
        mLlReportView = null;
    }
}
