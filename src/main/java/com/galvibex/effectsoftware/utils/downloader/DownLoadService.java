/*
 * Runs file downloads from a started service, one DownloadThread per file id. onStartCommand reads
 * the "fileid" extra: action "start" creates and starts a thread and initialises its notification,
 * and "cancel" flags that thread and removes its notification. A thread reads its URL and target
 * path from the FileDownLoad singleton, streams the response body into the file and reports
 * throttled progress. Every status change is wrapped in ObserverData and posted to the handler
 * made in onCreate, so observer callbacks and broadcasts run on the main thread. Any final status,
 * whether success, cancel or error, unregisters the observer and marks the file as finished in
 * FileDownLoad.
 */
package com.galvibex.effectsoftware.utils.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import cn.melvetix.utils.ToastUtil;

import com.sina.weibo.sdk.utils.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 多线程文件下载服务
 */
public class DownLoadService extends Service{

	private static final String TAG = "DownLoadService";
	
	private Handler handler;
	
	private DownloadNotifier notifier;
	
	/**
	 * Keyed by file id so a later "cancel" intent can find the running thread; starting the same
	 * id again replaces the entry.
	 */
	private Map<String,DownloadThread> threadMap=new HashMap<String,DownloadThread>();
	
	/**
	 * 819,200 bytes per read buffer, one buffer for each running download.
	 */
	public static final int BUFFER_SIZE = 1024*800;
	
	@Override
	public void onCreate() {
		super.onCreate();
		notifier = new DownloadNotifier(this);
		// Created in onCreate on the main thread, so the no-argument Handler is bound to the main
		// looper, and download threads can post to it safely.
		handler = new Handler() {
					
					@Override
					public void handleMessage(Message msg) {
						// notifyObservers always sends what 1, so this toast runs only for
						// messages posted elsewhere with what -1.
						if(msg.what==-1){
							ToastUtil.showMidleToast("网络异常，下载无法进行");
						}
						ObserverData d = (ObserverData) msg.obj;
						if (d != null) {
							DownLoadObserver observer = FileDownLoad.getInstance().getObserver(d.fileid);
							if(observer!=null)
							observer.onChange(d.status, d.errorMsg, d.progress);
							if(d.status == DownLoadObserver.STATUS_SUCCESS) {
								Intent intent = new Intent(DownLoadService.this, DownloadReceiver.class);
								intent.setAction("gznews.download.action.complete");
								intent.putExtra("download_filepath", FileDownLoad.getInstance().getFilepath(d.fileid));
								sendBroadcast(intent);
							}
							// Success, cancel and error all end observation here; only an error
							// also broadcasts its message.
							if(d.status !=DownLoadObserver.STATUS_LOADING){
								if (d.status == DownLoadObserver.STATUS_ERROR) {
									Intent intent = new Intent(DownLoadService.this, DownloadReceiver.class);
									intent.setAction("gznews.download.action.error");
									intent.putExtra("extra_error_msg", d.errorMsg);
									sendBroadcast(intent);
								}
								unregisterObserver(d.fileid);
								FileDownLoad.getInstance().updateStatus(d.fileid, true);
								LogUtil.i(TAG, d.toString());
							}
						}
						
						
					}					
				};
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent reaches here when the system restarts this sticky service.
		if(intent==null)
			return START_STICKY;
		
		String fileid=intent.getStringExtra("fileid");
		LogUtil.w(TAG, "downloadservice====>"+intent.getAction());
		if(TextUtils.isEmpty(fileid))
			return START_STICKY;
		
		if("cancel".equals(intent.getAction())){
			DownloadThread  t=threadMap.get(fileid);
			if(t!=null)
			t.cancel();
			
			notifier.cancel(fileid);
			
		}else if("start".equals(intent.getAction())){
			// Each start creates a fresh thread even if the same id is already downloading.
			DownloadThread  t=new DownloadThread(fileid);
			t.start();
			threadMap.put(fileid, t);
			
			notifier.init(fileid);
		}
		
		
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	 

	//文件下载线程
    public class DownloadThread extends Thread {
        private String fileid;
        
        /**
         * volatile so the flag set by cancel() on the main thread is seen by the download loop.
         */
        private volatile boolean isCanceled=false;
        
        public DownloadThread(String fileid) {
            this.fileid = fileid;
        }
        @Override
		public void run() {

        	// stays an error unless the request runs through with an OK response and without an exception
        	int status=DownLoadObserver.STATUS_ERROR;
        	String errorMsg=null;
        	int currentProgress=0;        	
			HttpURLConnection connection = null;
			InputStream is = null;
			FileOutputStream fos = null;
            try {
            
            	
            	URL url=new URL(FileDownLoad.getInstance().getUrl(fileid));
            	connection = (HttpURLConnection)url.openConnection();
				connection.setConnectTimeout(6000);
				connection.setReadTimeout(6000);
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Accept-Language", "zh-CN");
				connection.setRequestProperty("Charset", "UTF-8");
				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.connect();
				int responseCode = connection.getResponseCode();
				if(responseCode==HttpURLConnection.HTTP_OK){

					// Shows the notification at 0% before any bytes are read.
					notifier.update(fileid, currentProgress);
					is = connection.getInputStream();
					fos = new FileOutputStream(FileDownLoad.getInstance().getFilepath(fileid));
					byte[] buff = new byte[BUFFER_SIZE];
					int len = 0;
					// If the server sends no length, this is -1, the computed percentage turns
					// negative, and no intermediate progress is ever reported.
					int contentLength= connection.getContentLength();
					int reportProgress=0;
					int downloadedLength=0;
					// Cancellation is checked before every read, so a cancel stops the copy after
					// at most one more buffer.
					while (!isCancelled()&&(len = is.read(buff)) != -1) {
						fos.write(buff, 0, len);
						downloadedLength+=len;
						// Example: 819,200 of 1,000,000 bytes gives 81.
						reportProgress=(int) ((((float)downloadedLength)/contentLength)*100);
						// With 81 already reported, a new value of 82 differs by 1 and is skipped;
						// 83 would be reported.
						if((reportProgress-currentProgress)<2){
							continue;//如果进度变化小于2，就不上报
						}
						
						currentProgress=reportProgress;
						reportProgress(fileid, currentProgress);//上报进度
						notifier.update( fileid,currentProgress);
						
					}
					if(isCancelled()){
						notifier.cancel(fileid);//取消通知栏
					}					
						
					fos.flush();
					
					
				}
				connection.disconnect();
				
				// A non-200 response ends as an error with errorMsg still null.
				status=responseCode==HttpURLConnection.HTTP_OK?DownLoadObserver.STATUS_SUCCESS:DownLoadObserver.STATUS_ERROR;
				// A cancel overrides a success, even when the whole body had already been read.
				if(isCancelled()){
					status=DownLoadObserver.STATUS_CANCEL;
				}
				
			} catch (MalformedURLException e) {
				errorMsg=e.getMessage();
				LogUtil.e(TAG, e.toString());
				status=DownLoadObserver.STATUS_ERROR;
            } catch (IOException e) {
            	errorMsg=e.getMessage();
				LogUtil.e(TAG, e.toString());
				status=DownLoadObserver.STATUS_ERROR;
				
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						LogUtil.i(TAG, e.toString());
					}
				}				
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						LogUtil.i(TAG, e.toString());
					}
				}
				
				// Runs in finally, so the notification and observers get a final status for every
				// outcome, including exceptions.
				notifier.update(fileid, currentProgress, status);

				// This final non-loading message makes the handler unregister the observer and
				// update FileDownLoad.
				notifyObservers(fileid, status, errorMsg, currentProgress);
			}
		}
        
    
        
        private boolean isCancelled(){
        	return isCanceled;
        }
        
        public void cancel(){
        	isCanceled=true;
        }
	}
	
    private void unregisterObserver(String fileid) {
    	FileDownLoad.getInstance().unregisterObserver(fileid);
	}
    

    private void reportProgress(String fileid, int progress) {
    	// Progress messages carry an empty error message and the loading status, so the handler
    	// never treats them as final.
    	notifyObservers(fileid, DownLoadObserver.STATUS_LOADING, "", progress);
	}
	
	
    private void notifyObservers(String fileid, int status,  
            String errorMsg, int currentProgress) {  
		ObserverData observerData = new ObserverData();
		observerData.fileid = fileid;
		observerData.status = status;
		observerData.errorMsg = errorMsg;
		observerData.progress = currentProgress;
		
		Message msg = new Message();
		// Always 1, which keeps the handler's network-error toast branch unused for these
		// messages.
		msg.what = 1;
		msg.obj = observerData;
		handler.sendMessage(msg);
	}
	
	/**
	 * Plain holder passed through Message.obj from a download thread to the handler.
	 */
	private class ObserverData {
		
		String fileid;
		int status;
		String errorMsg;
		int progress;
		@Override
		public String toString() {
			return "ObserverData [fileid=" + fileid + ", status=" + status
					+ ", errorMsg=" + errorMsg + ", progress=" + progress + "]";
		}
		
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
