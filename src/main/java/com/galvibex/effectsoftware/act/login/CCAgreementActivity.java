/*
 * Shows a legal text page in a WebView, either loaded from an address passed in the intent or read
 * from a raw HTML resource bundled with the app. initView keeps link navigation inside the
 * WebView, initData picks the source, and onDestroy releases the WebView. getPageTitle and
 * getPageRaw are the hooks a subclass overrides to reuse the page for another document, as the
 * privacy page does.
 */
package com.galvibex.effectsoftware.act.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 用户协议。startActivity takes the address of the page; an empty address shows the copy the app
 * carries in res/raw.
 */
public class CCAgreementActivity extends AbsTemplateActivity<IView, AbsBasePresenter<IView>> {

    /**
     * Package-private so subclasses in this package can put the address under the same key.
     */
    static final String STRING_KEY_URL = "string_key_url";

    @BindView(R.id.act_cc_agreement_wv)
    WebView mWebView;

    /**
     * A null or empty url makes initData fall back to the raw resource.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, CCAgreementActivity.class);
        intent.putExtra(STRING_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected IView getIView() {
        // The page has no presenter and no view contract, so both hooks return null.
        return null;
    }

    @Override
    protected AbsBasePresenter<IView> createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_cc_agreement;
    }

    @Override
    protected void initView() {
        // Links inside the document open in this page rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initTitleBar() {
        // The title bar is set up only when the base class supplies a CommonTitleBarHelp;
        // otherwise it is left as the base class built it.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp commonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            commonTitleBarHelp.setTitle(getPageTitle());
            commonTitleBarHelp.setRightTextVisibility(View.GONE);
            commonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(STRING_KEY_URL);
        // TextUtils.isEmpty treats null and "" alike, so a missing extra also takes the
        // raw-resource path.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
            return;
        }
        try {
            // A null base URL means the bundled HTML has no origin to resolve relative links
            // against.
            mWebView.loadDataWithBaseURL(null, readRaw(getPageRaw()), "text/html", "utf-8", null);
        } catch (IOException e) {
            // A read failure is only logged, leaving the WebView blank.
            e.printStackTrace();
        }
    }

    protected String getPageTitle() {
        return "用户协议";
    }

    protected int getPageRaw() {
        return R.raw.cc_agreement;
    }

    /**
     * Copies the resource in 4096-byte chunks and decodes UTF-8 once at the end. A multi-byte
     * character split across two chunks therefore still decodes correctly.
     */
    private String readRaw(int rawRes) throws IOException {
        InputStream inputStream = getResources().openRawResource(rawRes);
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return outputStream.toString("utf-8");
        } finally {
            // Closing in finally releases the stream even when a read throws.
            inputStream.close();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity still holds it.
        mWebView.destroy();
        super.onDestroy();
    }
}
