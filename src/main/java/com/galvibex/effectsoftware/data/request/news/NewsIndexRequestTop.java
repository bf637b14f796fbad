/*
 * Paging-only request with no filters; both ints default to zero when unset.
 */
package com.galvibex.effectsoftware.data.request.news;

/**
 * description: 数聚速递-根据浏览量取出前3条资讯(根据点击量多少排序)请求
 */
public class NewsIndexRequestTop {

    public int pageNo;
    public int pageSize;
}
