/*
 * Row holder for a news item with a group of three pictures. It inflates the three-picture layout
 * into the shared ViewStub and keeps the title, time, three image views and share area in public
 * fields. Each field is left null if its id is absent from the layout.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.effectsoftware.R;

/**
 * 新闻列表-组图
 */
public class NewsIndexThreePicViewHolder extends BaseNewsIndexViewHolder {
    public TextView tvTitle;
    public TextView tvTime;
    public ImageView ivImage1;
    public ImageView ivImage2;
    public ImageView ivImage3;
    public LinearLayout llShare;

    public NewsIndexThreePicViewHolder(View itemView) {
        super(itemView, BaseNewsIndexViewHolder.TYPE_THREE_PIC);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // Fails early on a row layout without the stub id, since every view below comes from the
        // inflated stub.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.item_news_index_viewstub_three_pic);
        // The resource set just above decides which layout inflate builds, so the two calls must
        // stay in this order.
        View inflated = viewStub.inflate();

        TextView tvTitle = (TextView) inflated.findViewById(R.id.item_news_index_three_pic_tv_title);
        if (tvTitle != null) {
            this.tvTitle = tvTitle;
        }

        TextView tvTime = (TextView) inflated.findViewById(R.id.item_news_index__three_pic_tv_time);
        if (tvTime != null) {
            this.tvTime = tvTime;
        }

        // Each image id is looked up on its own, so an absent one leaves just that field null
        // while the other two are still set.
        ImageView iv1 = (ImageView) inflated.findViewById(R.id.item_news_index_three_pic_iv_img1);
        if (iv1 != null) {
            this.ivImage1 = iv1;
        }

        ImageView iv2 = (ImageView) inflated.findViewById(R.id.item_news_index_three_pic_iv_img2);
        if (iv2 != null) {
            this.ivImage2 = iv2;
        }

        ImageView iv3 = (ImageView) inflated.findViewById(R.id.item_news_index_three_pic_iv_img3);
        if (iv3 != null) {
            this.ivImage3 = iv3;
        }

        LinearLayout llShare = (LinearLayout) inflated.findViewById(R.id.item_news_index_three_pic_ll_share);
        if (llShare != null) {
            this.llShare = llShare;
        }
    }
}
