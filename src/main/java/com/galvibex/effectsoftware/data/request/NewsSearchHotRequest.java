package com.galvibex.effectsoftware.data.request;

/**
 * @Description : 获取资讯热门搜索html 文本数据request
 */
public class NewsSearchHotRequest {

    /**
     * size is a string, not an int, like the string paging fields.
     */
    public String size;
}
