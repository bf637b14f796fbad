/*
 * Builds a shareable news poster around a QR code and hides its loading view once the QR image is
 * ready. initData reads the news item from the arguments and then calls initShareCard, which shows
 * the loading view, asks the presenter for a QR code and starts a one-second polling Handler. The
 * presenter's success or failure callback passes a URL to changeQrCode. That method either loads
 * the URL as an image with Glide or encodes it locally as a QR bitmap, and in both cases it
 * records a status tag on the QR view. The poller reads that tag through the subclass's
 * isIvComplete, or gives up after MAX_LOAD_COUNT retries. Subclasses supply the actual views
 * through the abstract methods.
 */
package com.galvibex.effectsoftware.fragment.news;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.SizeUtils;
import com.norvoTro.utils.zxing.ZXingUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.ShareContract;
import com.galvibex.effectsoftware.data.entity.news.NewsListItem;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.request.OperQrCodeBuildingRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻分享示例基础页面
 */
public abstract class NewsPosterCommonFragment extends AbsTemplateTitleBarFragment<ShareContract.ShareIView, SharePresent> implements ShareContract.ShareIView {

    /**
     * Argument key for the serialized NewsListItem; the picture URL is read from a separate
     * literal key with a _PIC_URL suffix.
     */
    public static final String KEY_HOUSE_LIST_ITEM = "KEY_HOUSE_LIST_ITEM";
    /**
     * Checks run at about 1 s, 2 s and so on; the first 15 unsuccessful checks each add one to the
     * count, so the check at about 16 s sees 15 and hides the loading view whether or not the QR
     * code arrived.
     */
    public static final int MAX_LOAD_COUNT = 15;//最大加载次数，如果超出次数还未加载成功，按加载完成处理（等待网络请求加载完成的事件无法确定）
    private static final int MSG_WHAT_CHECK_IV_COMPLETE = 1002;
    /**
     * The two status values stored under tag_image_view_load_image_status on the QR view;
     * subclasses' isIvComplete treats either one as finished.
     */
    public static final String IV_LOAD_COMPLETE = "IV_LOAD_COMPLETE";
    public static final String IV_LOAD_ERROR = "IV_LOAD_ERROR";
    protected NewsListItem newsDetailInfo;
    protected String mPicUrl;
    /**
     * Subclasses append their poster images here in initView.
     */
    protected List<ImageView> mImageViewList = new ArrayList<>();
    /**
     * Consecutive unsuccessful checks; reset to 0 on completion, on reaching the cap, or when the
     * view is destroyed.
     */
    private int mCurrentLoadCount = 0;
    /**
     * Created with the fragment; a no-argument Handler binds to the Looper of the thread that
     * constructs it.
     */
    private NewsPosterCommonFragment.CheckIvCompleteHandle mCheckIvCompleteHandle = new NewsPosterCommonFragment.CheckIvCompleteHandle();

    @Override
    protected SharePresent createPresenter() {
        return new SharePresent();
    }

    /**
     * Nothing is requested or filled in unless arguments carry a non-null news item, because both
     * initShareCard and subclass initView dereference newsDetailInfo.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsDetailInfo = (NewsListItem) bundle.getSerializable(KEY_HOUSE_LIST_ITEM);
            mPicUrl = bundle.getString("KEY_HOUSE_LIST_ITEM_PIC_URL");
            if (newsDetailInfo != null) {
                initShareCard();
                initView();
            }
        }
    }

    /**
     * 初始化分享卡片
     */
    private void initShareCard() {
        showTemplateLoading();
        OperQrCodeBuildingRequest operQrCodeBuildingRequest = new OperQrCodeBuildingRequest();
        operQrCodeBuildingRequest.isHyaline = true;
        // The QR code's target path is derived from the news item's id.
        operQrCodeBuildingRequest.path = ShareUtils.getShareZixun(newsDetailInfo.id);
        // The reply arrives in onShareActionSuccessful or onShareActionfail, and both end in
        // changeQrCode.
        mPresenter.loadOperQrCode(operQrCodeBuildingRequest);
        // Starts the polling loop that ends in CheckIvCompleteHandle.
        mCheckIvCompleteHandle.sendEmptyMessageDelayed(MSG_WHAT_CHECK_IV_COMPLETE, 1000);
    }

    //刷新二维码
    public void changeQrCode(String url) {
        LoginInfo bean = UserDataCacheManager.getInstance().getLoginInfo();
        if (bean != null) {
            if (TextUtils.isEmpty(url)) {
                if (TextUtils.isEmpty(bean.cardUrl)) {
                    url = "https://m.example/";
                } else {
                    url = bean.cardUrl;
                }
            }
            // Strings starting with http are fetched as remote images; anything else is treated as
            // content to encode into a QR code.
            if (url.startsWith("http") || url.startsWith("https")) {
                Glide.with(getContext()).load(url).listener(new RequestListener<android.graphics.drawable.Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                        // Returning false from either callback lets Glide still apply the error or
                        // loaded drawable to the target view.
                        createQrImageView().setTag(R.id.tag_image_view_load_image_status, IV_LOAD_ERROR);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, Target<android.graphics.drawable.Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        createQrImageView().setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
                        return false;
                    }
                }).into(createQrImageView());
            } else {
                //根据地址生成二维码
                Bitmap bitmap = ZXingUtil.createQRCode(url, SizeUtils.dp2px(getContext(), 70));
                // The bitmap is generated locally at a 70 dp size, so the status can be marked
                // complete right away without any network wait.
                createQrImageView().setImageBitmap(bitmap);
                createQrImageView().setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
            }
        }
    }

    /**
     * 显示分享模板加载
     */
    public void showTemplateLoading() {
        // The subclass may return null for the loading view, so the visibility change is skipped
        // in that case.
        View loadView = createLoadingView();
        if (loadView != null) {
            loadView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏分享模板加载
     */
    public void hideTemplateLoading() {
        View loadView = createLoadingView();
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化图片
     */
    public abstract void initView();

    /**
     * 创建被截图的区域
     */
    public abstract View createImageView();

    /**
     * 切换头像
     *
     * @param headUrl 头像地址
     */
    public abstract void changeHeadImage(String headUrl);

    /**
     * 创建加载视图
     */
    public abstract View createLoadingView();

    /**
     * 创建二维码
     */
    public abstract ImageView createQrImageView();

    /**
     * 进行截图的ImageView是否加载完成
     */
    public abstract boolean isIvComplete();

    /**
     * 是否所有图片加载完成（如果部分图片不会检查，返回true即可）
     */
    public abstract boolean isAllComplete();

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected ShareContract.ShareIView getIView() {
        return this;
    }

    @Override
    public void onStartLoading(String channel) {
    }

    /**
     * The file URL returned by the presenter becomes the QR image source.
     */
    @Override
    public void onShareActionSuccessful(OperQrCodeInfo response) {
        hideLoadDialog();
        changeQrCode(response.fileUrl);
    }

    @Override
    public void onShareActionfail(String code, String message) {
        // Passing an empty string makes changeQrCode use its cardUrl or default-address fallback,
        // so a QR image still appears.
        hideLoadDialog();
        changeQrCode("");
    }

    /**
     * Only the dialog is dismissed here; the QR status tag is untouched, so polling continues
     * until it completes or hits the cap.
     */
    @Override
    public void onFailed(String errCode, String errMessage, String channel) {
        hideLoadDialog();
    }

    @Override
    public void onComplete(String channel) {
        hideLoadDialog();
    }

    @Override
    public void onDestroyView() {
        // Pending checks are cancelled so the poller does not call isIvComplete or
        // hideTemplateLoading after the subclass's views are cleared; the count is reset so a new
        // view starts fresh.
        mCheckIvCompleteHandle.removeMessages(MSG_WHAT_CHECK_IV_COMPLETE);
        mCurrentLoadCount = 0;
        super.onDestroyView();
    }

    /**
     * 延迟判断二维码加载完成
     */
    private class CheckIvCompleteHandle extends Handler {
        /**
         * Each run either stops the loop (cap reached or image finished) or increments the count
         * and schedules itself again one second later.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_CHECK_IV_COMPLETE) {
                // The cap is checked before completion, so reaching it always hides the loading
                // view.
                if (mCurrentLoadCount >= MAX_LOAD_COUNT) {
                    hideTemplateLoading();
                    mCurrentLoadCount = 0;
                    return;
                }
                if (isIvComplete()) {
                    hideTemplateLoading();
                    mCurrentLoadCount = 0;
                } else {
                    mCurrentLoadCount++;
                    mCheckIvCompleteHandle.sendEmptyMessageDelayed(MSG_WHAT_CHECK_IV_COMPLETE, 1000);
                }
            }
        }
    }
}
