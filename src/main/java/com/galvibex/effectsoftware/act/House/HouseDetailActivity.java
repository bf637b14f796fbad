/*
 * Shows a new-house detail page in a WebView, taking a HouseDetailInfo from the launching Intent
 * that launchIntent builds. onCreate sets up the status bar, the page-status wrapper, the bound
 * fields and the WebView settings, then either loads the detail URL or shows a network-retry view
 * when offline. The WebViewClient hands tel: and sms: links to other apps, reloads every other
 * link with a Referer header, and switches the wrapper between its loading and content views. Back
 * navigation walks WebView history before finishing, and the share action passes a HouseListItem
 * copied from the detail info to HouseShareHelp.
 */
package com.galvibex.effectsoftware.act.House;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.SystemBarTintManager;
import cn.melvetix.utils.data.JsonUtils;

import com.norvoTro.pagestatus.DefaultPageViewStatus;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.helper.share.HouseShareHelp;
import com.galvibex.effectsoftware.data.entity.house.HouseDetailInfo;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.widget.DetailWebView;

import java.util.HashMap;

/**
 * 新房详情
 */
public class HouseDetailActivity extends AppCompatActivity {

    /**
     * Intent extra key under which launchIntent stores the Serializable HouseDetailInfo that
     * onCreate reads back.
     */
    public static final String KEY_HOUSE_INFO = "key_house_info";
    private static final String KEY_NEW_LIST_BITMAP = "KEY_NEW_LIST_BITMAP";
    @BindView(R.id.layout_act_detail_web_view)
    DetailWebView mWebView;
    @BindView(R.id.act_house_detail_tv_left)
    TextView mTvBack;
    protected LoadingDialog mLoadingDialog;
    /**
     * Stays null when there is no intent or no such extra, and loadData then falls back to a fixed
     * page.
     */
    private HouseDetailInfo mHouseDetailInfo = null;
    private PageViewStatusLayout mPageViewStatusLayout;
    private SystemBarTintManager mTintManager;

    private HouseShareHelp mHouseShareHelp;

    /**
     * Share payload made from mHouseDetailInfo by a JSON round-trip. It is set only when the
     * activity has an intent.
     */
    private HouseListItem houseListItem;

    public static Intent launchIntent(Context context, HouseDetailInfo info) {
        Intent intent = new Intent(context, HouseDetailActivity.class);
        intent.putExtra(KEY_HOUSE_INFO, info);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the content view is set. Only between KitKat and Lollipop does it create
        // mTintManager.
        setTranslucentStatus(true);
        setContentView(R.layout.activity_house_detail);
        mPageViewStatusLayout = findViewById(R.id.act_house_detail_page_view_layout);
        mPageViewStatusLayout.setViewStatus(new DefaultPageViewStatus(this, R.layout.layout_act_detail));
        // Binding must happen here, before the settings below dereference mWebView.
        ButterKnife.bind(this);
        mLoadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        if (intent != null) {
            mHouseDetailInfo = (HouseDetailInfo) intent.getSerializableExtra(KEY_HOUSE_INFO);
            // Converts the detail info into a HouseListItem through JSON, so only fields whose
            // JSON names match carry over.
            houseListItem = JsonUtils.fromJson(JsonUtils.toJson(mHouseDetailInfo), HouseListItem.class);
        }
        WebSettings settings = mWebView.getSettings();

        // JavaScript, wide viewport and overview mode let the page lay out at its own width and
        // then scale down to fit the screen.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        //设置启用地理定位
        settings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        settings.setGeolocationDatabasePath(getApplicationContext().getDir
                ("database", Context.MODE_PRIVATE).getPath());
        //设置可以自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, compatibility mode lets an https page load some http resources, as
            // older WebViews did.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDomStorageEnabled(true);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        //设置滚动条
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //硬件加速
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mWebView.setScrollChangeListener(new DetailWebView.ScrollChangeListener() {
            @Override
            public void onScrollChange(int l, int t, int oldl, int oldt) {

                // Above a scroll offset of 750 the back icon switches to the common left image,
                // and at or below it switches back. For example, t=800 gives the common image
                // while t=750 gives the detail back icon.
                if (t > 750) {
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
                // tel: and sms: links open an external app through ACTION_VIEW. Returning true
                // keeps the WebView from trying to load them itself.
                if (url.startsWith("tel:")) {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(mIntent);
                    return true;
                }
                if (url.startsWith("sms:")) {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(mIntent);
                    return true;
                }

                // 带上当前页面作为 Referer 重新加载
                HashMap<String, String> headers = new HashMap<>();
                // Every other link is loaded manually so that the current page's URL goes along as
                // Referer. Returning true cancels the WebView's own load of the same URL.
                headers.put("Referer", view.getUrl());
                view.loadUrl(url, headers);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each navigation shows the loading view until onPageFinished swaps the content
                // back in.
                mPageViewStatusLayout.showLoadingStatusView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPageViewStatusLayout.showContentStatusView();
                // Resets the back icon to the detail one, which matches a freshly loaded page at
                // scroll offset zero.
                setLeftStatus(R.drawable.selector_act_detail_left_back);
            }
        });


        // When offline, the retry view's click calls loadData, which checks the network again and
        // does nothing if the device is still offline.
        if (NetWorkUtils.isNetAvailable(HouseDetailActivity.this)) {
            loadData();
        } else {
            mPageViewStatusLayout.showNetworkView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }

        // Created after loading starts, so onClick checks it for null before sharing.
        mHouseShareHelp = new HouseShareHelp(this, mLoadingDialog);
    }

    private void loadData() {

        if (NetWorkUtils.isNetAvailable(HouseDetailActivity.this)) {
            // If the info is missing or detailUrl is empty, a fixed fallback page is loaded
            // instead.
            if (mHouseDetailInfo == null || TextUtils.isEmpty(mHouseDetailInfo.detailUrl)) {
                mWebView.loadUrl("http://test.example/mobile/tmpl/newhouse_detail.html?id=285&counselorApp=2");
            } else {
                // Appends counselorApp=2 using & when the URL already contains ?, otherwise ?. For
                // example, a URL ending in ?id=5 becomes ?id=5&counselorApp=2, and one with no
                // query gains ?counselorApp=2.
                StringBuilder builder = new StringBuilder(mHouseDetailInfo.detailUrl);
                if (builder.toString().contains("?")) {
                    builder.append("&");
                } else {
                    builder.append("?");
                }
                builder.append("counselorApp=2");
                mWebView.loadUrl(builder.toString());
            }
            // Gives the WebView focus, so key events such as back reach the page.
            mWebView.requestFocus();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    private void setLeftStatus(int res) {
        Drawable drawable = getResources().getDrawable(res);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first or the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvBack.setCompoundDrawables(drawable, null, null, null);
    }

    protected void setTranslucentStatus(boolean on) {
        // From KitKat up to but not including Lollipop, the bars are made translucent with a tint
        // view behind them. Marshmallow and later get dark status icons over a transparent bar
        // with content drawn beneath it. Lollipop itself gets neither, and the on flag matters
        // only in the KitKat branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(on);
            //需要设置这个才能设置状态栏颜色
            mTintManager.setStatusBarTintResource(R.color.colorPrimaryDark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //SYSTEM_UI_FLAG_LIGHT_STATUS_BAR  设置状态栏字体为黑色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @OnClick({R.id.act_house_detail_tv_left,R.id.layout_act_detail_ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_house_detail_tv_left:
                // The on-screen back view mirrors the hardware back key: it goes back in web
                // history first and finishes only when there is none.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.layout_act_detail_ll_share:
                if (mHouseShareHelp != null && houseListItem != null) {
                    // fromType is set on every share, just before the panel opens.
                    houseListItem.fromType = "SHARE_TYPE_FROM_HOUSE";
                    mHouseShareHelp.showSharePanel(houseListItem);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the dialog on pause so it does not stay attached to an activity that is
        // leaving the foreground.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            // Nulling the dialog after destroy makes the onPause guard skip it if onPause is
            // reached again.
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

}
