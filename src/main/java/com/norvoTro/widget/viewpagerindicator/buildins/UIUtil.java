package com.norvoTro.widget.viewpagerindicator.buildins;

import android.content.Context;

/**
 * Size helpers for the indicator.
 */
public final class UIUtil {

    /**
     * dp to pixels for the context's screen density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
