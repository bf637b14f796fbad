package com.galvibex.effectsoftware.utils.downloader;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of downloads for DownLoadService, keyed by file id: the url to fetch, the local path to
 * write, the observer to tell and whether the download has finished.
 */
public class FileDownLoad {

    private static volatile FileDownLoad sInstance;

    private final Map<String, String> mUrlMap = new HashMap<>();
    private final Map<String, String> mFilepathMap = new HashMap<>();
    private final Map<String, DownLoadObserver> mObserverMap = new HashMap<>();
    private final Map<String, Boolean> mStatusMap = new HashMap<>();

    private FileDownLoad() {
    }

    public static FileDownLoad getInstance() {
        if (sInstance == null) {
            synchronized (FileDownLoad.class) {
                if (sInstance == null) {
                    sInstance = new FileDownLoad();
                }
            }
        }
        return sInstance;
    }

    /**
     * Records a download and starts DownLoadService on it; observer (may be null) hears its
     * progress and end on the main thread.
     */
    public synchronized void download(Context context, String fileid, String url, String filepath, DownLoadObserver observer) {
        mUrlMap.put(fileid, url);
        mFilepathMap.put(fileid, filepath);
        mStatusMap.put(fileid, false);
        if (observer != null) {
            mObserverMap.put(fileid, observer);
        }
        Intent intent = new Intent(context, DownLoadService.class);
        intent.setAction("start");
        intent.putExtra("fileid", fileid);
        context.startService(intent);
    }

    public synchronized DownLoadObserver getObserver(String fileid) {
        return mObserverMap.get(fileid);
    }

    public synchronized void unregisterObserver(String fileid) {
        mObserverMap.remove(fileid);
    }

    public synchronized String getUrl(String fileid) {
        return mUrlMap.get(fileid);
    }

    public synchronized String getFilepath(String fileid) {
        return mFilepathMap.get(fileid);
    }

    /**
     * Marks the download finished (true) or still open (false), whatever its outcome.
     */
    public synchronized void updateStatus(String fileid, boolean isFinished) {
        mStatusMap.put(fileid, isFinished);
    }
}
