package com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder;

import android.view.View;
import android.view.ViewStub;

/**
 * 新闻列表-默认
 */
public class NewsIndexDefaultViewHolder extends BaseNewsIndexViewHolder {

    public NewsIndexDefaultViewHolder(View itemView) {
        // The stub is checked but never inflated, so the item shows only the outer layout.
        super(itemView, BaseNewsIndexViewHolder.TYPE_DEFAULT);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
    }
}
