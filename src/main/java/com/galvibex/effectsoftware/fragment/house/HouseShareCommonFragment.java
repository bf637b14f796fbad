/*
 * Base class for house-sharing poster fragments. It reads a HouseListItem from the arguments, asks
 * SharePresent for a QR code for the building's share path, and shows a loading view until the
 * subclass's images report they are done. initData calls initShareCard, which shows loading, sends
 * the request and starts polling, and then calls the subclass's initView. The presenter's success
 * and failure callbacks both lead to changeQrCode, which downloads the QR image or generates a QR
 * bitmap and writes a load-status tag on the QR ImageView. CheckIvCompleteHandle checks once a
 * second through the subclass's isIvComplete, which reads those tags, and hides loading once the
 * images are done or after MAX_LOAD_COUNT retries.
 */
package com.galvibex.effectsoftware.fragment.house;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.request.OperQrCodeBuildingRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class HouseShareCommonFragment extends AbsTemplateTitleBarFragment<ShareContract.ShareIView, SharePresent> implements ShareContract.ShareIView {


    protected boolean isHasInit = false;
    protected HouseListItem mHouseListItem;
    public static final String KEY_HOUSE_LIST_ITEM = "KEY_HOUSE_LIST_ITEM";
    public static final String KEY_HOUSE_LIST_ITEM_PIC_URL = "KEY_HOUSE_LIST_ITEM_PIC_URL";
    public static final String IV_LOAD_COMPLETE = "IV_LOAD_COMPLETE";
    public static final String IV_LOAD_ERROR = "IV_LOAD_ERROR";
    public static final String STRING_URL_UN_KNOW_HOST = "STRING_URL_UN_KNOW_HOST";
    /**
     * Retry budget for the polling handler; with one check per 1000 ms, loading is hidden after
     * roughly 16 seconds even if images never finish.
     */
    public static final int MAX_LOAD_COUNT = 15;
    private static final int MSG_WHAT_CHECK_IV_COMPLETE = 1001;
    /**
     * Created in the constructor and released in onDestroy.
     */
    private CheckIvCompleteHandle mCheckIvCompleteHandle;
    /**
     * Counts unfinished checks in the current polling run; reset by initData and whenever polling
     * stops.
     */
    private int mCurrentLoadCount = 0;

    /**
     * Subclasses add the views whose status tags isIvComplete inspects.
     */
    protected List<ImageView> mImageViewList = new ArrayList<>();

    public HouseShareCommonFragment() {
        // Handler's no-argument constructor binds to the current thread's Looper, so the fragment
        // must be constructed on a thread that has one, such as the main thread.
        mCheckIvCompleteHandle = new CheckIvCompleteHandle();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected SharePresent createPresenter() {
        return new SharePresent();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        // Reset so that each initData call starts a fresh budget of checks.
        mCurrentLoadCount = 0;
        if (bundle != null) {
            mHouseListItem = (HouseListItem) bundle.getSerializable(KEY_HOUSE_LIST_ITEM);
            // Without a house item, no request is sent and no polling starts.
            if (mHouseListItem != null) {
                // Polling starts before initView, but its first check runs one second later on the
                // same thread, so by then initView has filled mImageViewList.
                initShareCard();
                initView();
            }
        }
    }

    public abstract void initView();


    @Override
    protected ShareContract.ShareIView getIView() {
        return this;
    }

    @Override
    public void onComplete(String channel) {

    }

    @Override
    public void onFailed(String code, String message, String channel) {

    }

    @Override
    public void onStartLoading(String channel) {

    }

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo data) {
        // fileUrl may be empty, in which case changeQrCode falls back to the card address.
        changeQrCode(data.fileUrl);
    }

    @Override
    public void onShareActionfail(String code, String errorMsg) {
        // An empty url makes changeQrCode use the user's card url or the fixed site address.
        changeQrCode("");
    }

    private void initShareCard() {
        showTemplateLoading();
        OperQrCodeBuildingRequest operQrCodeBuildingRequest = new OperQrCodeBuildingRequest();
        operQrCodeBuildingRequest.path = ShareUtils.getShareBuilding(mHouseListItem.id);
        mPresenter.loadOperQrCode(operQrCodeBuildingRequest);
        // First completion check one second after the request is sent.
        mCheckIvCompleteHandle.sendEmptyMessageDelayed(MSG_WHAT_CHECK_IV_COMPLETE, 1000);
    }

    @Override
    public void onDestroy() {
        //清空所有消息
        mCheckIvCompleteHandle.removeCallbacksAndMessages(null);
        // Because pending checks are removed first, no handleMessage runs after this and needs the
        // handler field.
        mCheckIvCompleteHandle = null;
        super.onDestroy();
    }

    public abstract ImageView getQrCodeImageView();

    /**
     * Does nothing without cached login info. An empty url is replaced by loginInfo.cardUrl, or by
     * the fixed address when that is empty too. Either way the QR ImageView ends up tagged with a
     * status that isIvComplete reads.
     */
    public void changeQrCode(String url) {
        final LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        if (loginInfo != null) {
            if (TextUtils.isEmpty(url)) {
                if (TextUtils.isEmpty(loginInfo.cardUrl)) {
                    url = "https://m.card-site.example/";
                } else {
                    url = loginInfo.cardUrl;
                }
            }
            // Web addresses are downloaded as an image; any other text is encoded into a QR
            // bitmap.
            if (url.startsWith("http") || url.startsWith("https")) {
                Glide.with(getContext()).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Errors are tagged as a final status, so a failed download still lets
                        // polling end and hide loading.
                        getQrCodeImageView().setTag(R.id.tag_image_view_load_image_status, IV_LOAD_ERROR);
                        // Returning false leaves Glide to apply its usual result to the target
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        getQrCodeImageView().setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
                        return false;
                    }
                }).into(getQrCodeImageView());
            } else {
                // The QR code is generated at 70 dp converted to pixels for this screen.
                Bitmap bm = ZXingUtil.createQRCode(url, SizeUtils.dp2px(getContext(), 70));
                getQrCodeImageView().setImageBitmap(bm);
                getQrCodeImageView().setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
            }

        }
    }

    /**
     * 展示默认loading界面
     */
    public void showTemplateLoading() {
        // The subclass decides which view toggles; a null view means nothing is shown.
        View loadingView = createLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否所有的ImageView完成图片更换
     */
    public abstract boolean isIvComplete();

    /**
     * 图片是否都加载成功
     */
    public abstract boolean isAllComplete();


    /**
     * 获取图片控件
     */
    public abstract List<ImageView> getCurrentImageViewList();

    /**
     * 获取所有的图片Url
     */
    public abstract ArrayList<String> getCurrentImageUrl();

    /**
     * 隐藏loading界面
     */
    public void hideTemplateLoading() {
        View loadingView = createLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 创建用于显示截取的ImageView
     */
    public abstract View createImageView();

    /**
     * 获取数量
     */
    public int getImageViewCount() {
        return 1;
    }


    /**
     * 更换房源图片
     */
    public abstract void changeHeadImage(List<String> imgUrlList, boolean isForceChange);


    /**
     * 创建gif或顶部loading
     */
    public abstract View createLoadingView();

    /**
     * Polls once per second: it stops and hides loading when isIvComplete is true or the budget
     * runs out, and otherwise counts one more try and schedules the next check.
     */
    private class CheckIvCompleteHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_CHECK_IV_COMPLETE) {
                // Tracing the count: checks one to fifteen each find the images unfinished and
                // raise it from 0 to 15, so the sixteenth check ends polling.
                if (mCurrentLoadCount >= MAX_LOAD_COUNT) {
                    hideLoadDialog();
                    hideTemplateLoading();
                    mCurrentLoadCount = 0;
                    return;
                }
                if (isIvComplete()) {
                    mCurrentLoadCount = 0;
                    hideLoadDialog();
                    hideTemplateLoading();
                } else {
                    mCurrentLoadCount++;
                    mCheckIvCompleteHandle.sendEmptyMessageDelayed(MSG_WHAT_CHECK_IV_COMPLETE, 1000);
                }
            }
        }
    }
}
