/*
 * Builds a shareable picture of a news item and sends it to WeChat. initData fills
 * NewsSharedMonents1View with the item and asks the presenter for a QR code. Both QR callbacks
 * hand the card an address, and the card then calls changeivThumb to capture itself into the
 * preview. Share clicks are refused until that capture has set mIsThumbReady. The moments button
 * sends the image through the WeChat SDK and finishes the page 3 seconds later, while the friend
 * button delegates to ShareUtils.shareImage with a loading dialog.
 */
package com.galvibex.effectsoftware.act.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.ShareContract;
import com.galvibex.effectsoftware.data.entity.news.NewsListItem;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.request.OperQrCodeBuildingRequest;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.utils.TitleBarSetting;
import com.galvibex.effectsoftware.widget.bottomdialog.NewsSharedMonents1View;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 资讯分享图：用 NewsSharedMonents1View 生成带小程序码的资讯卡片，截图后在页面上预览，
 * 并可分享到微信朋友圈或发送给微信好友。
 */
public class NewsShareActivity extends AbsTemplateActivity<ShareContract.ShareIView, SharePresent>
        implements ShareContract.ShareIView {

    /**
     * The news item travels as a Serializable extra under this key.
     */
    private static final String KEY_NEWS_LIST_ITEM = "KEY_NEWS_LIST_ITEM";
    /**
     * App id passed to WXAPIFactory when creating the WeChat API for the moments share.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @BindView(R.id.act_news_share_monents_view)
    NewsSharedMonents1View mMonentsView;
    @BindView(R.id.act_news_share_iv_thumb)
    ImageView ivThumb;

    private NewsListItem mNewsListItem;
    /**
     * 卡片截图完成后才能分享
     */
    private boolean mIsThumbReady;

    /**
     * Callers start the page with this intent; initData reads the item back under the same key.
     */
    public static Intent launchIntent(Context context, NewsListItem newsListItem) {
        Intent intent = new Intent(context, NewsShareActivity.class);
        intent.putExtra(KEY_NEWS_LIST_ITEM, newsListItem);
        return intent;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_news_share;
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            TitleBarSetting.initTitleBarSetting(this, (CommonTitleBarHelp) mAbsTitleBarHelp, "分享资讯");
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mNewsListItem = (NewsListItem) getIntent().getSerializableExtra(KEY_NEWS_LIST_ITEM);
        }
        // Without an item the page shows an empty state and never requests a QR code.
        if (mNewsListItem == null) {
            showEmptyStatus("没有资讯内容");
            return;
        }
        mMonentsView.initdata(this, mNewsListItem);
        showLoadDialog();
        OperQrCodeBuildingRequest request = new OperQrCodeBuildingRequest();
        request.isHyaline = true;
        // The code's path is built from the item's id, so each news item gets its own code.
        request.path = ShareUtils.getShareZixun(mNewsListItem.id);
        // The card's QR code is filled in onShareActionSuccessful / onShareActionfail.
        mPresenter.loadOperQrCode(request);
    }

    /**
     * 卡片内容（二维码）更新后由 NewsSharedMonents1View 调用：重新截取卡片作为预览图
     */
    public void changeivThumb(ScrollView scrollView) {
        // Cleared first so the old preview cannot be shared while a new capture is pending.
        mIsThumbReady = false;
        // Posted so the capture happens after the card has been laid out with its new content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // If the card has no size yet, nothing is captured and the flag stays false, so
                // the share buttons keep refusing.
                if (scrollView.getWidth() == 0 || scrollView.getHeight() == 0) {
                    return;
                }
                Bitmap bitmap = ShareUtils.getBitmapByView(scrollView);
                ivThumb.setImageBitmap(bitmap);
                mIsThumbReady = true;
            }
        });
    }

    @OnClick({R.id.act_news_share_tv_wx_moment, R.id.act_news_share_tv_wx_friend})
    public void onClick(View view) {
        // Both share buttons are refused with a toast until a capture has succeeded.
        if (!mIsThumbReady) {
            ToastUtil.showMidleToast(getResources().getString(R.string.str_act_template_error_msg));
            return;
        }
        switch (view.getId()) {
            case R.id.act_news_share_tv_wx_moment:
                doShareToWxMoment();
                break;
            case R.id.act_news_share_tv_wx_friend:
                doShareToWxFriend();
                break;
            default:
                break;
        }
    }

    private void doShareToWxMoment() {
        // ShareUtils renders the card's scroll view first, and the WeChat request is built inside
        // its callback.
        ShareUtils.createCacheBitmap(mMonentsView.getScrollView(), false, 2, new ShareUtils.SharedToWxMomentListener() {
            @Override
            public void onShareToWxMoment(String picPath) {
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), WX_APP_ID);
                Bitmap shareBitmap = ShareUtils.userCardPrewToBmp(false);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = new WXImageObject(shareBitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction string combines the news share type with the item id.
                req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType("SHARE_TYPE_FROM_NEWS"), mNewsListItem.id);
                req.message = msg;
                // WXSceneTimeline sends the image to Moments rather than to a chat.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
                // The page closes 3000 ms after the request is handed to WeChat.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            }
        });
    }

    private void doShareToWxFriend() {
        // Created on demand because shareImage needs a dialog even when none has been shown yet.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        ShareUtils.createCacheBitmap(mMonentsView.getScrollView(), false, 2, new ShareUtils.SharedToWxMomentListener() {
            @Override
            public void onShareToWxMoment(String picPath) {
                ShareUtils.shareImage(getContext(), mLoadingDialog, picPath, mNewsListItem.id, "SHARE_TYPE_FROM_NEWS");
            }
        });
    }

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo operQrCodeInfo) {
        hideLoadDialog();
        // A null response is passed on as "", the same value the fail path uses.
        mMonentsView.changeQrcode(operQrCodeInfo == null ? "" : operQrCodeInfo.fileUrl);
    }

    @Override
    public void onShareActionfail(String errorCode, String errorMsg) {
        hideLoadDialog();
        // An empty address makes the card fall back to the agent's own card QR code.
        mMonentsView.changeQrcode("");
    }

    @Override
    public void onStartLoading(String channel) {
    }

    @Override
    public void onComplete(String channel) {
        // Both generic callbacks close the dialog so a request ending this way does not leave it
        // showing.
        hideLoadDialog();
    }

    @Override
    public void onFailed(String code, String message, String channel) {
        hideLoadDialog();
    }

    @Override
    protected SharePresent createPresenter() {
        return new SharePresent();
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
