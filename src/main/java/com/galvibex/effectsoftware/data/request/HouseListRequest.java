/*
 * Paged list query that adds a city id to the inherited paging fields.
 */
package com.galvibex.effectsoftware.data.request;

/**
 * @Description : 获取楼盘数据request
 */
public class HouseListRequest extends BaseOptionsRequest {

    public String cityId;
}
