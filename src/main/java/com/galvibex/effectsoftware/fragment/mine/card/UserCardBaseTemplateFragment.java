/*
 * Shared base for the user business-card fragments. It reads the card data from the arguments,
 * shows a loading view, asks SharePresent for a share QR code, and puts the result into the QR
 * ImageView that the subclass supplies. That result is either a downloaded image or a QR bitmap
 * made on the device. Load state is kept as a string tag on that ImageView. CheckIvCompleteHandle
 * polls the tag once a second and hides the loading view when the QR is done or failed, or after
 * MAX_LOAD_COUNT tries. Subclasses call super.initData first so that mUserMineInfo is set before
 * they fill their own views.
 */
package com.galvibex.effectsoftware.fragment.mine.card;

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
import com.galvibex.effectsoftware.data.contract.ShareContract;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.request.OperQrCodeBuildingRequest;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.utils.ShareUtils;

public abstract class UserCardBaseTemplateFragment extends AbsTemplateTitleBarFragment<ShareContract.ShareIView,SharePresent> implements ShareContract.ShareIView {
    /**
     * Bundle key under which the caller stores the Parcelable UserMineInfo; initData reads it back
     * from getArguments.
     */
    public static final String KEY_USER_CARD_INFO = "KEY_USER_CARD_INFO";

    /**
     * Stored on the QR image view under R.id.tag_image_view_load_image_status once Glide delivers
     * the image or the generated QR bitmap is set. isIvComplete reads this tag.
     */
    public static final String IV_LOAD_COMPLETE = "IV_LOAD_COMPLETE";

    /**
     * Set from Glide's failure callback. isIvComplete counts it as finished, so the loading view
     * is hidden after a failed image instead of waiting for the retry limit.
     */
    public static final String IV_LOAD_ERROR = "IV_LOAD_ERROR";//二维码图片加载失败时设置这个

    /**
     * Message code for the polling loop; handleMessage ignores any other code.
     */
    private static final int MSG_WHAT_CHECK_IV_COMPLETE = 1002;

    /**
     * Retry limit for polling. Each check is one second apart, so a QR that never finishes is
     * given up on at the sixteenth check, about sixteen seconds after initShareCard. Checks seeing
     * counts 0 to 14 each add one, and the check that sees 15 hides the loading view.
     */
    public static final int MAX_LOAD_COUNT = 15;

    /**
     * Card data from the arguments. It stays null when there are no arguments; then initQrCode
     * does nothing and subclasses skip filling their views.
     */
    protected UserMineInfo mUserMineInfo;

    /**
     * The no-argument Handler constructor ties it to the Looper of the thread that builds the
     * fragment. onDetach sets it to null, so it must not be used after detach.
     */
    private CheckIvCompleteHandle mCheckIvCompleteHandle = new CheckIvCompleteHandle();

    /**
     * Number of polls done in the current wait. It is reset to 0 whenever the loading view is
     * hidden, so a later initShareCard starts a fresh count.
     */
    private int mCurrentLoadCount = 0;

    //模板获取数据
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without arguments, no card data is read, no QR request is sent and no poll is scheduled.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUserMineInfo = arguments.getParcelable(KEY_USER_CARD_INFO);
            initShareCard();
        }
    }

    @Override
    protected SharePresent createPresenter() {
        // Works with getIView, which hands this fragment over as the view side of the share
        // contract, so results come back to onShareActionSuccessful or onShareActionfail.
        return new SharePresent();
    }

    private void initShareCard() {
        // The loading view is shown before the request. The first poll runs one second later,
        // whether or not the presenter has answered yet.
        showTemplateLoading();
        OperQrCodeBuildingRequest operQrCodeBuildingRequest = new OperQrCodeBuildingRequest();
        operQrCodeBuildingRequest.path = ShareUtils.getSharecard();
        mPresenter.loadOperQrCode(operQrCodeBuildingRequest);
        mCheckIvCompleteHandle.sendEmptyMessageDelayed(MSG_WHAT_CHECK_IV_COMPLETE,1000);
    }

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo operQrCodeInfo) {
        // An empty fileUrl is handled inside initQrCode the same way as a failed request.
        initQrCode(operQrCodeInfo.fileUrl);
    }

    @Override
    public void onShareActionfail(String code, String msg) {
        // Empty content makes initQrCode fall back to mUserMineInfo.cardUrl, and then to a fixed
        // fallback address.
        initQrCode("");//返回分享二维码图片流地址，如果没有则取mUserMineInfo.cardUrl
    }
    /**
     * 设置二维码: 图片地址直接加载, 否则将内容生成二维码
     * @param content
     */
    public void initQrCode(String content) {
        // With no card data the tag is never set, so the poller keeps waiting until
        // MAX_LOAD_COUNT.
        if (mUserMineInfo != null) {
            if (TextUtils.isEmpty(content)) {
                if (TextUtils.isEmpty(mUserMineInfo.cardUrl)) {
                    content = "https://m.sample-card.example/";
                } else {
                    content = mUserMineInfo.cardUrl;
                }
            }
            //如果是图片地址, 直接加载显示
            if (content.startsWith("http") || content.startsWith("https")) {
                // Both callbacks return false, so Glide still does its normal handling of the
                // target after the status tag is written.
                Glide.with(getContext()).load(content).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        getQrImageView().setTag(R.id.tag_image_view_load_image_status, IV_LOAD_ERROR);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        getQrImageView().setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
                        return false;
                    }
                }).into(getQrImageView());

            } else {
                //将url 转换为二维码
                Bitmap qrBitmap = ZXingUtil.createQRCode(content, SizeUtils.dp2px(getContext(), 70));
                // The QR bitmap is made synchronously at 70 dp, converted to pixels. The tag is
                // set right after it, so the next poll sees completion.
                getQrImageView().setImageBitmap(qrBitmap);
                getQrImageView().setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
            }
        }
    }

    /**
     * 判断二维码是否加载完成
     * @return
     */
    public boolean isIvComplete() {
        // Both IV_LOAD_COMPLETE and IV_LOAD_ERROR count as finished. An unset tag (null) or any
        // other value means still loading.
        Object tag = getQrImageView().getTag(R.id.tag_image_view_load_image_status);
        if (tag instanceof String) {
            String tagStr = (String) tag;
            if (IV_LOAD_COMPLETE.equals(tagStr) || IV_LOAD_ERROR.equals(tagStr)) {//二维码获取失败时,QRCode 设置为 error 加载状态
                return true;
            }
        }
        return false;
    }

    /**
     * 判断二维码是否加载失败
     * @return
     */
    public boolean isAllComplete() {
        // Returns true only when the tag holds IV_LOAD_ERROR; a successful load returns false.
        Object tag = getQrImageView().getTag(R.id.tag_image_view_load_image_status);
        if (tag instanceof String) {
            String tagStr = (String) tag;
            //二维码获取失败时,QRCode 设置为 error 加载状态
            if (IV_LOAD_ERROR.equals(tagStr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Root view of the card layout, supplied by the subclass.
     */
    public abstract View getFragmentContainer();

    /**
     * Must return the bound view whenever initQrCode, the Glide callbacks or the poller run,
     * because each of them dereferences it.
     */
    public abstract ImageView getQrImageView();

    @Override
    protected ShareContract.ShareIView getIView() {
        return this;
    }

    /**
     * The presenter's loading callbacks do nothing here; the loading view is driven only by
     * showTemplateLoading and the poller.
     */
    @Override
    public void onStartLoading(String channel) {

    }

    @Override
    public void onComplete(String channel) {

    }

    @Override
    public void onFailed(String code, String msg, String channel) {

    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    public void showTemplateLoading() {
        // The subclasses shown return their existing bound loading view rather than building a new
        // one. A null result is ignored.
        View loadingView = createLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideTemplateLoading() {
        View loadingView = createLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the view that showTemplateLoading and hideTemplateLoading toggle; it may be null.
     */
    public abstract View createLoadingView();


    //定时检测二维码加载情况, 完成或超过最大次数后隐藏加载视图
    private class CheckIvCompleteHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_CHECK_IV_COMPLETE) {
                if (mCurrentLoadCount >= MAX_LOAD_COUNT) {//超过最大检测次数, 不再等待
                    hideTemplateLoading();
                    mCurrentLoadCount = 0;
                } else {
                    // Finished or failed both end the wait. Otherwise the count goes up by one and
                    // the same message is posted again one second later.
                    boolean isIvComplete = isIvComplete();
                    if (isIvComplete) {
                        hideTemplateLoading();
                        mCurrentLoadCount = 0;
                    } else {
                        mCurrentLoadCount++;
                        mCheckIvCompleteHandle.sendEmptyMessageDelayed(MSG_WHAT_CHECK_IV_COMPLETE,1000);
                    }
                }
            }
        }
    }
    @Override
    public void onDetach() {
        // Pending polls are removed before the field is nulled, so handleMessage cannot run after
        // detach.
        mCheckIvCompleteHandle.removeCallbacksAndMessages(null);
        mCheckIvCompleteHandle = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
