package com.galvibex.effectsoftware.data.response.shop;

/**
 * 商铺列表 内层
 */
public class ShopDetailItem {
    /**
     * Element type of ShopDetailAddInfo's sibling list of shop details, with every field kept as a
     * String.
     */
    public String boroughName; //微商学城精装
    public String boroughId; //nr3wy7c0jt2
    public String boroughType; //住宅
    public String id; //22575
}
