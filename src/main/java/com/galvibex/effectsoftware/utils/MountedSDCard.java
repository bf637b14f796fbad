/*
 * A lazily created singleton that picks a cache directory path, preferring external storage and
 * falling back to the app's internal cache.
 */
package com.galvibex.effectsoftware.utils;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

public class MountedSDCard {
    private static MountedSDCard mInstance;

    /**
     * 获取MountedSDCard实例
     */
    public static synchronized MountedSDCard getInstance() {
        if (mInstance == null) {
            mInstance = new MountedSDCard();
        }
        return mInstance;

    }

    private MountedSDCard() {}

    /**
     * 判断SDCard路径是否合法
     */
    private boolean isValidPath(String path) {
        // StatFs throws on a path it cannot stat. Any exception yields false, and a path passes
        // only if it is also writable.
        try {
            new StatFs(path);
            File file = new File(path);
            if (file.canWrite()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取外部缓存路径，不可用时返回内部缓存路径
     */
    public synchronized String getExternalSdPath(Context context) {
        File path = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable.
        if (null == path) {
            path = context.getCacheDir();
        }
        return path.getAbsolutePath();
    }
}
