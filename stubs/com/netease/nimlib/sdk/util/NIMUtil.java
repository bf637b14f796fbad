// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.util.NIMUtil.
package com.netease.nimlib.sdk.util;

import android.content.Context;

public final class NIMUtil {
    private NIMUtil() {
    }

    /**
     * The stand-in runs no separate SDK process, so the app always runs in its main process.
     */
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
