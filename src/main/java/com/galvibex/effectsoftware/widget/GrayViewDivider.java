/*
 * Plain view that paints its whole area with the divider gray color resource; its size and
 * orientation come from its layout.
 */
package com.galvibex.effectsoftware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvibex.effectsoftware.R;

/**
 * 垂直灰色垂直线分割线
 */
public class GrayViewDivider extends View {

    public GrayViewDivider(Context context) {
        this(context,null);
    }

    public GrayViewDivider(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public GrayViewDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The color is set here, and both shorter constructors reach this one.
        setBackgroundColor(getResources().getColor(R.color.vertical_gray_divider));
    }
}
