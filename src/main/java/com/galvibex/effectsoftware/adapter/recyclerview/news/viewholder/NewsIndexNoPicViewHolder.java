/*
 * Row holder for a news item without a picture. It sets the shared ViewStub to the no-picture
 * layout, inflates it, and keeps the text and icon views found there in public fields for the list
 * to fill.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

/**
 * 新闻列表-无图
 */
public class NewsIndexNoPicViewHolder extends BaseNewsIndexViewHolder {
    public TextView tvTitle;  // 新闻标题
    public TextView tvTime;   // 新闻时间
    public ImageView ivLevel;  // 新闻等级
    public TextView tvShareNumber; // 转发次数
    public TextView tvShare; // 分享

    public NewsIndexNoPicViewHolder(View itemView) {
        super(itemView, BaseNewsIndexViewHolder.TYPE_NO_PIC);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // A row layout lacking the stub id gives a null stub, and throwing here stops the holder
        // from being built without its content views.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        // The layout must be set before inflate. Inflate replaces the stub in its parent with the
        // new view, so a stub can be inflated only once.
        viewStub.setLayoutResource(R.layout.item_news_index_viewstub_no_pic);
        View inflated = viewStub.inflate();

        TextView tvTitle = (TextView) inflated.findViewById(R.id.item_news_index_no_pic_title);
        // A missing id leaves the field null rather than failing, so code reading these fields
        // must allow for null.
        if (tvTitle != null) {
            this.tvTitle = tvTitle;
        }

        ImageView ivLevel = (ImageView) inflated.findViewById(R.id.item_news_index_no_pic_level);
        if (ivLevel != null) {
            this.ivLevel = ivLevel;
        }

        TextView tvTime = (TextView) inflated.findViewById(R.id.item_news_index_no_pic_time);
        if (tvTime != null) {
            this.tvTime = tvTime;
        }

        TextView tvShareNumber = (TextView) inflated.findViewById(R.id.item_news_index_no_pic_share_number);
        if (tvShareNumber != null) {
            this.tvShareNumber = tvShareNumber;
        }

        TextView tvShare = (TextView) inflated.findViewById(R.id.item_news_index_no_pic_share);
        if (tvShare != null) {
            this.tvShare = tvShare;
        }

    }
}
