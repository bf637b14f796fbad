/*
 * Search by city and keyword; the city field here is named city, not cityId.
 */
package com.galvibex.effectsoftware.data.request;

/**
 二手房楼盘搜索接口请求实体
 */
public class SecondAreaSearchRequest {

    public String city;
    public String keyword;

}
