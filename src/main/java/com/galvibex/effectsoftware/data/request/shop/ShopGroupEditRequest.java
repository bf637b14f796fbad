/*
 * Combines the id field of ShopGroupDelRequest with the name field of ShopGroupAddRequest.
 */
package com.galvibex.effectsoftware.data.request.shop;

public class ShopGroupEditRequest {

    public String id;   //id
    public String storeGroupName;  //商铺分组名称
}
