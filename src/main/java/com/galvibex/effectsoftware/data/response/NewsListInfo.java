/*
 * Paged news response that adds a list of NewsListItem entries to the BaseOptionsResponse paging
 * fields.
 */
package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.data.entity.news.NewsListItem;

import java.util.List;

/**
 * desc   : 新闻列表返回
 */
public class NewsListInfo extends BaseOptionsResponse {

    public List<NewsListItem> list;
}
