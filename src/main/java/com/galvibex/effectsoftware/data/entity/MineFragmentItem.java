/*
 * Describes one row of a list: a title and count, a type key drawn from the TYPE_ITEM_ constants,
 * and a red-dot flag held as a string.
 */
package com.galvibex.effectsoftware.data.entity;

public class MineFragmentItem {


    /**
     * The two values meant for isShowRedPoint; since they are strings, compare with equals.
     */
    public static final String IS_SHOW_RED_POINT_YES = "IS_SHOW_RED_POINT_YES";
    public static final String IS_SHOW_RED_POINT_NO = "IS_SHOW_RED_POINT_NO";


    public static final String TYPE_ITEM_PHRASE = "TYPE_ITEM_PHRASE";
    public static final String TYPE_ITEM_MY_HOUSE = "TYPE_ITEM_MY_HOUSE";
    public static final String TYPE_ITEM_SETTING = "TYPE_ITEM_SETTING";
    public static final String TYPE_ITEM_PLAN = "TYPE_ITEM_PLAN";
    public static final String TYPE_ITEM_TROOP_HOUSE = "TYPE_ITEM_TROOP_HOUSE";
    public static final String TYPE_ITEM_SHOP_MANAGER = "TYPE_ITEM_SHOP_MANAGER";
    public static final String TYPE_ITEM_CALL_OUT = "TYPE_ITEM_CALL_OUT";

    public String mineTitle;
    public String mineCount;
    public String mineType;
    /**
     * Defaults to the NO value, so a new item shows no dot until it is set.
     */
    public String isShowRedPoint = IS_SHOW_RED_POINT_NO;
}
