/*
 * Shows a news article in a WebView while the presenter loads the same article's detail record,
 * then offers several ways to share it: a share sheet, a WeChat mini-program card, a Moments link
 * or a poster. initView reads the id and URL from the launching intent, configures the WebView,
 * starts the detail request and the page load, and blocks an io-thread task on a latch that starts
 * at two. The latch is counted down when a page finishes, when the detail load fails, or when the
 * thumbnail fetch delivers, and the content view replaces the loading view once it reaches zero.
 * imNewsDetail and bitmap are set only after the thumbnail step, so the share buttons do nothing
 * until then.
 */
package com.galvibex.effectsoftware.act.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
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
import com.bumptech.glide.request.FutureTarget;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.act.news.NewsPosterFragmentAct;
import com.galvibex.effectsoftware.data.contract.im.IMNewsDetailContract;
import com.galvibex.effectsoftware.data.entity.ShareInfo;
import com.galvibex.effectsoftware.data.entity.news.NewsListItem;
import com.galvibex.effectsoftware.data.presenter.IMNewsDetailPresenter;
import com.galvibex.effectsoftware.data.request.im.IMNewsDetailRequest;
import com.galvibex.effectsoftware.data.response.im.IMNewsDetailResponse;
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
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The four share-sheet callbacks are wired in showSharePanel, and the presenter reports its result
 * back through loadDataSuccess or loadDataFail from the contract view.
 */
public class IMNewsDetailActivity extends AbsTemplateActivity<IMNewsDetailContract.IDetail, IMNewsDetailPresenter>
        implements HouseNewsSharedBottomDialogView.ICopyLinkListener<NewsListItem>,
        HouseNewsSharedBottomDialogView.ISendLinkListener<NewsListItem>,
        HouseNewsSharedBottomDialogView.ISendBillListener<NewsListItem>,
        HouseNewsSharedBottomDialogView.IWxFriendItemListener<NewsListItem>,
        IMNewsDetailContract.IDetail {

    /**
     * Set by the binding class from the layout and cleared again in its unbind.
     */
    @BindView(R.id.layout_act_detail_web_view)
    DetailWebView mDetailWebView;

    /**
     * Stays null until the thumbnail pipeline delivers, and every share entry point checks it
     * first.
     */
    private IMNewsDetailResponse imNewsDetail;

    private static final String KEY_NEW_ID = "KEY_NEW_ID";
    private static final String KEY_NEW_URL = "KEY_NEW_URL";

    /**
     * These defaults remain when there is no intent; an empty URL makes initView load its fixed
     * fallback page.
     */
    private Integer newsId = 0;
    private String newsURL = "";

    /**
     * Puts the id and URL under the same keys that initView reads back.
     */
    public static Intent launchIntent(Context mContext, int newsId, String newsUrl) {
        Intent intent = new Intent(mContext, IMNewsDetailActivity.class);
        intent.putExtra(KEY_NEW_ID, newsId);
        intent.putExtra(KEY_NEW_URL, newsUrl);
        return intent;
    }

    @Override
    protected IMNewsDetailPresenter createPresenter() {
        return new IMNewsDetailPresenter();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to 0 and "".
            newsId = intent.getExtras().getInt(KEY_NEW_ID, 0);
            newsURL = intent.getExtras().getString(KEY_NEW_URL, "");
        }

        final WebSettings settings = mDetailWebView.getSettings();
        //支持JS
        settings.setJavaScriptEnabled(true);
        //viewport属性生效
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //支持地理位置模式
        settings.setGeolocationEnabled(true);
        //设置地理位置数据库路径
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // 允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //mixedContentMode让WebView允许http与https混合使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some HTTP subresources load inside HTTPS pages; the setter
            // exists only from API 21, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 开启DOM 存储功能
        settings.setDomStorageEnabled(true);
        // 是否允许访问文件
        settings.setAllowFileAccess(true);
        //设置滚动条样式
        mDetailWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mDetailWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Each branch returns true, so the WebView never follows a link on its own: tel: and sms:
        // links go to an external app, and any other URL is reloaded here with an extra header.
        mDetailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("sms:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    // view.getUrl() is still the page being left, so it becomes the Referer of the
                    // next request.
                    extraHeaders.put("Referer", view.getUrl());
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every new page start, including in-page navigations, puts the loading view back.
                mPageViewStatusLayout.showLoadingStatusView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page counts down. At zero countDown has no effect, so later pages
                // reveal the content directly through the getCount check.
                countDown.countDown();
                if (countDown.getCount() == 0) {
                    mPageViewStatusLayout.showContentStatusView();
                }
            }
        });

        // 页面加载完成且详情缩略图加载完成后再显示内容
        mSubscriptions.add(Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        try {
                            // Blocks this io thread until a page has finished and the detail step
                            // has reported; an interrupt is only logged, and the content is shown
                            // anyway.
                            countDown.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        mPageViewStatusLayout.showContentStatusView();
                    }
                }));


        // Runs in parallel with the page load below; the outcome arrives in loadDataSuccess or
        // loadDataFail.
        IMNewsDetailRequest request = new IMNewsDetailRequest();
        request.id = newsId;
        mPresenter.loadData(request);

        // Adds counselorApp=2 to the existing query if there is one: "a.html" becomes
        // "a.html?counselorApp=2", and "a.html?id=7" becomes "a.html?id=7&counselorApp=2".
        if (!TextUtils.isEmpty(newsURL)) {
            StringBuilder sb = new StringBuilder(newsURL);
            if (sb.toString().contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            sb.append("counselorApp=2");
            mDetailWebView.loadUrl(sb.toString());
        } else {
            mDetailWebView.loadUrl("http://test.newsapp.example/mobile/tmpl/newhouse_detail.html?id=285&counselorApp=2");
        }

        mDetailWebView.requestFocus();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected IMNewsDetailContract.IDetail getIView() {
        return this;
    }

    /**
     * All loading is started from initView instead.
     */
    @Override
    protected void initData() {


    }

    /**
     * The custom back and search actions are installed only when the helper is a
     * CommonTitleBarHelp.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) (mAbsTitleBarHelp)).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    // The back button first walks back through the WebView's history and closes
                    // the screen only when there is nothing left to go back to.
                    if (mDetailWebView != null && mDetailWebView.canGoBack()) {
                        mDetailWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });
            ((CommonTitleBarHelp) (mAbsTitleBarHelp)).setTitle("资讯详情");
            ((CommonTitleBarHelp) (mAbsTitleBarHelp)).setRightTextVisibility(View.VISIBLE);
            ((CommonTitleBarHelp) (mAbsTitleBarHelp)).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View v) {
                    // 点击右上角单纯的搜索
                    Intent intent = SearchActivity.launchIntent(IMNewsDetailActivity.this, "VALUE_SEARCH_COME_TYPE_NEW");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.layout_act_detail;
    }

    /**
     * Counting down here lets a single finished page bring the latch to zero; imNewsDetail stays
     * null, so sharing stays disabled.
     */
    @Override
    public void loadDataFail(String errorCode, String errorMsg) {
        ToastUtil.showMidleToast(errorMsg);
        countDown.countDown();
    }

    /**
     * Thumbnail for the WeChat card; null if the Glide fetch failed.
     */
    private Bitmap bitmap;

    /**
     * Decodes the response's thumb image on an io thread, then stores the bitmap and the response
     * on the main thread. An error that reaches the empty onError is dropped, leaving imNewsDetail
     * null.
     */
    @Override
    public void loadDataSuccess(final IMNewsDetailResponse response) {
        mSubscriptions.add(Observable.just(response)
                .subscribeOn(Schedulers.io())
                .map(new Func1<IMNewsDetailResponse, Bitmap>() {
                    @Override
                    public Bitmap call(IMNewsDetailResponse detail) {
                        Bitmap bitmap = null;
                        FutureTarget<Bitmap> futureTarget =
                                Glide.with(mContext)
                                        .asBitmap()
                                        .load(detail.thumb)
                                        .submit();
                        try {
                            // get() blocks this io thread until Glide has loaded and decoded the
                            // image.
                            bitmap = futureTarget.get();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            // The target is cleared whether get() succeeds or not. On failure,
                            // null is passed down the chain.
                            Glide.with(mContext).clear(futureTarget);
                        }
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        countDown.countDown();
                        // The activity field is written here because the lambda parameter of the
                        // same name shadows it.
                        IMNewsDetailActivity.this.bitmap = bitmap;
                        imNewsDetail = response;
                    }
                }));
    }

    /**
     * A count of two means one finished page plus one detail outcome, either thumbnail delivery or
     * failure. The initializer runs at construction, so it is ready before initView uses it.
     */
    private CountDownLatch countDown = new CountDownLatch(2);

    @OnClick({R.id.layout_act_detail_ll_share,
            R.id.layout_act_detail_wx_moment_share_tv,
            R.id.layout_act_detail_wx_share_tv
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_act_detail_ll_share:
                if (null == imNewsDetail) return;
                // Converts the detail into the list-item type the share sheet expects by
                // serialising it to JSON and parsing it back.
                showSharePanel(JsonUtils.fromJson(JsonUtils.toJson(imNewsDetail), NewsListItem.class));
                break;
            case R.id.layout_act_detail_wx_moment_share_tv:
                if (null == imNewsDetail) return;
                showSharePanel(JsonUtils.fromJson(JsonUtils.toJson(imNewsDetail), NewsListItem.class));
                break;
            case R.id.layout_act_detail_wx_share_tv:
                if (null == imNewsDetail) return;
                // 分享到微信
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                // The mini-program target is built from the article id, and the thumbnail comes
                // from the bitmap fetched in loadDataSuccess.
                WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(ShareUtils.getShareZixun(imNewsDetail.id));
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = imNewsDetail.title;
                msg.thumbData = ShareUtils.bmpToByteArray(bitmap, false);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "";
                // WXSceneSession sends the card to a chat rather than to Moments.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                api.sendReq(req);
                break;
            default:
                break;
        }
    }


    /**
     * Registers this activity for all four sheet callbacks before showing the sheet as an XPopup.
     */
    private void showSharePanel(NewsListItem item) {
        HouseNewsSharedBottomDialogView shareView = new HouseNewsSharedBottomDialogView<>(getContext(), item);
        shareView.setCopyLinkListener(this);
        shareView.setSendLinkListener(this);
        shareView.setSendBillListener(this);
        shareView.setWXFriendClickListener(this);
        new XPopup.Builder(getContext())
                .asCustom(shareView)
                .show();
    }

    @Override
    public void onCopyLink(NewsListItem object) {
        if (null == object) {
            ToastUtil.showMidleToast("复制链接失败");
            return;
        }
        doCopyLink(object);
    }

    @Override
    public void onSendLink(NewsListItem newsItem) {
        if (null == newsItem) {
            ToastUtil.showMidleToast("发送链接失败");
            return;
        }
        doSendLink(newsItem);
    }

    @Override
    public void onSendBill(NewsListItem newsItem) {
        if (null == newsItem) {
            ToastUtil.showMidleToast("分享海报失败");
            return;
        }
        // Hands the item to the poster screen, which builds the shareable image.
        startActivity(NewsPosterFragmentAct.launchIntent(getContext(),newsItem));
    }

    private void doCopyLink(NewsListItem item) {
        // Only the item's shareUrl goes to the clipboard.
        ClipboardUtils.doCopyClipboard(getContext(), item.shareUrl);
    }

    /**
     * Shares a web link to WeChat Moments (WEIXIN_CIRCLE) with the title plus a fixed suffix and
     * an empty description. The loading dialog is created on first use and reused afterwards.
     */
    public void doSendLink(NewsListItem newsItem) {
        ShareInfo info = new ShareInfo();
        info.title = newsItem.title + " - 示例房产";
        info.des = "";
        info.thumb = newsItem.thumb;
        info.webUrl = newsItem.shareUrl;
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(IMNewsDetailActivity.this);
        }
        ShareUtils.shareWeb(getContext(), info, mLoadingDialog, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * Ignores the newsItem argument and sends the same mini-program card as the direct WeChat
     * button, built from imNewsDetail and bitmap.
     */
    @Override
    public void onClickWxFriendItem(NewsListItem newsItem) {
        if (null == imNewsDetail) {
            return;
        }
        // 分享到微信
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(ShareUtils.getShareZixun(imNewsDetail.id));
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = imNewsDetail.title;
        msg.thumbData = ShareUtils.bmpToByteArray(bitmap, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        api.sendReq(req);
    }

}
