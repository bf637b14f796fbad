/*
 * Pairs a function type string, with two predefined constants, and an int resource id.
 */
package com.galvibex.effectsoftware.data.entity.home;

public class HomeNewFunctionEntity {
    public static final String TYPE_FUNCTION_MY_SHOP = "TYPE_FUNCTION_MY_SHOP";
    public static final String TYPE_FUNCTION_BILL = "TYPE_FUNCTION_BILL";
    public String functionType;
    public int resId;
}
