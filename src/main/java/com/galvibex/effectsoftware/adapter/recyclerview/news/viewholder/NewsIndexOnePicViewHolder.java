/*
 * Row holder for a news item with a single picture. The shared ViewStub is pointed at the
 * one-picture layout and inflated, and the views found in it for the title, time, picture and
 * share area are kept in public fields.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

/**
 * 新闻列表-单图
 */
public class NewsIndexOnePicViewHolder extends BaseNewsIndexViewHolder {
    public TextView tvTitle;
    public TextView tvTime;
    public ImageView ivImage;
    public LinearLayout llShare;

    public NewsIndexOnePicViewHolder(View itemView) {
        super(itemView, BaseNewsIndexViewHolder.TYPE_ONE_PIC);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        // Setting the resource must come before inflate. Inflate swaps the stub for the new view,
        // so this can run only once per holder.
        viewStub.setLayoutResource(R.layout.item_news_index_viewstub_one_pic);
        View inflated = viewStub.inflate();

        TextView tvTitle = (TextView) inflated.findViewById(R.id.item_news_index_one_pic_tv_title);
        if (tvTitle != null) {
            this.tvTitle = tvTitle;
        }

        // The id keeps its double underscore and must match the layout's id exactly as written, or
        // tvTime stays null.
        TextView tvTime = (TextView) inflated.findViewById(R.id.item_news_index__one_pic_tv_time);
        if (tvTime != null) {
            this.tvTime = tvTime;
        }

        ImageView ivImage = (ImageView) inflated.findViewById(R.id.item_news_index_one_pic_iv_img);
        if (tvTime != null) {
            this.ivImage = ivImage;
        }

        // The view with this id must be a LinearLayout or the cast fails; an absent id only leaves
        // llShare null.
        LinearLayout llShare = (LinearLayout) inflated.findViewById(R.id.item_news_index_one_pic_ll_share);
        if (llShare != null) {
            this.llShare = llShare;
        }
    }
}
