/*
 * Request holding only the name for a new shop group.
 */
package com.galvibex.effectsoftware.data.request.shop;

public class ShopGroupAddRequest {

    public String storeGroupName;  //商铺分组名称
}
