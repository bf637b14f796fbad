/*
 * Network error placeholder: construction inflates layout_default_page_status_network into this
 * RelativeLayout, and the view has no other behaviour.
 */
package com.galvibex.effectsoftware.widget.searchView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galvibex.effectsoftware.R;

/**
 * 网络错误布局
 *
 */

public class SearchNetworkErrorView extends RelativeLayout {


    public SearchNetworkErrorView (Context context) {
        this (context, null);
    }

    public SearchNetworkErrorView (Context context, AttributeSet attrs) {
        this (context, attrs, -1);
    }

    public SearchNetworkErrorView (Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);

        // Every constructor ends here, so the error layout is inflated exactly once per instance,
        // whichever constructor is used.
        initView ();
    }

    private void initView () {
        LayoutInflater.from (getContext ()).inflate (R.layout.layout_default_page_status_network, this);
    }
}
