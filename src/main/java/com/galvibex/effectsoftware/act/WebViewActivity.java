/*
 * Shared in-app browser page. Callers open it through one of the startActivity overloads, which
 * pass a URL, a title and optional share data as intent extras. initTitleBar reads the share extra
 * to decide whether a share button appears. initWebView configures settings and clients. initData
 * reads the URL and title and loads the page. The WebViewClient switches the base class's status
 * layout between the loading view and the content view as pages start and finish. The loading
 * dialog created in onCreate is lent to the share helper, and it is dismissed on pause and
 * destroy.
 */
package com.galvibex.effectsoftware.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.helper.share.HouseListShareHelp;
import com.galvibex.effectsoftware.data.entity.house.HouseListShareBean;
import com.galvibex.effectsoftware.widget.DetailWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;

/**
 * 公共的Webview页面
 */
public class WebViewActivity extends AbsTemplateActivity {

    @Override
    protected AbsBasePresenter createPresenter() {
        // The page has no presenter; it only shows web content.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_webview;
    }

    /**
     * Extra keys written by both startActivity overloads and read back in initData and
     * initTitleBar.
     */
    private static final String STRING_KEY_URL = "string_key_url";
    private static final String STRING_KEY_TITLE = "string_key_title";
    private static final String OBJECT_KEY_SHARE = "object_key_share";

    /**
     * With no share extra, initTitleBar keeps the right-hand text hidden.
     */
    public static void startActivity(Context context, String url, String title) {

        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra(STRING_KEY_URL, url);
        intent.putExtra(STRING_KEY_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * A non-null shareData is read back with getSerializableExtra; if it is a HouseListShareBean,
     * the title bar shows a share button.
     */
    public static void startActivity(Context context, String url, String title,HouseListShareBean shareData) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra(STRING_KEY_URL, url);
        intent.putExtra(STRING_KEY_TITLE, title);
        intent.putExtra(OBJECT_KEY_SHARE, shareData);
        context.startActivity(intent);
    }

    @BindView(R.id.refreshLayout_webview) SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.webview)               DetailWebView      mWebView;

    @Override
    protected void initData() {
        // A missing intent closes the page. An empty URL only shows a toast, leaving the page open
        // with nothing loaded and the title left as initTitleBar set it.
        Intent intent = getIntent();
        if (intent == null) {
            super.finish();
            return;
        }
        String url = intent.getStringExtra(STRING_KEY_URL);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMidleToast("该链接不存在");
            return;
        }
        String title = intent.getStringExtra(STRING_KEY_TITLE);
        mCommonTitleBarHelp.setTitle(TextUtils.isEmpty(title) ? "" : title);
        // While refresh is off, pulling down does not reach the reload listener below.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mWebView.reload();
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected void initView() {
        initWebView();
    }


    /**
     * Created in onCreate and passed to HouseListShareHelp so the share flow can show progress;
     * set to null on destroy.
     */
    protected LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLoadingDialog = new LoadingDialog(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause so the dialog is not left showing when another screen comes to the
        // front.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        // Frees the WebView's resources; the null check covers views that were never bound.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private CommonTitleBarHelp mCommonTitleBarHelp;
    private boolean            mHasShare;

    @Override
    protected void initTitleBar() {
        // Only a CommonTitleBarHelp is configured; with any other helper type, mCommonTitleBarHelp
        // stays null.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            mCommonTitleBarHelp.setRightTextVisibility(View.GONE);
            mCommonTitleBarHelp.setTitle("");
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override public void onLeftClick(View view) {
                    finish();
                }
            });
            // A first-overload launch has no share extra, so the right text stays GONE, as set
            // above.
            Serializable object = getIntent().getSerializableExtra(OBJECT_KEY_SHARE);
            if(object instanceof HouseListShareBean){
                // Final so that the click listener can capture it.
                final HouseListShareBean shareBean = (HouseListShareBean) object;
                mCommonTitleBarHelp.setRightText("分享");
                mCommonTitleBarHelp.setRightTextVisibility(View.VISIBLE);
                mCommonTitleBarHelp.removeRightImage();
                mCommonTitleBarHelp.setRightTextColor(getResources().getColor(R.color.common_color_FF5A00));
                mCommonTitleBarHelp.setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                    @Override
                    public void onRightClick(View view) {
                        // Each click builds a new helper from this activity and the shared loading
                        // dialog.
                        new HouseListShareHelp(WebViewActivity.this,mLoadingDialog).showSharePanel(shareBean);
                    }
                });
            }
        }
    }

    private void initWebView() {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);// 启用js
        ws.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        ws.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        ws.setGeolocationEnabled(true);// 启用地理定位
        // 设置地理定位数据库路径
        ws.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // Lets page scripts open windows without a user gesture.
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 允许https页面加载部分http内容
        }
        ws.setDomStorageEnabled(true);// 开启DOM storeage API 功能
        ws.setAllowFileAccess(true);  //设置可以访问文件

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Renders the WebView on a hardware layer.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: and sms: links are handed to the system through ACTION_VIEW, and returning
                // true stops the WebView from loading them. Any other URL returns false, so the
                // WebView loads it itself.
                if (url.startsWith("tel:")) {// 如果是tel的协议，直接用原生打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("sms:")) {// 如果是sms的协议，直接用原生打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start, including redirects and reloads, switches to the loading view
                // until onPageFinished shows the content.
                mPageViewStatusLayout.showLoadingStatusView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPageViewStatusLayout.showContentStatusView();
                // Ends the spinner after a reload started by the refresh listener.
                if (mSmartRefreshLayout.isRefreshing()) {
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

            }
        });
    }
}
