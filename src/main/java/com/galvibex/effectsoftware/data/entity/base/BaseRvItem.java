/*
 * Plain mutable holder pairing an int resId with an isChecked flag that starts false.
 */
package com.galvibex.effectsoftware.data.entity.base;

public class BaseRvItem {
    public int resId;
    public boolean isChecked;
}
