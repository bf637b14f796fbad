/*
 * Request linking a borough id and a type string to a shop group.
 */
package com.galvibex.effectsoftware.data.request.shop;

public class ShopHouseCreateRequest {

    public String groupId;  //商铺分组ID
    public String boroughId;   //房源ID
    public String boroughType;   //商铺类型
}
