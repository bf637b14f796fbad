/*
 * Describes one row of a building-number form. Its string constants name the row's kind (building,
 * unit, current floor, total floor, flat number) and whether its content shows in a TextView or an
 * EditText. The four public fields hold the row's type, title, content and content type.
 */
package com.galvibex.effectsoftware.data.entity.home;

public class BuildingNumberItem {
    public static final String BUILDING_ITEM_TYPE_NUMBER = "BUILDING_ITEM_TYPE_NUMBER";
    public static final String BUILDING_ITEM_TYPE_UNIT = "BUILDING_ITEM_TYPE_UNIT";
    public static final String BUILDING_ITEM_TYPE_CURRENT_FLOOR = "BUILDING_ITEM_TYPE_CURRENT_FLOOR";
    public static final String BUILDING_ITEM_TYPE_TOTAL_FLOOR = "BUILDING_ITEM_TYPE_TOTAL_FLOOR";
    public static final String BUILDING_ITEM_TYPE_FLAT_NUMBER = "BUILDING_ITEM_TYPE_FLAT_NUMBER";

    public static final String BUILDING_CONTENT_TYPE_TEXT_VIEW = "BUILDING_CONTENT_TYPE_TEXT_VIEW";
    public static final String BUILDING_CONTENT_TYPE_EDIT_TEXT = "BUILDING_CONTENT_TYPE_EDIT_TEXT";

    public String mItemType;
    public String mItemTitle;
    public String mItemContent;
    public String mItemContentType;
}
