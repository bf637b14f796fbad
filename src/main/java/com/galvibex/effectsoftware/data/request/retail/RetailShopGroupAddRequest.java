package com.galvibex.effectsoftware.data.request.retail;

/**
 * desc   : 添加商铺到商铺分组的接口请求
 */
public class RetailShopGroupAddRequest {
    /**
     * The same id field takes either a house id or a shop id.
     */
    public String id; // 小区房源或者商铺的id
    public String storeGroupId; // 商铺分组的id
}
