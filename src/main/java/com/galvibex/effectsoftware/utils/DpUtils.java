package com.galvibex.effectsoftware.utils;

import android.content.Context;

public class DpUtils {

    /**
     * dp to pixels for the context's screen density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
