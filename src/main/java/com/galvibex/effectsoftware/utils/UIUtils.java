/*
 * Static helpers that hide, show or toggle the soft keyboard through InputMethodManager and
 * convert between dp and px. The conversions use a screen density that is cached after the first
 * call. A keyboard height can also be stored for later reads.
 */
package com.galvibex.effectsoftware.utils;

import android.content.Context;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * <p>界面相关 工具类，包括键盘、样式等操作
 *
 */
public class UIUtils {

    @Deprecated
    public static boolean hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return inputManager.hideSoftInputFromWindow(windowToken, 0);
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static boolean hideKeyboard(View windowView) {
        InputMethodManager inputManager = (InputMethodManager) windowView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return inputManager.hideSoftInputFromWindow(windowView.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText focusView) {
        // The view is focused first, because the input method shows the keyboard only for the view
        // that has focus.
        focusView.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(focusView, InputMethodManager.SHOW_FORCED);
    }

    /**
     * -1 means no height has been stored yet; getKeyboardHeight returns it until setKeyboardHeight
     * is called.
     */
    private static int sKeyboardHeight = -1;

    private static float sDensity = -1;

    public static int getDefaultKeyboardHeight(Context context) {
        // At density 2.0 this gives 200 * 2.0 + 0.5 = 400.5, which truncates to 400 px.
        return dp2px(context, 200);
    }

    public static void setKeyboardHeight(int keyboardHeight) {
        // Negative heights are ignored, so the stored value never goes below zero once it has been
        // set.
        if (keyboardHeight < 0) {
            return;
        }
        sKeyboardHeight = keyboardHeight;
    }

    public static int getKeyboardHeight() {
        return sKeyboardHeight;
    }

    public static int dp2px(Context context, float dp) {
        float density = getScreenDensity(context);
        // Adding 0.5 before the cast rounds half up for positive values: 1 dp at density 1.5 gives
        // 1.5 + 0.5 = 2.0, so 2 px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        float density = getScreenDensity(context);
        return (int) (px / density + 0.5f);
    }

    public static float getScreenDensity(Context context) {
        // Density is read from the first context only and cached statically, so later calls ignore
        // their context's metrics.
        if (sDensity == -1) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            sDensity = displayMetrics.density;
        }
        return sDensity;
    }
}
