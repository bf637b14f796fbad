package cn.melvetix.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Base application with multidex support. It keeps itself as the process-wide context, which the
 * helpers that take no Context (ToastUtil) use once onCreate has run.
 */
public class BaseApplication extends Application {
	private static BaseApplication sInstance;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Secondary dex files must be loaded before any class in them is touched.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
	}

	/**
	 * The application context; null until onCreate has run.
	 */
	public static Context getContext() {
		return sInstance;
	}
}
