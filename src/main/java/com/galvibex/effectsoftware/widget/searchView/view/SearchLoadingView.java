/*
 * Loading placeholder: construction inflates layout_default_page_status_loading into this
 * RelativeLayout, and the view has no other behaviour.
 */
package com.galvibex.effectsoftware.widget.searchView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galvibex.effectsoftware.R;

/**
 * 加载中布局
 *
 */

public class SearchLoadingView extends RelativeLayout {

    public SearchLoadingView (Context context) {
        this (context, null);
    }

    public SearchLoadingView (Context context, AttributeSet attrs) {
        this (context, attrs, -1);
    }

    public SearchLoadingView (Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);

        // Every constructor ends here, so the loading layout is inflated exactly once per
        // instance.
        initView ();
    }

    private void initView () {
        LayoutInflater.from (getContext ()).inflate (R.layout.layout_default_page_status_loading, this);
    }
}
