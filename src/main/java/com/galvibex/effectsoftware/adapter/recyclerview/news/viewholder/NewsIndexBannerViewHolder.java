/*
 * Row holder for the banner at the head of the news list. It points the shared ViewStub at the
 * banner layout, inflates it, sets the default page transition and keeps the XBanner for later
 * use.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder;

import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.galvibex.effectsoftware.R;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

/**
 * 新闻列表-banner viewHolder
 */
public class NewsIndexBannerViewHolder extends BaseNewsIndexViewHolder {
    @BindView(R.id.item_news_index_banner)
    public XBanner xBanner;

    public NewsIndexBannerViewHolder(View itemView) {
        super(itemView, BaseNewsIndexViewHolder.TYPE_HEAD);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // A row layout without the stub id gives null here, so the holder fails at once instead of
        // later.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.item_news_index_viewstub_banner);
        View inflated = viewStub.inflate();

        XBanner xBanner = (XBanner) inflated.findViewById(R.id.item_news_index_banner);
        //设置切换动画效果
        xBanner.setPageTransformer(Transformer.Default);

        if (xBanner != null) {
            this.xBanner = xBanner;
        }
    }
}
