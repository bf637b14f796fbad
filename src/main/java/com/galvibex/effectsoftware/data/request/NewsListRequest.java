/*
 * Paged news query adding cityId and topClassifyId to the inherited paging fields.
 */
package com.galvibex.effectsoftware.data.request;

/**
 * @Description : 资讯数据request
 */
public class NewsListRequest extends BaseOptionsRequest {

    public String cityId;
    public String topClassifyId;
}
