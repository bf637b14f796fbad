package cn.melvetix.rxbus.thread;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Thread on which RxBus delivers an event to a subscribed method.
 */
public enum EventThread {
	/** The main looper; delivery is posted to it even when the event is posted from the main thread. */
	MAIN_THREAD;

	public Scheduler getScheduler() {
		return AndroidSchedulers.mainThread();
	}
}
