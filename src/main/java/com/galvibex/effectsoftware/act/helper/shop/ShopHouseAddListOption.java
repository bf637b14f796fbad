/*
 * Options passed to loadData: a search type string, with two defined constants, and the add-house
 * request.
 */
package com.galvibex.effectsoftware.act.helper.shop;

import com.galvibex.effectsoftware.data.request.shop.ShopHouseAddRequest;

public class ShopHouseAddListOption {
    public String searchType;
    public static final String TYPE_SEARCH_CREATE = "TYPE_SEARCH_CREATE";
    public static final String TYPE_SEARCH_TROOP = "TYPE_SEARCH_TROOP";
    public ShopHouseAddRequest shopHouseAddRequest;
}
