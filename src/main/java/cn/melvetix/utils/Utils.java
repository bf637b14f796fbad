package cn.melvetix.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class Utils {

	/**
	 * Sets (on) or clears the translucent status bar flag of the activity's window, so the content
	 * is laid out under the status bar.
	 */
	public static void setTranslucentStatus(Activity activity, boolean on) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		if (on) {
			params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		} else {
			params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		window.setAttributes(params);
	}
}
