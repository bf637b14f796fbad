/*
 * Shows one retail listing's detail page in a WebView. It also offers back navigation, sharing and
 * starting a report for that listing. The listing arrives as a serializable extra, and
 * launchRetailListDetailAct builds the Intent that carries it. onCreate configures the WebView and
 * then loads the listing's detailUrl, or shows a network retry view when the device is offline.
 * The WebViewClient moves the page status layout between its loading and content views. The scroll
 * listener and the page callbacks both swap the top-left back icon through setLeftStatus. Share
 * and report clicks read the same mRetailListItem, and both do nothing when it is null.
 */
package com.galvibex.effectsoftware.act.retail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.SystemBarTintManager;

import com.norvoTro.pagestatus.DefaultPageViewStatus;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.helper.share.HouseShareHelp;
import com.galvibex.effectsoftware.act.report.CreateReportActivity;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.entity.report.ReportInfo;
import com.galvibex.effectsoftware.data.response.retail.RetailListItem;
import com.galvibex.effectsoftware.utils.business.ReportUtils;
import com.galvibex.effectsoftware.widget.DetailWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetailListDetailActivity extends AppCompatActivity {
    /**
     * Extra key under which launchRetailListDetailAct stores the listing and onCreate reads it
     * back with getSerializableExtra.
     */
    public static final String KEY_RETAIL_LIST_ITEM = "KEY_RETAIL_LIST_ITEM";

    private Context context;
    @BindView(R.id.act_retail_list_detail_tv_left)
    TextView mTvBack;
    @BindView(R.id.layout_act_retail_detail_web_view)
    DetailWebView mWebView;
    @BindView(R.id.layout_act_retail_detail_include)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.layout_page_status_error_tv)
    TextView mTextView;

    /**
     * Hosts a loading view, a network-error view and the content view; the WebView callbacks and
     * loadData choose which one is visible.
     */
    private PageViewStatusLayout mPageViewStatusLayout;
    /**
     * Stays null when the activity is started without the extra; loadData, share and report each
     * check for that before using it.
     */
    private RetailListItem mRetailListItem;
    private SystemBarTintManager mTintManager;
    private HouseShareHelp mHouseShareHelp;
    protected LoadingDialog mLoadingDialog;

    public static Intent launchRetailListDetailAct(Context context, RetailListItem item) {
        Intent intent = new Intent(context, RetailListDetailActivity.class);
        intent.putExtra(KEY_RETAIL_LIST_ITEM, item);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because it sets window flags and the status bar tint, which
        // belong to the window rather than to the content.
        setTranslucentStatus(true);
        setContentView(R.layout.activity_retail_list_detail);

        context = this;
        mPageViewStatusLayout = this.findViewById(R.id.act_retail_list_detail_page_view_layout);
        // ButterKnife.bind runs only after setContentView and setViewStatus, so the required views
        // it looks up already exist; a missing required view makes the binding throw.
        mPageViewStatusLayout.setViewStatus(new DefaultPageViewStatus(this, R.layout.layout_act_retail_detail));

        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The cast assumes the extra was written by launchRetailListDetailAct; if the extra is
            // absent, mRetailListItem stays null.
            mRetailListItem = (RetailListItem) intent.getSerializableExtra(KEY_RETAIL_LIST_ITEM);
        }

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebSettings.setGeolocationDatabasePath(dir);
        //解决部分网页不能弹窗问题
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources; this setting
            // exists only from API 21 onward.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(true);

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        mWebView.setScrollChangeListener(new DetailWebView.ScrollChangeListener() {
            @Override
            public void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The icon switches once the page scrolls past 750 vertical pixels and switches
                // back at or below that value, so scrolling across the threshold toggles it each
                // time.
                if (scrollY > 750) {
                    setLeftStatus(R.drawable.selector_common_tv_left_image);
                } else {
                    setLeftStatus(R.drawable.selector_act_detail_left_back);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("ssss", url);
                // tel: and sms: links are handed to the system with ACTION_VIEW rather than loaded
                // in the WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("sms:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    Map<String, String> extraHeaders = new HashMap<>();
                    // Every other link is reloaded by hand so that the current page's URL goes
                    // along as the Referer header; returning true stops the WebView from also
                    // loading the URL itself.
                    extraHeaders.put("Referer", view.getUrl());
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPageViewStatusLayout.showLoadingStatusView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once any page finishes loading, the content view is shown, the empty-link
                // message panel is hidden and the back icon is reset to its top-of-page style.
                mPageViewStatusLayout.showContentStatusView();
                mRelativeLayout.setVisibility(View.GONE);
                setLeftStatus(R.drawable.selector_act_detail_left_back);
            }
        });
        // When offline, the retry view calls loadData, which checks the network again; if the
        // device is still offline, nothing changes and the retry view stays visible.
        if (NetWorkUtils.isNetAvailable(RetailListDetailActivity.this)) {
            loadData();
        } else {
            mPageViewStatusLayout.showNetworkView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
        // Created last, after mLoadingDialog exists, because the share helper is handed that
        // dialog.
        mHouseShareHelp = new HouseShareHelp(this, mLoadingDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first walks back through the WebView's history and closes the
        // activity only when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();//返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is closed when the activity pauses, so it does not stay on screen over
        // another activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared after dismissing, so the null check in onPause stays valid if it
        // runs later.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private void setLeftStatus(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvBack.setCompoundDrawables(drawable, null, null, null);
    }

    protected void setTranslucentStatus(boolean on) {
        // On API 19–20 the bars are made translucent and tinted with colorPrimaryDark. On API 23
        // and up, content is laid out under a transparent status bar with dark status icons. API
        // 21–22 is left unchanged, and the on flag is used only in the first branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(on);
            mTintManager.setStatusBarTintResource(R.color.colorPrimaryDark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @OnClick({R.id.layout_act_detail_ll_share, R.id.layout_act_detail_ll_report, R.id.act_retail_list_detail_tv_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_retail_list_detail_tv_left: // 左上角 返回
                // The top-left button works like the back key: it goes back in web history first
                // and finishes the activity only when there is no history.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();//返回webView的上一页面
                } else {
                    finish();
                }
                break;
            case R.id.layout_act_detail_ll_share:
                if (mHouseShareHelp != null && mRetailListItem != null) {
                    // The null check above is required because getHouseListItem reads
                    // mRetailListItem without checking it.
                    HouseListItem houseListItem = getHouseListItem();
                    houseListItem.fromType = "SHARE_TYPE_FROM_RETAIL";
                    mHouseShareHelp.showSharePanel(houseListItem); //分享到朋友圈
                }
                break;
            case R.id.layout_act_detail_ll_report:
                // ReportUtils decides whether to go on, and toReport runs only through its
                // callback; the listing is checked again inside the callback.
                ReportUtils.isToReport(context, new ReportUtils.ReportDialogCallBack() {
                    @Override
                    public void toReport() {
                        if (mRetailListItem == null) {
                            return;
                        }
                        ReportInfo reportInfo = new ReportInfo();
                        reportInfo.boroughId = mRetailListItem.id;
                        reportInfo.boroughName = mRetailListItem.projectName;
                        // isCain is true only when reportingTel is exactly "1"; calling equals on
                        // the literal means a null reportingTel gives false instead of throwing.
                        reportInfo.isCain = "1".equals(mRetailListItem.reportingTel);
                        // The report rules are built from the before-time and effective-time
                        // fields together with isCain.
                        reportInfo.reportRules = ReportUtils.getReportRules(reportInfo.isCain, mRetailListItem.beforeTimeType,
                                mRetailListItem.beforeTime, mRetailListItem.effectiveTimeType,
                                mRetailListItem.effectiveTime);
                        CreateReportActivity.startActivity(context, reportInfo);
                    }
                });
                break;
        }
    }

    private void loadData() {
        // Checks the network again because this method is also the retry action for the offline
        // view.
        if (NetWorkUtils.isNetAvailable(RetailListDetailActivity.this)) {
            if (mRetailListItem != null && !TextUtils.isEmpty(mRetailListItem.detailUrl)) {
                StringBuilder strUrl = new StringBuilder(mRetailListItem.detailUrl);
                // Adds counselorApp=2 as an extra query parameter, so "detail" becomes
                // "detail?counselorApp=2" and "detail?id=5" becomes "detail?id=5&counselorApp=2".
                if (strUrl.toString().contains("?")) {
                    strUrl.append("&");
                } else {
                    strUrl.append("?");
                }
                strUrl.append("counselorApp=2");
                mWebView.loadUrl(strUrl.toString());
                mWebView.requestFocus();
            } else {
                // With no listing or an empty detailUrl, the content view is shown with the error
                // panel visible and a fixed message in place of a web page.
                mPageViewStatusLayout.showContentStatusView();
                mRelativeLayout.setVisibility(View.VISIBLE);
                mTextView.setText("详情链接地址为空，无法查看详情");
            }
        }
    }

    private HouseListItem getHouseListItem() {
        // Copies the retail listing into a HouseListItem for the share panel, and converts the
        // average price to a string and the feature string to a list. The caller must make sure
        // mRetailListItem is not null.
        HouseListItem houseListItem = new HouseListItem();
        houseListItem.boroughName = mRetailListItem.projectName;
        houseListItem.cityArea = mRetailListItem.areaName;
        houseListItem.boroughThumb = mRetailListItem.boroughThumb;
        houseListItem.boroughType = mRetailListItem.boroughType;
        houseListItem.boroughFeature = getFeatureList(mRetailListItem.boroughFeature);
        houseListItem.boroughAvgprice = String.valueOf(mRetailListItem.boroughAvgprice);
        houseListItem.detailUrl = mRetailListItem.detailUrl;
        houseListItem.shareUrl = mRetailListItem.shareUrl;
        houseListItem.areaName = mRetailListItem.cityName;
        houseListItem.boroughAddress = mRetailListItem.address;
        houseListItem.maxRoomSize = mRetailListItem.maxRoomSize;
        houseListItem.minRoonSize = mRetailListItem.minRoomSize;
        houseListItem.areaMax = mRetailListItem.areaMax;
        houseListItem.areaInterval = mRetailListItem.areaInterval;
        houseListItem.boroughAddress = mRetailListItem.address;
        houseListItem.id = mRetailListItem.projectCode;
        houseListItem.fromType = "SHARE_TYPE_FROM_RETAIL";
        return houseListItem;
    }

    private List<String> getFeatureList(String content) {
        List<String> stringList = new ArrayList<>();
        // A null or empty input gives an empty list. Otherwise the string is split on commas, so
        // "a,b" gives [a, b]; String.split drops trailing empty pieces, so "a,b," also gives [a,
        // b], but ",a" gives ["", a].
        if (!TextUtils.isEmpty(content)) {
            String[] contents = content.split(",");
            for (String item : contents) {
                stringList.add(item);
            }
        }
        return stringList;
    }
}
