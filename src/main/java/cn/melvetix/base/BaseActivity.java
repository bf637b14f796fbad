/*
 * Base screen that forces portrait, title-less windows, tints the system bars on KitKat and later,
 * and gives subclasses class-based navigation helpers. onCreate calls the subclass hooks in a
 * fixed order: getLayoutResource supplies the layout, then bindView and init run once the loading
 * dialog exists. The tint manager created there is shared with the status-bar setters, which do
 * nothing when it was never created. Touches that reach the activity itself hide the soft keyboard
 * when the finger lifts.
 */
package cn.melvetix.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.SoftInputUtils;
import cn.melvetix.utils.SystemBarTintManager;
import cn.melvetix.utils.Utils;

public abstract class BaseActivity extends Activity {
	protected Context mContext;
	protected LoadingDialog loadingDlg;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set, so these calls come
		// ahead of setContentView.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉title bar
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(getLayoutResource());
		ViewGroup mContentView = (ViewGroup) this.findViewById(android.R.id.content);
		// The layout must have a root view; that first child of the content frame gets
		// fitsSystemWindows so it is padded below the translucent status bar.
		View mChildView = mContentView.getChildAt(0);
		mChildView.setFitsSystemWindows(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Utils.setTranslucentStatus(this, true);
			// create our manager instance after the content view is set
		    if (Build.VERSION.SDK_INT >=Build. VERSION_CODES.JELLY_BEAN && !mInitializedForTranslucentStatus) {
		    	tintManager = new SystemBarTintManager(this);
		        // enable status bar tint
		    	tintManager.setStatusBarTintEnabled(true);
			    // enable navigation bar tint
			    tintManager.setNavigationBarTintEnabled(true);
		    }
		}
		// Created before the hooks so that bindView and init can already use the loading dialog.
		loadingDlg=new LoadingDialog(this);
		bindView();
		init();
	}
	
	/**
	 * Resolves the activity from its fully qualified class name; if the class is not found, the
	 * exception is swallowed and nothing starts.
	 */
	public void navigatorTo(String activiyClassName, Intent intent) {
		try {
			Class<?> cls = Class.forName(activiyClassName);
			if (cls != null) {
				intent.setClass(this, cls);
				startActivity(intent);
			}
		} catch (ClassNotFoundException e) {
		}
	}
	
	public void navigatorTo(String activiyClassName, Intent intent,
			int requestCode) {
		try {
			Class<?> cls = Class.forName(activiyClassName);
			if (cls != null) {
				intent.setClass(this, cls);
				startActivityForResult(intent, requestCode);
			}
		} catch (ClassNotFoundException e) {
		}
	}
	
	public void startActivity(Class<?> actCls)
	{
		this.startActivity(actCls, null);
	}
	
	/**
	 * With a null bundle, the activity starts with no extras.
	 */
	public void startActivity(Class<?> actCls, Bundle bundle)
	{
		Intent intent = new Intent();
		intent.setClass(this, actCls);
		if (bundle != null)
		{
			intent.putExtras(bundle);
		}
		this.startActivity(intent);
	}
	
	public void startActivityForResult(Class<?> actCls, int requestCode)
	{
		this.startActivityForResult(actCls, null, requestCode);
	}
	
	public void startActivityForResult(Class<?> actCls, Bundle bundle, int requestCode)
	{
		Intent intent = new Intent();
		intent.setClass(this, actCls);
		if (bundle != null)
		{
			intent.putExtras(bundle);
		}
		this.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 用颜色来设置状态栏的背景
	 * @param statusBarTintColor
	 */
	public void setStatusBarBackgroundColor(int statusBarTintColor)
	{
		// tintManager is only set on KitKat and later, so on older devices the colour is ignored.
		if(tintManager!=null)
		{
			tintManager.setStatusBarTintColor(statusBarTintColor);
		}
	}
	
	/**
	 * 用drabale来设置状态栏的背景
	 * @param drable
	 */
	public void setStatusBarBackgroundDrabable(Drawable drable)
	{
		if(tintManager!=null)
		{
			tintManager.setStatusBarTintDrawable(drable);
			
		}
	}
	
	/**
	 * 用资源id来设置状态栏的背景
	 * @param resource
	 */
	public void setStatusBarBackgroundRes(int resource)
	{
		if(tintManager!=null)
		{
			tintManager.setStatusBarTintResource(resource);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		// Closes the dialog in case it is still showing when the screen is destroyed.
		loadingDlg.dismiss();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	      // 手指抬起时若有焦点窗口则隐藏键盘
		  if (event.getAction() == MotionEvent.ACTION_UP) {
			  // The keyboard is hidden only when a focused view is attached to a window, since
			  // hiding needs that window token.
			  if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				  SoftInputUtils.hideSoftForWindow(this);
			  }
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * 获取当前界面的布局资源
	 */
	protected abstract int getLayoutResource();
	
	/**
	 * 绑定界面中的控件
	 */
	protected abstract void bindView();
	
	/**
	 * 进行一系列的初始化操作
	 */
	protected abstract void init();
	/**
	 * Stays null unless onCreate runs on KitKat or later; it is read by the three status-bar
	 * setters.
	 */
	private SystemBarTintManager tintManager;
	private boolean mInitializedForTranslucentStatus=false;
}
