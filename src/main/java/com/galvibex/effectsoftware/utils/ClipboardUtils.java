package com.galvibex.effectsoftware.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.melvetix.utils.ToastUtil;

public class ClipboardUtils {

    /**
     * Puts the text on the system clipboard as plain text and tells the user it was copied.
     */
    public static void doCopyClipboard(Context context, String content) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", content));
        ToastUtil.showMidleToast("复制成功");
    }
}
