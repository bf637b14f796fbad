package com.galvibex.effectsoftware.utils;

import android.content.pm.PackageManager;

public class CommonUtils {

    /**
     * True only when every result is PERMISSION_GRANTED. An empty array, which Android passes when
     * the request was interrupted, counts as not granted.
     */
    public static boolean isAllPermissionGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
