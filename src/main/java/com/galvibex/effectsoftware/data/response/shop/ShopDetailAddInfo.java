/*
 * Page of buildings to choose from, with string pageNo and count and a boolean hasNext.
 */
package com.galvibex.effectsoftware.data.response.shop;

import java.util.List;

/**
 * 选择楼盘 外层
 */
public class ShopDetailAddInfo {
    public String pageNo;
    public List<ShopHouseAddItem> list;
    public String count;
    public boolean hasNext;
}
