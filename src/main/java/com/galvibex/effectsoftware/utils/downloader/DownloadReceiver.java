package com.galvibex.effectsoftware.utils.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.melvetix.utils.ToastUtil;

/**
 * Hears the explicit broadcasts DownLoadService sends when a download ends and tells the user:
 * where the file went on completion, the error otherwise.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("gznews.download.action.complete".equals(intent.getAction())) {
            ToastUtil.showMidleToast("下载完成：" + intent.getStringExtra("download_filepath"));
        } else if ("gznews.download.action.error".equals(intent.getAction())) {
            ToastUtil.showMidleToast("下载失败：" + intent.getStringExtra("extra_error_msg"));
        }
    }
}
