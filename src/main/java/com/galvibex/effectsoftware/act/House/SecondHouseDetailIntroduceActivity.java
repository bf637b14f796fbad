/*
 * Hosts a web-based rich-text editor for a second-hand house's detailed description and moves that
 * text between the page and the shared SecondHandHouseModel. initView configures the WebView,
 * exposes this activity to page script as "MyHouse" and loads the editor only when the network is
 * up. Each finished page load pushes the stored multForm into the page. The page's onSave call
 * writes the edited result back and closes the screen with RESULT_OK. Image picking for the page's
 * file inputs goes through the gallery library: onShowFileChooser keeps the WebView callback in
 * mFilePathCallback, and onActivityResult answers it.
 */
package com.galvibex.effectsoftware.act.House;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.GlideEngine;
import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.secondhouse.SecondHouseIntroduceContract;
import com.galvibex.effectsoftware.data.model.SecondHandHouseModel;
import com.galvibex.effectsoftware.data.presenter.secondhouse.SecondHouseIntroducePresenter;
import com.galvibex.effectsoftware.widget.DetailWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详细介绍(富文本编辑)
 */

public class SecondHouseDetailIntroduceActivity extends AbsTemplateActivity<SecondHouseIntroduceContract.ISecondHouseIntroduceView, SecondHouseIntroducePresenter> implements SecondHouseIntroduceContract.ISecondHouseIntroduceView {

    private static final String TAG = "SecondHouseDetailIntrod";

    private static final String EDITOR_URL = "https://cc.house.example/m/app/editor";

    @BindView(R.id.introduce_wv)
    DetailWebView mWebView;

    /**
     * Started for a result so the caller learns, through requestCode and RESULT_OK, whether onSave
     * stored new text in the shared model. No extras are passed; the activity reads its input from
     * that model.
     */
    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SecondHouseDetailIntroduceActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Page script calls this as MyHouse.onSave, on a WebView background thread rather than the UI
     * thread. The argument must be a JSON object, and its "parameters" value replaces multForm; a
     * missing key gives an empty string. Malformed JSON shows a toast and finishes without setting
     * a result, so the caller sees a cancel and the model is unchanged.
     */
    @JavascriptInterface
    public void onSave(final String content) {
        Log.d(TAG, "method->onSave content: " + content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            SecondHandHouseModel.getInstance().getHouseDetail().multForm = jsonObject.optString("parameters");
            setResult(RESULT_OK);
            finish();
        } catch (JSONException e) {
            ToastUtil.show("数据解析出错");
            finish();
        }
    }

    /**
     * Lets the page close the screen. The content is only logged, and no result is set.
     */
    @JavascriptInterface
    public void onBack(final String content) {
        Log.d(TAG, "method->onBack content: " + content);
        finish();
    }

    /**
     * A URI counts as the editor's when its scheme, host and port all match EDITOR_URL; path and
     * query are ignored, and scheme and host are compared case-insensitively. Uri.getPort returns
     * -1 when no port is written, so a URL that spells out a port, even the scheme's default, does
     * not match. A null URI, or one without a scheme, yields false.
     */
    private static boolean isEditorUrl(Uri uri) {
        Uri editor = Uri.parse(EDITOR_URL);
        return uri != null
                && editor.getScheme().equalsIgnoreCase(uri.getScheme())
                && editor.getHost().equalsIgnoreCase(uri.getHost())
                && editor.getPort() == uri.getPort();
    }

    /**
     * Nothing is sent when multForm is null or empty, so the page keeps its own initial content.
     * For example, multForm a"b is sent as setEditorHtml("a\"b").
     */
    private void updateContent() {
        String mulForm = SecondHandHouseModel.getInstance().getHouseDetail().multForm;
        if (!TextUtils.isEmpty(mulForm)){
            // 以 JS 字符串字面量传入，避免内容中的引号破坏脚本
            String script="setEditorHtml("+ JSONObject.quote(mulForm) +")";
            mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.i(TAG, "method -> onReceiveValue value: "+value);
                }
            });
        }
    }

    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until onActivityResult
     * answers it and clears it. WebView expects one answer per chooser request.
     */
    ValueCallback<Uri[]> mFilePathCallback;

    @Override
    protected void initView() {
        WebSettings mWebSettings = mWebView.getSettings();
        // 支持javascript
        mWebSettings.setJavaScriptEnabled(true);
        // 设置是否支持 viewport 属性，默认值 false
        mWebSettings.setUseWideViewPort(true);
        // 设置是否使用 overview mode 加载页面，默认值 false
        mWebSettings.setLoadWithOverviewMode(true);
        // 设置是否允许访问文件数据，默认值 true
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setNeedInitialFocus(true);
        // 启用地理定位
        mWebSettings.setGeolocationEnabled(true);
        // 本地数据库目录
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置定位的数据库路径
        mWebSettings.setGeolocationDatabasePath(dir);
        //开启 DOM storage API 功能
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//5.0+ https http混合
        }

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Only methods annotated @JavascriptInterface, here onSave and onBack, become callable
        // from page script under the name MyHouse.
        mWebView.addJavascriptInterface(this, "MyHouse");

        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                // Returning true below commits this activity to calling filePathCallback later.
                // The gallery allows one image, in SINGLE mode and without compression. Its result
                // returns through onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(SecondHouseDetailIntroduceActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .imageSpanCount(2)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(false)
                        .cutOutQuality(100)
                        .minimumCompressSize(10 * 1024)
                        .compress(false)
                        .compressQuality(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("ssss",url);
                Uri uri = Uri.parse(url);
                if (isEditorUrl(uri)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "shouldOverrideUrlLoading no activity for: " + url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e(TAG, "onReceivedError error: " + error);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The superclass handler cancels the load on an SSL error, so that page stops
                // loading and the error is only logged.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                Log.e(TAG, "onReceivedSslError error: " + sslError);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // mPageViewStatusLayout comes from the base activity. It shows a loading view at
                // each page start and the content view again at each finish.
                mPageViewStatusLayout.showLoadingStatusView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPageViewStatusLayout.showContentStatusView();
                // Runs on every finished load, including navigations inside the editor, so each
                // one sends the stored multForm into the page again.
                updateContent();
            }
        });
        // Without a network the editor is never loaded, and the base class's network error view is
        // shown instead; nothing here retries.
        if (NetWorkUtils.isNetAvailable(this)) {
            mWebView.loadUrl(EDITOR_URL);
        } else {
            showNetworkError();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The whole title bar is hidden, so the title and save text set below are not visible.
        // Saving happens through the page's onSave call.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp mTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            mTitleBarHelp.getTitleBar().setVisibility(View.GONE);
            mTitleBarHelp.getTvTitle().setText("详细介绍");
            mTitleBarHelp.getRightTv().setText("保存");
            mTitleBarHelp.getRightTv().setVisibility(View.VISIBLE);
            mTitleBarHelp.getRightTv().setTextColor(getResources().getColor(R.color.save_gray_black));
            mTitleBarHelp.getRightTv().setCompoundDrawables(null, null, null, null);
            mTitleBarHelp.getRightTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    protected SecondHouseIntroducePresenter createPresenter() {
        return new SecondHouseIntroducePresenter();
    }

    @Override
    public void onStartLoading(String msg) {

    }

    @Override
    public void onComplete(String pMsg) {

    }

    @Override
    public void onFailed(String code, String errorMsg, String tag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The array stays empty unless the gallery returns OK with PictureConfig.CHOOSE_REQUEST. An
        // empty array tells the page nothing was picked, so the file input still works next time.
        List<Uri> images = new ArrayList<>();
        // Each selected LocalMedia path is turned into a file URI. For example, one picked image
        // gives a one-element array.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //获取到选择的图片
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            images.clear();
            //遍历获取到的图片并添加
            if (selectList != null && selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    images.add(Uri.fromFile(new File(localMedia.getPath())));
                }
            }
        }

        // The callback is answered whatever the request code, so any activity result that arrives
        // while a chooser is pending resolves it. Nulling it afterwards means the page is answered
        // at most once per request.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(images.toArray(new Uri[images.size()]));
            mFilePathCallback = null;
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        // The base activity inflates this layout into its content area, and it must contain
        // introduce_wv for the binding to succeed.
        return R.layout.second_house_introduce_activity;
    }

    @Override
    protected IView getIView() {
        return this;
    }


}
