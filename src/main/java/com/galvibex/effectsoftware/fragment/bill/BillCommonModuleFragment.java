/*
 * Reads BillPageInfo and the source type from the arguments, lets the subclass fill its views,
 * then loads the poster and asks SharePresent for the agent's mini-program code. Both images
 * record their outcome as a tag on their ImageView: loadImage and changeQrCode set
 * IV_LOAD_COMPLETE or IV_LOAD_ERROR, and isLoadFinished reads the tag back. The code request ends
 * in onShareActionSuccessful or onShareActionfail, and both go through changeQrCode, so success
 * and failure each lead to a final tag. Without BillPageInfo nothing is loaded and isIvComplete
 * stays false.
 */
package com.galvibex.effectsoftware.fragment.bill;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.JsonUtils;
import com.norvoTro.utils.SizeUtils;
import com.norvoTro.utils.zxing.ZXingUtil;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.bill.NewBillPageDetailActivity;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.ShareContract;
import com.galvibex.effectsoftware.data.entity.ShareMiniProgram.PosterParameter;
import com.galvibex.effectsoftware.data.entity.bill.BillPageInfo;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.request.OperQrCodeBuildingRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.utils.ShareUtils;

/**
 * 海报模板基础页面：显示海报图片和经纪人信息，并生成经纪人的小程序码。
 * 子类提供布局和视图；createContainerView() 是被截图保存/分享的区域，
 * isIvComplete() 在海报图和二维码都加载结束（成功或失败）后返回 true。
 */
public abstract class BillCommonModuleFragment extends AbsTemplateTitleBarFragment<ShareContract.ShareIView, SharePresent>
        implements ShareContract.ShareIView {

    /**
     * Values stored under tag_image_view_load_image_status; isLoadFinished treats either one as
     * finished.
     */
    public static final String IV_LOAD_COMPLETE = "IV_LOAD_COMPLETE";
    public static final String IV_LOAD_ERROR = "IV_LOAD_ERROR";
    /**
     * 来自百科的海报，二维码指向百科详情；其余来源指向经纪人名片
     */
    public static final String VALUE_COMMON_FROM_TYPE_WIKI = "VALUE_COMMON_FROM_TYPE_WIKI";

    protected BillPageInfo mBillPageInfo;
    protected String mFromType;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keys are the ones defined on NewBillPageDetailActivity.
            mBillPageInfo = bundle.getParcelable(NewBillPageDetailActivity.KEY_BILL_PAGE_INFO);
            mFromType = bundle.getString(NewBillPageDetailActivity.KEY_BILL_PAGE_FROM_TYPE);
        }
        // With no page info the views stay unfilled and no request is sent, and isIvComplete then
        // returns false.
        if (mBillPageInfo == null) {
            return;
        }
        // The subclass fills its text first, and the two image loads follow.
        initModuleView();
        loadImage(mBillPageInfo.posterUrl, getPosterImageView());
        initShareCard();
    }

    private void initShareCard() {
        OperQrCodeBuildingRequest request = new OperQrCodeBuildingRequest();
        // The wiki path is used only when posterParameter is present; an empty one falls back to
        // the card path.
        if (VALUE_COMMON_FROM_TYPE_WIKI.equals(mFromType) && !TextUtils.isEmpty(mBillPageInfo.posterParameter)) {
            request.path = ShareUtils.getBaiKeShareBuilding(JsonUtils.gsonToBean(mBillPageInfo.posterParameter, PosterParameter.class));
        } else {
            request.path = ShareUtils.getSharecard();
        }
        request.isHyaline = true;
        // The code arrives in onShareActionSuccessful, or falls back in onShareActionfail.
        mPresenter.loadOperQrCode(request);
    }

    /**
     * 加载图片，并在 ImageView 上记录加载结果（供 isIvComplete 判断）
     */
    protected void loadImage(String url, final ImageView imageView) {
        // The old status is cleared first so a reused view does not report an earlier result as
        // finished.
        imageView.setTag(R.id.tag_image_view_load_image_status, null);
        // No URL or no context counts as a finished load with an error, so isIvComplete is not
        // held back.
        if (TextUtils.isEmpty(url) || getContext() == null) {
            imageView.setTag(R.id.tag_image_view_load_image_status, IV_LOAD_ERROR);
            return;
        }
        Glide.with(getContext()).load(url)
                .placeholder(R.mipmap.icon_default_image)
                .error(R.mipmap.icon_default_image)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setTag(R.id.tag_image_view_load_image_status, IV_LOAD_ERROR);
                        // Returning false from either listener method lets Glide go on to set the
                        // error image or the loaded drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * 显示二维码：空地址用经纪人名片地址代替；http 地址按图片加载，其它内容直接生成二维码
     */
    protected void changeQrCode(String url) {
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        // An empty code URL falls back to the agent's card URL when someone is logged in.
        if (TextUtils.isEmpty(url) && loginInfo != null) {
            url = loginInfo.cardUrl;
        }
        ImageView qrImageView = getQrImageView();
        if (TextUtils.isEmpty(url)) {
            qrImageView.setTag(R.id.tag_image_view_load_image_status, IV_LOAD_ERROR);
        } else if (url.startsWith("http")) {
            loadImage(url, qrImageView);
        } else {
            // Any other text is encoded as a QR code 70 dp wide and marked complete at once.
            Bitmap bitmap = ZXingUtil.createQRCode(url, SizeUtils.dp2px(getContext(), 70));
            qrImageView.setImageBitmap(bitmap);
            qrImageView.setTag(R.id.tag_image_view_load_image_status, IV_LOAD_COMPLETE);
        }
    }

    private boolean isLoadFinished(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        Object status = imageView.getTag(R.id.tag_image_view_load_image_status);
        // Null or any other tag means still loading.
        return IV_LOAD_COMPLETE.equals(status) || IV_LOAD_ERROR.equals(status);
    }

    /**
     * 海报图和二维码是否都已加载结束
     */
    public boolean isIvComplete() {
        // Page info is checked first because without it neither image was ever requested.
        return mBillPageInfo != null && isLoadFinished(getPosterImageView()) && isLoadFinished(getQrImageView());
    }

    /**
     * 被截图保存/分享的区域
     */
    public abstract View createContainerView();

    /**
     * 填充模板的文字信息（海报名称、经纪人信息等），mBillPageInfo 不为空
     */
    protected abstract void initModuleView();

    protected abstract ImageView getPosterImageView();

    protected abstract ImageView getQrImageView();

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo operQrCodeInfo) {
        // A null result is handled like a failure.
        changeQrCode(operQrCodeInfo == null ? "" : operQrCodeInfo.fileUrl);
    }

    @Override
    public void onShareActionfail(String errorCode, String errorMsg) {
        // An empty URL makes changeQrCode fall back to the card URL or mark an error.
        changeQrCode("");
    }

    @Override
    public void onStartLoading(String channel) {
    }

    @Override
    public void onComplete(String channel) {
    }

    @Override
    public void onFailed(String code, String message, String channel) {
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
