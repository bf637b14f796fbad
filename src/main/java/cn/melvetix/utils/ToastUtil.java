package cn.melvetix.utils;

import android.view.Gravity;
import android.widget.Toast;

import cn.melvetix.base.BaseApplication;

/**
 * Short toasts on the application context (BaseApplication), so callers pass no Context. Call
 * from the main thread, after the application's onCreate.
 */
public class ToastUtil {

	public static void show(String message) {
		Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	public static void show(int resId) {
		Toast.makeText(BaseApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A short toast in the middle of the screen.
	 */
	public static void showMidleToast(String message) {
		showMidleToast(message, Toast.LENGTH_SHORT);
	}

	/**
	 * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
	 */
	public static void showMidleToast(String message, int duration) {
		Toast toast = Toast.makeText(BaseApplication.getContext(), message, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
