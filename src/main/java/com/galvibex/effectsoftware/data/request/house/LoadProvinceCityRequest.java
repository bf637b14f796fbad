package com.galvibex.effectsoftware.data.request.house;

/**
 * desc   : 用于查询省份城市
 */
public class LoadProvinceCityRequest {
}
