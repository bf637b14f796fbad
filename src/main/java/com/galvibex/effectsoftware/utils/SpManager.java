/*
 * One shared instance wraps a private preferences file. getInstance returns null until init has
 * run, and a second init replaces the instance with one for the new file name.
 */
package com.galvibex.effectsoftware.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具。GlobalApp 启动时以文件名调用一次 init，之后通过 getInstance 读写。
 * put 用 apply 写入：内存中的值立即可读，磁盘异步写入。未存过的键，get 返回调用方给的默认值
 * （无默认值的 get 返回 null）。
 */
public class SpManager {

    private static SpManager sInstance;

    private final SharedPreferences mPreferences;

    private SpManager(Context context, String name) {
        // The application context is used, so the long-lived singleton does not hold on to an
        // activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context context, String name) {
        sInstance = new SpManager(context, name);
    }

    public static SpManager getInstance() {
        return sInstance;
    }

    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public String get(String key) {
        return get(key, null);
    }

    public String get(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds a value of another type, such
     * as a string stored under a key read here as a boolean.
     */
    public boolean get(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }
}
