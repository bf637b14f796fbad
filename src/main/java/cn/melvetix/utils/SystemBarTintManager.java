package cn.melvetix.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Tints the system bars of an activity whose window is translucent (FLAG_TRANSLUCENT_STATUS /
 * FLAG_TRANSLUCENT_NAVIGATION, set before the manager is created): a view of the bar's height is
 * laid over the top (and bottom) of the decor view and coloured. A bar whose window flag is not
 * set is drawn by the system and is not tinted. The tint views start hidden, in a translucent
 * black.
 */
public class SystemBarTintManager {
	private static final int DEFAULT_TINT_COLOR = 0x99000000;

	private final View mStatusBarTintView;
	private final View mNavBarTintView;
	private final boolean mStatusBarAvailable;
	private final boolean mNavBarAvailable;

	public SystemBarTintManager(Activity activity) {
		Window window = activity.getWindow();
		ViewGroup decorView = (ViewGroup) window.getDecorView();
		int flags = window.getAttributes().flags;
		mStatusBarAvailable = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
		mNavBarAvailable = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
		Resources resources = activity.getResources();
		mStatusBarTintView = addTintView(activity, decorView, systemDimension(resources, "status_bar_height"), Gravity.TOP);
		mNavBarTintView = addTintView(activity, decorView, systemDimension(resources, "navigation_bar_height"), Gravity.BOTTOM);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		if (mStatusBarAvailable) {
			mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	public void setNavigationBarTintEnabled(boolean enabled) {
		if (mNavBarAvailable) {
			mNavBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	public void setStatusBarTintColor(int color) {
		mStatusBarTintView.setBackgroundColor(color);
	}

	public void setStatusBarTintDrawable(Drawable drawable) {
		mStatusBarTintView.setBackground(drawable);
	}

	public void setStatusBarTintResource(int resId) {
		mStatusBarTintView.setBackgroundResource(resId);
	}

	private static View addTintView(Activity activity, ViewGroup decorView, int height, int gravity) {
		View view = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
		params.gravity = gravity;
		view.setLayoutParams(params);
		view.setBackgroundColor(DEFAULT_TINT_COLOR);
		view.setVisibility(View.GONE);
		decorView.addView(view);
		return view;
	}

	/**
	 * A dimension of the android package in pixels, 0 when the system does not define it.
	 */
	private static int systemDimension(Resources resources, String name) {
		int resId = resources.getIdentifier(name, "dimen", "android");
		return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
	}
}
