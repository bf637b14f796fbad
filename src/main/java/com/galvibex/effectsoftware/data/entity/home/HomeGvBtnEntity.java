/*
 * Holds one grid button's name, type, int resource and source tag, and defines two source tag
 * constants.
 */
package com.galvibex.effectsoftware.data.entity.home;

public class HomeGvBtnEntity {
    public static final String KEY_FROM_TYPE_HOUSE = "KEY_FROM_TYPE_HOUSE";
    public static final String KEY_FROM_TYPE_MINE = "KEY_FROM_TYPE_MINE";

    public String btnName;
    public String btnType;
    public int btnRes;
    public String fromType;
}
