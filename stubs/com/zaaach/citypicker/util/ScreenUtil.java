// Stand-in for zaaach CityPicker: com.zaaach.citypicker.util.ScreenUtil (screen measures the index bar needs).
package com.zaaach.citypicker.util;

import android.content.Context;

public class ScreenUtil {

    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
