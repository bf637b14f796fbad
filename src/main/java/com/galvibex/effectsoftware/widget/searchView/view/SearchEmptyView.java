/*
 * Shows one line of text for an empty or custom state. Construction inflates layout_search_empty
 * into this LinearLayout, and setContent replaces the text shown.
 */
package com.galvibex.effectsoftware.widget.searchView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

/**
 * 自定义或者空界面
 *
 */

public class SearchEmptyView extends LinearLayout {

    /**
     * 空界面或者无数据内容
     */
    private TextView                mTvContent;

    public SearchEmptyView (Context context) {
        // Every constructor ends in the three-argument one, so the layout is inflated exactly once
        // whichever one is used.
        this (context, null);
    }

    public SearchEmptyView (Context context, AttributeSet attrs) {
        this (context, attrs, -1);
    }

    public SearchEmptyView (Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);

        initView (context);
    }

    private void initView (Context context) {
        // With a root given and no attach flag, inflate attaches the layout's views to this view,
        // which is why findViewById on this then works.
        LayoutInflater.from (context).inflate (R.layout.layout_search_empty, this);
        mTvContent = findViewById (R.id.layout_search_empty_tv);
    }

    /**
     * 外界自定义空界面显示
     */
    public void setContent (String content) {
        // If the layout has no view with that id, the lookup leaves the field null and this call
        // does nothing.
        if (mTvContent != null) {
            mTvContent.setText (content);
        }
    }
}
