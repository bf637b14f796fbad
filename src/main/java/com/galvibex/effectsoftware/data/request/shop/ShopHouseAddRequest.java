/*
 * Extends BaseOptionsRequest with a target group id and a boroughName keyword, mirroring
 * RetailListRequest.
 */
package com.galvibex.effectsoftware.data.request.shop;

import com.galvibex.effectsoftware.data.request.BaseOptionsRequest;

public class ShopHouseAddRequest extends BaseOptionsRequest {
    public String groupId;  //商铺分组ID
    public String boroughName;// 关键词筛选名称
}
