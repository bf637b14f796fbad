/*
 * Paged search that adds a search keyword to the inherited paging fields.
 */
package com.galvibex.effectsoftware.data.request;

/**
 * @Description : 搜索楼盘数据request
 */
public class HouseSearchListRequest extends BaseOptionsRequest {

    public String searchKey;
}
