/*
 * Callback contract for download progress: onChange gets one of four status codes (200, 300, 400
 * or 500), an error message and a percentage.
 */
package com.galvibex.effectsoftware.utils.downloader;

/**
 * 下载实现回调观察者接口
 * 
 * */
public interface DownLoadObserver {
	
	public static final int STATUS_SUCCESS = 200;
	public static final int STATUS_LOADING = STATUS_SUCCESS + 100;
	public static final int STATUS_CANCEL = STATUS_LOADING + 100;
	public static final int STATUS_ERROR = STATUS_CANCEL + 100;

	/**
	 * currentProgress is a percentage from the download thread, reported in steps of at least 2.
	 */
	public void onChange(int status, String errorMsg, int currentProgress);
	
}
