/*
 * Unpaged response; the NewsTabItem list sits in a field named data, not list.
 */
package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.data.entity.news.NewsTabItem;

import java.util.List;

/**
 * desc   : 新闻列表筛选列表返回
 */
public class NewsTabListInfo {

    public List<NewsTabItem> data;
}
