/*
 * Paged news request by city; pageNo and pageSize default to zero until set.
 */
package com.galvibex.effectsoftware.data.request.news;

/**
 * desc   : Vibrance页面请求
 */
public class NewsIndexRequest {

    public String cityId;  //城市ID
    public int pageNo;
    public int pageSize;
}
