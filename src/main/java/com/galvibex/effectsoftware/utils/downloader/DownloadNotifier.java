/*
 * Every notification for a file uses fileid.hashCode() as its id, so each call replaces the
 * previous one for that file. Calls normally run init, then update with progress, then update with
 * a final status. The title comes from FileDownLoad's path for the id.
 */
package com.galvibex.effectsoftware.utils.downloader;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.io.File;

/**
 * Status bar notifications of DownLoadService, one per file id: a progress bar while loading, then
 * a finished or failed line. A cancelled download's notification is removed.
 */
public class DownloadNotifier {

    private static final String CHANNEL_ID = "download";

    private final DownLoadService mService;
    private final NotificationManager mManager;

    public DownloadNotifier(DownLoadService service) {
        mService = service;
        mManager = (NotificationManager) service.getSystemService(DownLoadService.NOTIFICATION_SERVICE);
        // Channels are required from Android O on. IMPORTANCE_LOW keeps the frequent progress
        // updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Shows the download as waiting to start.
     */
    public void init(String fileid) {
        // The progress bar is indeterminate until the first percentage arrives.
        mManager.notify(fileid.hashCode(), createBuilder(fileid)
                .setContentText("等待下载")
                .setProgress(100, 0, true)
                .setOngoing(true)
                .build());
    }

    public void update(String fileid, int progress) {
        mManager.notify(fileid.hashCode(), createBuilder(fileid)
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true)
                .build());
    }

    /**
     * Final state, with the status DownLoadService ends on.
     */
    public void update(String fileid, int progress, int status) {
        if (status == DownLoadObserver.STATUS_CANCEL) {
            cancel(fileid);
            return;
        }
        // A LOADING status is shown as an ordinary progress update rather than a final state.
        if (status == DownLoadObserver.STATUS_LOADING) {
            update(fileid, progress);
            return;
        }
        // Any status other than success, cancel or loading is shown as failed.
        boolean isSuccess = status == DownLoadObserver.STATUS_SUCCESS;
        // This builder is not ongoing, so the user can swipe the result away, and it clears itself
        // when tapped.
        mManager.notify(fileid.hashCode(), createBuilder(fileid)
                .setSmallIcon(isSuccess ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_notify_error)
                .setContentText(isSuccess ? "下载完成" : "下载失败")
                .setAutoCancel(true)
                .build());
    }

    public void cancel(String fileid) {
        mManager.cancel(fileid.hashCode());
    }

    /**
     * Titled with the name of the file being written.
     */
    private NotificationCompat.Builder createBuilder(String fileid) {
        // When no path is known for the id, the title falls back to the id itself.
        String filepath = FileDownLoad.getInstance().getFilepath(fileid);
        return new NotificationCompat.Builder(mService, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(filepath == null ? fileid : new File(filepath).getName())
                .setOnlyAlertOnce(true);
    }
}
