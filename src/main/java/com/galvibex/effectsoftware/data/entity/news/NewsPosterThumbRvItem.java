/*
 * Holds two ints and a checked flag, and isChecked starts false.
 */
package com.galvibex.effectsoftware.data.entity.news;

public class NewsPosterThumbRvItem {
    public int resId;
    public boolean isChecked;
    public int imgPath;
}
