/*
 * Page of ShopHouseAddItem entries; unlike ShopDetailAddInfo, hasNext is a String, so callers
 * compare text.
 */
package com.galvibex.effectsoftware.data.response.shop;

import java.util.List;

public class ShopHouseAddInfo {

    /**
     * list : [{"boroughName":"现","boroughId":"0000017f81"}]
     * pageNo : 1
     * hasNext : false
     */

    public String pageNo;
    public String hasNext;
    public List<ShopHouseAddItem> list;
}
