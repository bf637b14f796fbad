/*
 * Callback for a chosen area, carrying both list positions, the area and its location text.
 */
package com.galvibex.effectsoftware.widget;

import com.galvibex.effectsoftware.data.entity.house.HouseArea;

public interface OnAreaItemClickListener {
    void onItemClick(int firstPosition, int secondPosition, HouseArea area, String locationText);
}
