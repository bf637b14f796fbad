package com.norvoTro.statusbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Status bar colouring. The context must be an Activity.
 */
public class StatusBarUtil {

    /**
     * Colours the status bar with colorId and, when isTextDark, asks for dark status bar icons:
     * the system flag from Android 6.0, or the MIUI and Flyme window flags before that. Below
     * Android 5.0 the bar can only be made translucent.
     */
    public static void setStatusBarMode(Context context, boolean isTextDark, @ColorRes int colorId) {
        Window window = ((Activity) context).getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(context, colorId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(isTextDark ? visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            setMIUIStatusBarTextDark(window, isTextDark);
            setFlymeStatusBarTextDark(window, isTextDark);
        }
    }

    /**
     * Does nothing outside MIUI, where the extra-flags API is missing.
     */
    private static void setMIUIStatusBarTextDark(Window window, boolean isTextDark) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, isTextDark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // Not MIUI.
        }
    }

    /**
     * Does nothing outside Flyme, where the meizuFlags field is missing.
     */
    private static void setFlymeStatusBarTextDark(Window window, boolean isTextDark) {
        try {
            WindowManager.LayoutParams params = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(params);
            meizuFlags.setInt(params, isTextDark ? value | bit : value & ~bit);
            window.setAttributes(params);
        } catch (Exception e) {
            // Not Flyme.
        }
    }
}
