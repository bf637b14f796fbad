/*
 * Binds WebViewActivity's refresh layout and WebView by looking up their ids under a root view,
 * which is the window's decor view by default. unbind clears both fields. findRequiredViewAsType
 * throws if a view is missing or has the wrong type.
 */
package com.galvibex.effectsoftware.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.DetailWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebViewActivity_ViewBinding implements Unbinder {
	private WebViewActivity target;

	public WebViewActivity_ViewBinding(WebViewActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
		this.target = target;

		target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_webview, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", DetailWebView.class);
	}

	@Override
	public void unbind() {
		WebViewActivity target = this.target;
		// A second unbind throws; clearing target first drops this binding's reference to the
		// activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSmartRefreshLayout = null;
		target.mWebView = null;
	}
}
