/*
 * Paged news search response whose list holds NewsSearchItem entries beside the paging fields.
 */
package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.data.entity.news.NewsSearchItem;

import java.util.List;

/**
 * desc   : 新闻搜索返回
 */
public class NewsSearchInfo extends BaseOptionsResponse {

    public List<NewsSearchItem> list;
}
