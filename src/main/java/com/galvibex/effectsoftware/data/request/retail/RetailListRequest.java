/*
 * Extends BaseOptionsRequest with a city id and a boroughName keyword filter, both held as
 * strings.
 */
package com.galvibex.effectsoftware.data.request.retail;

import com.galvibex.effectsoftware.data.request.BaseOptionsRequest;

/**
 * desc   : 商铺列表请求
 */
public class RetailListRequest extends BaseOptionsRequest {

    public String cityId; //    城市ID
    public String boroughName; // 关键词
}
