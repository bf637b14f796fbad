package com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.model;

/**
 * Bounds of one title view inside the navigator, in pixels.
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int horizontalCenter() {
        return left + (right - left) / 2;
    }
}
