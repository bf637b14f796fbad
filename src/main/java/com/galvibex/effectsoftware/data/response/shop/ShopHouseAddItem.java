package com.galvibex.effectsoftware.data.response.shop;

/**
 * 选择楼盘 内层
 */
public class ShopHouseAddItem {
    /**
     * boroughName : 现
     * boroughId : 0000017f81
     */

    public String boroughName;
    /**
     * Element type of both ShopDetailAddInfo.list and ShopHouseAddInfo.list.
     */
    public String boroughId;
}
