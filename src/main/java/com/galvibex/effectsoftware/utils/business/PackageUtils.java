package com.galvibex.effectsoftware.utils.business;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * versionName of this app's package, or "" when the package manager cannot find it.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
