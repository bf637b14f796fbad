/*
 * Shows one news article in a WebView and offers share actions for it. There are two ways in. A
 * list launch passes a full NewsDetailInfo and a thumbnail bitmap, so the page loads at once. A
 * message launch passes only an id and an optional URL, so the presenter fetches the detail first.
 * onLoadNewDetailSuccess then fills newsDetailInfo, may override its URL, loads the page and
 * fetches the thumbnail with Glide. The share callbacks read the shared fields newsDetailInfo and
 * bitmap, and return early or show a toast until those are set. The title bar's back button steps
 * back through WebView history before it finishes the activity.
 */
package com.galvibex.effectsoftware.act.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.data.JsonUtils;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.data.contract.NewsListContract;
import com.galvibex.effectsoftware.data.entity.ShareInfo;
import com.galvibex.effectsoftware.data.entity.news.NewsDetailInfo;
import com.galvibex.effectsoftware.data.entity.news.NewsListItem;
import com.galvibex.effectsoftware.data.presenter.NewDetailPresenter;
import com.galvibex.effectsoftware.data.request.NewsDetailRequest;
import com.galvibex.effectsoftware.utils.BitmapUtils;
import com.galvibex.effectsoftware.utils.ClipboardUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.DetailWebView;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseNewsSharedBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class NewsDetailActivity extends AbsTemplateActivity<NewsListContract.INewsDetailView, NewDetailPresenter> implements
        HouseNewsSharedBottomDialogView.ICopyLinkListener<NewsListItem>,
        HouseNewsSharedBottomDialogView.ISendLinkListener<NewsListItem>,
        HouseNewsSharedBottomDialogView.ISendBillListener<NewsListItem>,
        HouseNewsSharedBottomDialogView.IWxFriendItemListener<NewsListItem>,
        NewsListContract.INewsDetailView {

    /**
     * Private key: only the list-source launchIntent writes it, and initView reads it only when
     * the source is the list.
     */
    private static final String KEY_NEW_LIST_BITMAP = "KEY_NEW_LIST_BITMAP";//列表的bitmap

    private static final String KEY_NEW_LIST_INFO = "KEY_NEW_LIST_INFO";//资讯信息

    public static final String KEY_FROM_TYPE = "KEY_FROM_TYPE";//来源

    public static final String KEY_NEW_LIST_INFO_ID = "KEY_NEW_LIST_INFO_ID";//新闻id

    public static final String KEY_DETAIL_URL = "KEY_DETAIL_URL";//详情地址

    public static final String VALUE_FROM_TYPE_MESSAGE = "VALUE_FROM_TYPE_MESSAGE";//消息
    public static final String VALUE_FROM_TYPE_ITEM = "VALUE_FROM_TYPE_ITEM";//列表

    /**
     * Starts as the list source, but initView overwrites it with the intent extra. That extra is
     * null if no source was passed, and then neither branch loads any page.
     */
    private String mFromType = VALUE_FROM_TYPE_ITEM;

    /**
     * Builds the list-source intent. The bitmap is put as a Parcelable extra, so it travels inside
     * the intent. The from value decides whether initView reads these extras at all.
     */
    public static Intent launchIntent(Context context, NewsDetailInfo newListInfo, Bitmap bitmap, String from) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(KEY_NEW_LIST_INFO, newListInfo);
        intent.putExtra(KEY_NEW_LIST_BITMAP, bitmap);
        intent.putExtra(KEY_FROM_TYPE, from);
        return intent;
    }

    /**
     * Builds the message-source intent: only the id and an optional detail URL travel, and the
     * article is fetched after the activity starts.
     */
    public static Intent launchIntent(Context context, String id, String from, String detailUrl) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(KEY_NEW_LIST_INFO_ID, id);
        intent.putExtra(KEY_FROM_TYPE, from);
        intent.putExtra(KEY_DETAIL_URL, detailUrl);
        return intent;
    }

    @Override
    protected NewsListContract.INewsDetailView getIView() {
        return this;
    }

    @Override
    protected NewDetailPresenter createPresenter() {
        return new NewDetailPresenter();
    }

    @BindView(R.id.layout_act_detail_web_view)
    DetailWebView mDetailWebView;

    /**
     * Set from the intent for a list launch, or in onLoadNewDetailSuccess for a message launch.
     * While it is null, the share panel and the chat share do nothing.
     */
    private NewsDetailInfo newsDetailInfo = null;


    private String mNewsId;
    /**
     * Thumbnail for the mini-program share. It comes from the intent for a list launch, or from
     * the Glide load after the detail is fetched.
     */
    private Bitmap bitmap;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.layout_act_detail;
    }

    /**
     * When non-empty, replaces the detailUrl returned by the server in onLoadNewDetailSuccess.
     */
    private String mDetailUrl;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            mFromType = intent.getStringExtra(KEY_FROM_TYPE);

            if (VALUE_FROM_TYPE_ITEM.equals(mFromType)) {

                newsDetailInfo = (NewsDetailInfo) intent.getSerializableExtra(KEY_NEW_LIST_INFO);

                bitmap = intent.getParcelableExtra(KEY_NEW_LIST_BITMAP);

            } else if (VALUE_FROM_TYPE_MESSAGE.equals(mFromType)) {
                mNewsId = intent.getStringExtra(KEY_NEW_LIST_INFO_ID);
                mDetailUrl = intent.getStringExtra(KEY_DETAIL_URL);
            }
        }

        // Runs before either load path, so the settings and clients are in place before the first
        // loadUrl call.
        initWebView();

        if (VALUE_FROM_TYPE_ITEM.equals(mFromType)) {
            loadPageData();
        } else if (VALUE_FROM_TYPE_MESSAGE.equals(mFromType)) {
            loadNewsDetailInfo();
        }


    }

    /**
     * Shows the loading view, then asks the presenter for the detail. The answer comes back
     * through onLoadNewDetailSuccess or onLoadNewDetailFail.
     */
    private void loadNewsDetailInfo() {
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showLoadingStatusView();
        }

        NewsDetailRequest newsDetailRequest = new NewsDetailRequest();
        // A null or empty id is sent as 0. Otherwise Integer.valueOf parses it, so "285" becomes
        // 285, and a non-numeric string throws NumberFormatException.
        if (!TextUtils.isEmpty(mNewsId)) {
            newsDetailRequest.id = Integer.valueOf(mNewsId);
        } else {
            newsDetailRequest.id = 0;
        }

        mPresenter.loadNewList(newsDetailRequest);
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebSettings settings = mDetailWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置定位的数据库路径
        settings.setGeolocationEnabled(true);
        // Geolocation permission data is kept in an app-private directory named "database".
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Mixed-content mode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setDomStorageEnabled(true);

        settings.setAllowFileAccess(true);

        //WebView滚动条
        mDetailWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        mDetailWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mDetailWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("ssss", url);

                // tel: links go to the system through ACTION_VIEW. Returning true keeps the
                // WebView from trying to load them itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                if (url.startsWith("sms:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // Any other URL is reloaded in this WebView with a Referer header set to the
                // current page's URL. Returning true stops the default load, so only this load
                // runs.
                HashMap<String, String> header = new HashMap<>();
                header.put("Referer", view.getUrl());
                view.loadUrl(url, header);

                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Each page start, including link navigation inside the page, shows the loading
                // view; onPageFinished switches back to the content.
                if (mPageViewStatusLayout != null) {
                    mPageViewStatusLayout.showLoadingStatusView();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (mPageViewStatusLayout != null) {
                    mPageViewStatusLayout.showContentStatusView();
                }
            }
        });

        mDetailWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                // Uses a bundled image as the poster for videos that have none. If decoding
                // throws, the exception is swallowed and the default poster is used.
                try {
                    return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.icon_default_image);
                } catch (Exception e) {

                }
                return super.getDefaultVideoPoster();
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Adds counselorApp=2 with "&" if the URL already has a query and "?" if not. For example,
     * ".../a.html?id=3" becomes ".../a.html?id=3&counselorApp=2". With no info or no URL, the
     * fixed address below is loaded instead.
     */
    private void loadPageData() {
        if (newsDetailInfo != null && !TextUtils.isEmpty(newsDetailInfo.detailUrl)) {
            StringBuilder sbUrl = new StringBuilder(newsDetailInfo.detailUrl);

            if (sbUrl.toString().contains("?")) {
                sbUrl.append("&");
            } else {
                sbUrl.append("?");
            }
            sbUrl.append("counselorApp=2");
            mDetailWebView.loadUrl(sbUrl.toString());

        } else {
            mDetailWebView.loadUrl("http://test.newhouse.example/mobile/tmpl/newhouse_detail.html?id=285&counselorApp=2");
        }
        // Gives the WebView focus so it takes key and scroll input once the page shows.
        mDetailWebView.requestFocus();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // The back, title and search settings apply only when the helper is a CommonTitleBarHelp.
        // Any other helper keeps the base title bar.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {

                @Override
                public void onLeftClick(View v) {
                    // Back first walks the WebView's history and only finishes the activity when
                    // there is no page to go back to.
                    if (mDetailWebView != null && mDetailWebView.canGoBack()) {
                        mDetailWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });

            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("资讯详情");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextVisibility(View.GONE);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View v) {
                    // Opens search with a news source tag, even though the right text is hidden
                    // above.
                    Intent intent = SearchActivity.launchIntent(NewsDetailActivity.this, "VALUE_SEARCH_COME_TYPE_NEW");
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick({R.id.layout_act_detail_wx_share_tv,
            R.id.layout_act_detail_wx_moment_share_tv,
            R.id.layout_act_detail_ll_share
    })
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layout_act_detail_ll_share://分享全部
                if (newsDetailInfo == null) {
                    return;
                }
                // Turns the detail into a NewsListItem by a JSON round trip, so fields with
                // matching names carry over. Every share-dialog callback receives this copy.
                NewsListItem newsItem = JsonUtils.fromJson(JsonUtils.toJson(newsDetailInfo), NewsListItem.class);
                showSharePanel(newsItem);
                break;
        }
    }

    /**
     * 弹出分享面板
     */
    private void showSharePanel(NewsListItem newsItem) {
        // Registers this activity as all four dialog listeners, so the dialog's choices route to
        // onCopyLink, onSendLink, onSendBill and onClickWxFriendItem.
        HouseNewsSharedBottomDialogView shareView = new HouseNewsSharedBottomDialogView(getContext(), newsItem);
        shareView.setCopyLinkListener(this);
        shareView.setSendLinkListener(this);
        shareView.setSendBillListener(this);
        shareView.setWXFriendClickListener(this);
        new XPopup.Builder(getContext()).asCustom(shareView).show();

    }

    @Override
    public void onCopyLink(NewsListItem newsItem) {
        if (newsItem == null) {
            ToastUtil.showMidleToast("复制链接失败");
            return;
        }

        doCopyLink(newsItem);
    }


    @Override
    public void onSendLink(NewsListItem newsItem) {
        if (newsItem == null) {
            ToastUtil.showMidleToast("发送链接失败");
            return;
        }

        doSendLink(newsItem);
    }

    @Override
    public void onSendBill(NewsListItem newsItem) {
        if (newsItem == null) {
            ToastUtil.showMidleToast("分享海报失败");
            return;
        }
        // The poster screen receives the item built from the JSON copy.
        Intent intent = NewsPosterFragmentAct.launchIntent(getContext(), newsItem);
        startActivity(intent);
    }

    private void doCopyLink(NewsListItem newsItem) {
        // Copies the item's shareUrl, not the page URL loaded in the WebView.
        ClipboardUtils.doCopyClipboard(getContext(), newsItem.shareUrl);
    }

    /**
     * Builds a web share whose title is the item title plus a fixed brand suffix, with an empty
     * description. It targets WEIXIN_CIRCLE, the moments feed.
     */
    public void doSendLink(NewsListItem newsItem) {

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = newsItem.title + " - 示例房产";
        shareInfo.des = "";
        shareInfo.thumb = newsItem.thumb;
        shareInfo.webUrl = newsItem.shareUrl;

        // The loading dialog is created once and reused by later shares.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }

        // Tags the share as coming from news and attaches the item id for the share utility.
        shareInfo.shareActivation = "SHARE_TYPE_FROM_NEWS";
        shareInfo.shareId = newsItem.id;

        ShareUtils.shareWeb(getContext(), shareInfo, mLoadingDialog, SHARE_MEDIA.WEIXIN_CIRCLE);


    }


    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void onClickWxFriendItem(NewsListItem data) {
        if (newsDetailInfo == null) {
            return;
        }

        if (bitmap == null) {
            ToastUtil.show("分享的缩略图不可以为空");
            return;
        }

        IWXAPI wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");


        // The mini-program target is built from the news id.
        WXMiniProgramObject wxMiniProgramObject = ShareUtils.getWXMiniProgramObject(ShareUtils.getShareZixun(newsDetailInfo.id));

        WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);

        msg.title = newsDetailInfo.title;

        // The bitmap is scaled down with compressScale before being turned into thumbnail bytes.
        msg.thumbData = ShareUtils.bmpToByteArray(BitmapUtils.compressScale(bitmap), false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // The transaction string combines the news share type and the id, so the response can be
        // matched to this request.
        req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType("SHARE_TYPE_FROM_NEWS"), String.valueOf(newsDetailInfo.id));

        // WXSceneSession sends to a single chat, unlike the moments target in doSendLink.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;

        wxApi.sendReq(req);
    }

    @Override
    public void onLoadNewDetailSuccess(NewsDetailInfo newsDetailInfo) {
        // The field must be set before loadPageData, which reads it rather than the parameter.
        this.newsDetailInfo = newsDetailInfo;

        // A URL given at launch wins over the server's detailUrl.
        if (!TextUtils.isEmpty(mDetailUrl)) {
            newsDetailInfo.detailUrl = mDetailUrl;
        }

        loadPageData();

        if (this.newsDetailInfo != null) {
            String thumb = newsDetailInfo.thumb;
            // Glide loads asynchronously, so bitmap is assigned only when onResourceReady runs,
            // after the page load has started.
            Glide.with(this)
                    .asBitmap()
                    .load(thumb)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            bitmap = resource;

                        }
                    });
        }
    }

    @Override
    public void onLoadNewDetailFail(String code, String msg) {
        // Shows the error view with the message from the failed request.
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showErrorStatusView(msg);
        }
    }
}
