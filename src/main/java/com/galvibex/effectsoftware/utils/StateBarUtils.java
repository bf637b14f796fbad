package com.galvibex.effectsoftware.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class StateBarUtils {

    /**
     * Turns the translucent status bar on or off, letting the content draw under it when on.
     * Must run before setContentView for the layout to take it into account.
     */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
