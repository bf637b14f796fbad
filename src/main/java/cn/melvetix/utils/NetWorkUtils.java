/*
 * Reports whether the device's active network is connected, read from the ConnectivityManager
 * system service; having no active network counts as unavailable.
 */
package cn.melvetix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

	/**
	 * Whether the active network is connected (needs ACCESS_NETWORK_STATE).
	 */
	public static boolean isNetAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
