/*
 * Base fragment for a shareable second-hand house poster. It reads the house item from the
 * arguments, asks the presenter for a mini-program QR code, then checks once a second until the
 * subclass reports that its images have finished loading. The presenter's success or failure
 * callback goes to changeQrCode. That method either loads a remote image with Glide or draws a QR
 * bitmap on the device, and it tags the QR view with a load status. Subclasses supply the views
 * and the completion checks, and the polling handler and the status tag constants link the two
 * sides.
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
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.request.OperQrCodeBuildingRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SecondHouseShareCommonFragment extends AbsTemplateTitleBarFragment<ShareContract.ShareIView, SharePresent>
        implements ShareContract.ShareIView {
    /**
     * Argument key under which callers put a Serializable SimpleSecondHouseBean; if it is absent,
     * initData neither starts the QR request nor calls initView.
     */
    public static final String KEY_HOUSE_LIST_ITEM = "KEY_HOUSE_LIST_ITEM";
    public static final String KEY_HOUSE_LIST_ITEM_PIC_URL = "KEY_HOUSE_LIST_ITEM_PIC_URL";

    /**
     * Message code for the one-second poll, first posted by initShareCard and then re-posted by
     * CheckIvCompleteHandle.
     */
    private static final int MSG_WHAT_CHECK_IV_COMPLETE = 1001;
    /**
     * Upper bound on unfinished poll ticks: once mCurrentLoadCount reaches 15, the handler hides
     * loading anyway, about 16 seconds after the first post.
     */
    public static final int MAX_LOAD_COUNT = 15;
    /**
     * Set by changeHeadImage in subclasses after the first non-forced load, so later non-forced
     * calls are skipped.
     */
    protected boolean isHasInit = false;
    /**
     * Counts poll ticks that found images still loading; reset to 0 in initData and whenever
     * polling stops.
     */
    private int mCurrentLoadCount = 0;
    /**
     * Marker stored as a view's URL tag when it has no usable URL, so getCurrentImageUrl still
     * reports a value for that slot.
     */
    public static final String STRING_URL_UN_KNOW_HOST = "STRING_URL_UN_KNOW_HOST";
    /**
     * Values of the tag_image_view_load_image_status tag; polling treats a view as finished when
     * it holds either this value or IV_LOAD_ERROR.
     */
    public static final String IV_LOAD_COMPLETE = "IV_LOAD_COMPLETE";
    public static final String IV_LOAD_ERROR = "IV_LOAD_ERROR";
    /**
     * House being shared; null until initData reads it from the arguments, and subclasses read it
     * in initView.
     */
    protected SecondHouseListBean.SimpleSecondHouseBean mHouseListItem;
    /**
     * Views whose load status the poll checks; subclasses fill it in initView.
     */
    protected List<ImageView> mImageViewList = new ArrayList<>();
    /**
     * Created during field initialization, so it posts to the looper of the thread that constructs
     * the fragment; set to null in onDestroy.
     */
    private CheckIvCompleteHandle mCheckIvCompleteHandle = new CheckIvCompleteHandle();

    @Override
    protected ShareContract.ShareIView getIView() {
        return this;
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
        Bundle arguments = getArguments();
        // Reset so that each run of initData starts with a fresh poll budget.
        mCurrentLoadCount = 0;
        if (null != arguments) {
            mHouseListItem = (SecondHouseListBean.SimpleSecondHouseBean) arguments.getSerializable(KEY_HOUSE_LIST_ITEM);
            if (null != mHouseListItem) {
                initShareCard();
                initView();
            }
        }
    }

    public abstract void initView();

    public abstract ImageView getQrCodeImageView();

    public abstract View createImageView();

    public abstract View createLoadingView();

    public abstract void changeHeadImage(List<String> list, boolean isForceChange);

    /*当前的ivLoad情况*/
    public abstract boolean isIvComplete();

    public abstract boolean isAllComplete();

    public abstract ArrayList<String> getCurrentImageUrl();

    public abstract List<ImageView> getCurrentImageViewList();

    public int getImageViewCount() {
        return 1;
    }

    @Override
    public void onStartLoading(String channel) {

    }

    @Override
    public void onComplete(String channel) {

    }

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo operQrCodeInfo) {
        // Passes the returned file URL to changeQrCode; a null or empty URL takes the same
        // fallback as a failure.
        changeQrCode(operQrCodeInfo.fileUrl);
    }

    @Override
    public void onShareActionfail(String errorCode, String errorMsg) {
        // An empty URL makes changeQrCode fall back to the user's card URL or a default address,
        // so the poster still gets a code.
        changeQrCode("");
    }

    @Override
    public void onFailed(String code, String message, String channel) {

    }

    /**
     * Shows the template loading view, requests a QR code for this house's share path and
     * schedules the first poll one second later; the result arrives through
     * onShareActionSuccessful or onShareActionfail.
     */
    private void initShareCard() {
        showTemplateLoading();
        OperQrCodeBuildingRequest operQrCodeBuildingRequest = new OperQrCodeBuildingRequest();
        operQrCodeBuildingRequest.path = ShareUtils.getShareSecondBuilding(mHouseListItem.id);
        mPresenter.loadOperQrCode(operQrCodeBuildingRequest);

        /*每一秒轮询图片是否load完成*/
        mCheckIvCompleteHandle.sendEmptyMessageDelayed(MSG_WHAT_CHECK_IV_COMPLETE, 1000);
    }

    @Override
    public void onDestroy() {
        // Pending polls are dropped before the handler is nulled, so no tick runs after
        // destruction.
        mCheckIvCompleteHandle.removeCallbacksAndMessages(null);
        mCheckIvCompleteHandle = null;
        super.onDestroy();
    }

    /**
     * Without cached login info this does nothing. An empty url is replaced by the login card URL,
     * or by a fixed default address when that is empty too. A url starting with http is loaded by
     * Glide, whose listener records IV_LOAD_ERROR or IV_LOAD_COMPLETE. Any other text is encoded
     * on the device into a QR bitmap 70 dp wide and marked complete at once; for example, a string
     * without an http prefix gives a generated code instead of a download.
     */
    public void changeQrCode(String url) {
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        if (loginInfo != null) {

            if (TextUtils.isEmpty(url)) {
                if (TextUtils.isEmpty(loginInfo.cardUrl)) {
                    url = "https://m.home-app.example/";
                } else {
                    url = loginInfo.cardUrl;
                }
            }
            if (url.startsWith("http") || url.startsWith("https")) {
                Glide.with(getContext())
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                getQrCodeImageView().setTag(R.id.tag_image_view_load_image_status, IV_LOAD_ERROR);
                                // Returning false lets Glide go on with its normal error handling
                                // for the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                getQrCodeImageView().setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
                                // Returning false lets Glide set the drawable into the QR view
                                // itself.
                                return false;
                            }
                        })
                        .into(getQrCodeImageView());
            } else {
                Bitmap bitmap = ZXingUtil.createQRCode(url, SizeUtils.dp2px(getContext(), 70));
                getQrCodeImageView().setImageBitmap(bitmap);
                getQrCodeImageView().setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
            }
        }
    }

    /**
     * Both show and hide fetch the view through createLoadingView and ignore a null result.
     */
    public void showTemplateLoading() {
        View loadingView = createLoadingView();
        if (null != loadingView) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideTemplateLoading() {
        View loadingView = createLoadingView();
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Each tick either stops, hiding the loading dialog and the loading view, or counts itself and
     * re-posts after one second. It stops when isIvComplete is true or after 15 unfinished ticks.
     * For example, if a view never reports, ticks 1 to 15 stay pending and tick 16 hides the
     * loading anyway.
     */
    private class CheckIvCompleteHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_CHECK_IV_COMPLETE) {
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
                    return;
                }
                mCurrentLoadCount++;
                mCheckIvCompleteHandle.sendEmptyMessageDelayed(MSG_WHAT_CHECK_IV_COMPLETE, 1000);
            }
        }
    }

    /**
     * Maps house state codes "0" to "3" to fixed display labels; null, empty or any other code
     * gives an empty string.
     */
    public String getHouseState(String houseState) {
        if (TextUtils.isEmpty(houseState)) return "";
        switch (houseState) {
            case "0":
                return "全部";
            case "1":
                return "在售";
            case "2":
                return "已售";
            case "3":
                return "草稿";
            default:
                return "";
        }
    }
}
