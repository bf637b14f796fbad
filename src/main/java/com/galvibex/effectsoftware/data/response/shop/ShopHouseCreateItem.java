/*
 * Pairs a building name with its id inside a shop group.
 */
package com.galvibex.effectsoftware.data.response.shop;

/**
 * 商铺组内层，
 */
public class ShopHouseCreateItem {
    public String boroughName; //楼盘名称
    public String boroughId; //楼盘id
}
