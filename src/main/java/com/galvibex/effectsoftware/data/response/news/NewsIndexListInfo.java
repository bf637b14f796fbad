/*
 * Wraps one page of news index items; the list starts empty rather than null.
 */
package com.galvibex.effectsoftware.data.response.news;

import com.galvibex.effectsoftware.data.entity.news.NewsIndexItem;

import java.util.ArrayList;

/**
 * 资讯列表-首页 上拉加载更多
 */
public class NewsIndexListInfo {
    public ArrayList<NewsIndexItem> list = new ArrayList<>();
}
