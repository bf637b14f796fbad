/*
 * Displays a poster: it loads a background image from a URL, places a QR code at a position stored
 * in the poster data, and lets the user save the composed layout or send it as a picture to the
 * timeline or a chat through the opensdk IWXAPI. initData reads the Intent extras and parses the
 * coordinate string into mCoordinateMap. It then loads the background and, for two from-type
 * values, asks SharePresent for a QR code. The presenter's success or fail callback places the QR
 * ImageView through putImageView and initQrCode. mIsQrCodeFinish becomes true once a QR image is
 * shown, and the title-bar save and share actions check it. A CountDownHandle message hides the
 * loading dialog after 15 seconds if nothing else has hidden it.
 */
package com.galvibex.effectsoftware.act.bill;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.imageloader.CommonImageLoader;
import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.titlebar.AbsTitleBarHelp;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.helpImp.HouseShareTitleBar;
import com.norvoTro.titlebar.listener.TitleBarLeftClickListener;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.JsonUtils;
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
import com.galvibex.effectsoftware.data.entity.ShareMiniProgram.PosterParameter;
import com.galvibex.effectsoftware.data.entity.bill.BillPageInfo;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.request.OperQrCodeBuildingRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.NewsPosterBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The class is its own ShareIView and returns this from getIView, so the presenter's results
 * arrive on onShareActionSuccessful and onShareActionfail below.
 */
@Deprecated
public class BillPageDetailActivity extends AbsTemplateActivity<ShareContract.ShareIView, SharePresent> implements ShareContract.ShareIView {

    @BindView(R.id.layout_act_bill_page_container)
    RelativeLayout mRlBillPageContainer;
    @BindView(R.id.act_bill_page_detail_tv_name)
    TextView        mTvBillPageName;
    @BindView(R.id.act_bill_page_detail_iv_bg)
    ImageView       mIvBillPageBg;

    /**
     * Extra keys written by startActivity and read back in initData.
     */
    public static final String KEY_BILL_PAGE_INFO      = "KEY_BILL_PAGE_INFO";
    public static final String KEY_BILL_PAGE_TITLE     = "KEY_BILL_PAGE_TITLE";
    public static final String KEY_BILL_PAGE_FROM_TYPE = "KEY_BILL_PAGE_FROM_TYPE";

    /**
     * Keys into mCoordinateMap, not Intent extras.
     */
    public static final String KEY_COORDINATE_X = "KEY_COORDINATE_X";
    public static final String KEY_COORDINATE_Y = "KEY_COORDINATE_Y";

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Holds at most two entries, X and Y, as percentages of the container size. It stays empty
     * when the poster has no coordinate, and then both share callbacks hide the dialog and place
     * no QR image.
     */
    private Map<String, Float> mCoordinateMap;

    private BillPageInfo mBillPageInfo;
    private String       mBillPageTitle;
    private String       mFromType;
    private CountDownHandle mCountDownHandle;

    /**
     * 15000 ms: after this delay CountDownHandle hides the loading dialog that initShareCard
     * showed, whatever the request's outcome.
     */
    private static final int    MSG_POST_TIME_GAP = 1000 * 15;
    /**
     * Message code posted by initShareCard and matched in CountDownHandle.handleMessage.
     */
    private static final int    MSG_WHAT          = 1003;
    /**
     * Request code used by every storage permission prompt in this class.
     */
    private static final int REQUEST_SDCARD_CODE   = 1001;

    /**
     * initTitleBar sets at most one of these two, depending on the helper type in
     * mAbsTitleBarHelp; initData sets the title on whichever is non-null.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;
    private HouseShareTitleBar mHouseShareTitleBar;

    /**
     * False until initQrCode shows a QR image; putImageView resets it to false at the start of
     * each placement.
     */
    private boolean mIsQrCodeFinish;

    /**
     * Builds the Intent but does not start it, so the caller must pass it on. BillPageInfo goes in
     * as a Parcelable, and fromType decides which QR request initData makes, if any.
     */
    public static Intent startActivity(Context context, BillPageInfo billPageInfo, String title, String fromType) {
        Intent intent = new Intent(context, BillPageDetailActivity.class);
        intent.putExtra(KEY_BILL_PAGE_INFO, billPageInfo);
        intent.putExtra(KEY_BILL_PAGE_TITLE, title);
        intent.putExtra(KEY_BILL_PAGE_FROM_TYPE, fromType);
        return intent;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_bill_page_detail;
    }

    @Override
    protected ShareContract.ShareIView getIView() {
        return this;
    }

    @Override
    protected SharePresent createPresenter() {
        return new SharePresent();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mBillPageInfo = intent.getParcelableExtra(KEY_BILL_PAGE_INFO);
            mBillPageTitle = intent.getStringExtra(KEY_BILL_PAGE_TITLE);
            mFromType = intent.getStringExtra(KEY_BILL_PAGE_FROM_TYPE);
        }
        if (mBillPageInfo != null) {
            mTvBillPageName.setText(mBillPageInfo.posterName);
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.setTitle(mBillPageTitle);
        }
        if (mHouseShareTitleBar != null) {
            mHouseShareTitleBar.setTitle(mBillPageTitle);
        }
        // The handler must exist before initShareCard posts its timeout message to it.
        mCountDownHandle = new CountDownHandle();
        // Coordinates are parsed before either share request goes out, because both result
        // callbacks read mCoordinateMap.
        initCoordinate();
        initBackground();
        // Only the wiki type shows a loading dialog with a timeout. The strive type requests a QR
        // code without either. Any other value requests none, so mIsQrCodeFinish stays false and
        // the title-bar actions only show the error toast.
        if ("VALUE_COMMON_FROM_TYPE_WIKI".equals(mFromType)) {
            initShareCard();
        }else if ("VALUE_COMMON_FROM_TYPE_STRIVE".equals(mFromType)) {
            initShareMineCard();
        }
    }

    /**
     * When posterUrl is null or empty nothing is loaded and the ImageView keeps what the layout
     * gave it.
     */
    private void initBackground() {
        if (mBillPageInfo != null) {
            String bgUrl = mBillPageInfo.posterUrl;
            if (!TextUtils.isEmpty(bgUrl)) {
                CommonImageLoader.getInstance().load(bgUrl).into(mIvBillPageBg);
            }
        }
    }

    /**
     * Expects coordinate as "x,y": for example, "50,80" gives X=50.0 and Y=80.0. A text with no
     * comma throws ArrayIndexOutOfBoundsException, and a non-numeric part makes Float.valueOf
     * throw NumberFormatException. The map is created even when there is no coordinate, so the
     * callbacks read an empty map rather than null.
     */
    private void initCoordinate() {
        mCoordinateMap = new HashMap<>();
        if (mBillPageInfo != null) {
            String coordinate = mBillPageInfo.coordinate;
            if (!TextUtils.isEmpty(coordinate)) {
                String[] coordinate_arr = coordinate.split(",");
                mCoordinateMap.put(KEY_COORDINATE_X, Float.valueOf(coordinate_arr[0]));
                mCoordinateMap.put(KEY_COORDINATE_Y, Float.valueOf(coordinate_arr[1]));
            }
        }
    }

    @Override
    public int getTitleBarLayoutRes() {
        return AbsTitleBarHelp.DEFAULT_HOUSE_SHARE_TITLE_BAR;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The branch taken depends on the helper type that the base class built from
        // getTitleBarLayoutRes. Both branches close the activity on the left button.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
            mCommonTitleBarHelp.setTitle("海报");
        } else if (mAbsTitleBarHelp instanceof HouseShareTitleBar) {
            mHouseShareTitleBar = (HouseShareTitleBar) mAbsTitleBarHelp;
            mHouseShareTitleBar.setOnLeftClickListener(new TitleBarLeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
            // Follows the same save flow as the bottom save button, but only when mIsQrCodeFinish
            // is true, so a poster without its QR image is not saved. The activity finishes one
            // second after createBitmap is called.
            mHouseShareTitleBar.setTitleBarDownloadClickListener(new HouseShareTitleBar.TitleBarDownloadClickListener() {
                @Override
                public void onTitleBarDownload(View v) {
                    // && binds tighter than ||, so at any SDK level a missing
                    // WRITE_EXTERNAL_STORAGE grant makes the second test true and prompts for it.
                    // Only when the permission is granted does the click go on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BillPageDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SDCARD_CODE);
                    } else {
                        if (mIsQrCodeFinish) {
                            if (mBillPageInfo == null) {
                                return;
                            }
                            //生成图片并保存
                            ShareUtils.createBitmap(mRlBillPageContainer, true, 0, null);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        } else {
                            ToastUtil.showMidleToast(getResources().getString(R.string.str_act_template_error_msg));
                        }
                    }
                }
            });
            // Opens the bottom sheet that chooses timeline or chat, and only once the QR image is
            // in place.
            mHouseShareTitleBar.setTitleBarShareClickListener(new HouseShareTitleBar.TitleBarShareClickListener() {
                @Override
                public void onTitleBarShare(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(BillPageDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SDCARD_CODE);
                    } else {
                        if (mIsQrCodeFinish) {
                            doShareWxMoment();
                        } else {
                            ToastUtil.showMidleToast(getResources().getString(R.string.str_act_template_error_msg));
                        }
                    }
                }
            });
            mHouseShareTitleBar.setTitle("海报");
        }
    }

    /**
     * The generated ViewBinding wires both bottom buttons here. Unlike the title-bar actions, this
     * method does not read mIsQrCodeFinish.
     */
    @OnClick({R.id.act_bill_page_share_tv_save, R.id.act_bill_page_share_tv_wx_moment})
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SDCARD_CODE);
        } else {
            switch (view.getId()) {
                case R.id.act_bill_page_share_tv_save:
                    if (mBillPageInfo == null) {
                        return;
                    }
                    //生成图片并保存
                    ShareUtils.createBitmap(mRlBillPageContainer, true, 0, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                    break;
                case R.id.act_bill_page_share_tv_wx_moment:
                    // Renders the container into a cached bitmap. In the callback it sends the
                    // bitmap from userCardPrewToBmp as an image to the timeline scene. Exceptions
                    // are printed, and only a send that did not throw finishes the activity, 3
                    // seconds later.
                    ShareUtils.createCacheBitmap(mRlBillPageContainer, false, 2, new ShareUtils.SharedToWxMomentListener() {
                        @Override
                        public void onShareToWxMoment(String imgPath) {
                            try {
                                IWXAPI mWxApi = WXAPIFactory.createWXAPI(getContext(), WX_APP_ID);
                                Bitmap bitmap = ShareUtils.userCardPrewToBmp(false);
                                WXImageObject imgObj = new WXImageObject(bitmap);
                                WXMediaMessage msg = new WXMediaMessage();
                                msg.mediaObject = imgObj;
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // This path tags the request with buildTransaction("img"), while
                                // doShareToWxMoment builds its transaction from the poster id.
                                req.transaction = ShareUtils.buildTransaction("img");
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                mWxApi.sendReq(req);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 3000);
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Shows the loading dialog and arms the 15 s timeout before sending the request, so the dialog
     * closes even if no callback arrives. The posterParameter JSON is parsed into PosterParameter
     * and turned into the page path for the QR code. mBillPageInfo is read here without a null
     * check.
     */
    private void initShareCard() {
        showLoadDialog();
        mCountDownHandle.sendEmptyMessageDelayed(MSG_WHAT, MSG_POST_TIME_GAP);
        OperQrCodeBuildingRequest request = new OperQrCodeBuildingRequest();
        PosterParameter posterParameter = JsonUtils.gsonToBean(mBillPageInfo.posterParameter, PosterParameter.class);
        request.path = ShareUtils.getBaiKeShareBuilding(posterParameter);
        request.isHyaline = true;
        mPresenter.loadOperQrCode(request);
    }

    /**
     * Requests a QR code for the fixed path from ShareUtils.getSharecard, which does not depend on
     * the poster data. It shows no loading dialog and arms no timeout.
     */
    private void initShareMineCard() {
        OperQrCodeBuildingRequest request = new OperQrCodeBuildingRequest();
        request.path = ShareUtils.getSharecard();
        request.isHyaline = true;
        mPresenter.loadOperQrCode(request);
    }

    /**
     * Centres a 55 dp square on the percentage point, measured from the container's left and
     * bottom edges, using the width and height in its LayoutParams. Example: a 1080×1920 px
     * container, X=50, Y=10 and width 165 px give leftMargin = 540 − 82 = 458 and bottomMargin =
     * 192 − 82 = 110.
     */
    private void putImageView(RelativeLayout parent, float coordinate_x_percent, float coordinate_y_percent, String fileUrl) {
        // Cleared first so the title-bar actions stay blocked until initQrCode reports an image.
        mIsQrCodeFinish = false;
        // Without a container the dialog is hidden here, because initQrCode, which hides it
        // otherwise, is never reached.
        if (parent == null) {
            hideLoadDialog();
            return;
        }
        ImageView iv = new ImageView(this);
        iv.setBackgroundResource(R.drawable.shape_bill_qr_code_round_bg);
        int padding = SizeUtils.dp2px(BillPageDetailActivity.this, 5);
        iv.setPadding(padding, padding, padding, padding);
        int parentWidth = parent.getLayoutParams().width;
        int parentHeight = parent.getLayoutParams().height;
        // For a URL the image loads asynchronously, so it may arrive after addView below.
        initQrCode(fileUrl, iv);
        int width = SizeUtils.dp2px(this, 55);
        int height = SizeUtils.dp2px(this, 55);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        int x = (int) ((parentWidth * coordinate_x_percent) / 100 - (width / 2));
        int y = (int) ((parentHeight * coordinate_y_percent) / 100 - (height / 2));
        layoutParams.leftMargin = x;
        layoutParams.bottomMargin = y;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iv.setLayoutParams(layoutParams);
        parent.addView(iv);
    }

    /**
     * An empty or null qrPath falls back to the user's cardUrl, or to a fixed web address when
     * that is empty too. Text starting with "http" is loaded as an image by Glide, whose listener
     * hides the dialog and sets the flag true only on success. Any other text is encoded at once
     * by ZXingUtil into a 70 dp QR bitmap. With no cached LoginInfo nothing is loaded, nothing
     * here hides the dialog, and mIsQrCodeFinish stays false.
     */
    public void initQrCode(String qrPath, final ImageView imageView) {
        final LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        if (loginInfo != null) {
            if (TextUtils.isEmpty(qrPath)) {
                if (TextUtils.isEmpty(loginInfo.cardUrl)) {
                    qrPath = "https://m.poster-app.example/";
                } else {
                    qrPath = loginInfo.cardUrl;
                }
            }
            // Any "https" text also starts with "http", so the first test alone decides the
            // branch.
            if(qrPath.startsWith("http")||qrPath.startsWith("https")){
                Glide.with(getContext()).load(qrPath).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        hideLoadDialog();
                        mIsQrCodeFinish = false;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        hideLoadDialog();
                        mIsQrCodeFinish = true;
                        // Both callbacks return false, which leaves Glide to set the drawable or
                        // the error state on the target itself.
                        return false;
                    }
                }).into(imageView);
            }else{ //直接展示二维码
                hideLoadDialog();
                Bitmap qrCodeImg = ZXingUtil.createQRCode(qrPath , SizeUtils.dp2px(getContext(), 70));
                imageView.setImageBitmap(qrCodeImg);
                mIsQrCodeFinish = true;
            }
        }
    }

    /**
     * The presenter delivers the QR result here. fileUrl is passed on, and if it is empty or null
     * initQrCode falls back to the user's card URL.
     */
    @Override
    public void onShareActionSuccessful(OperQrCodeInfo operQrCodeInfo) {
        Float coordinateX = mCoordinateMap.get(KEY_COORDINATE_X);
        Float coordinateY = mCoordinateMap.get(KEY_COORDINATE_Y);
        if (coordinateX == null || coordinateY == null) {
            hideLoadDialog();
            return;
        }
        putImageView(mRlBillPageContainer, coordinateX, coordinateY, operQrCodeInfo.fileUrl);
    }

    /**
     * On failure the QR image is still placed, using an empty path, so initQrCode falls back to
     * cardUrl or the fixed address.
     */
    @Override
    public void onShareActionfail(String qrPath, String title) {
        Float coordinateX = mCoordinateMap.get(KEY_COORDINATE_X);
        Float coordinateY = mCoordinateMap.get(KEY_COORDINATE_Y);
        if (coordinateX == null || coordinateY == null) {
            hideLoadDialog();
            return;
        }
        putImageView(mRlBillPageContainer, coordinateX, coordinateY, "");
    }

    @Override
    public void onStartLoading(String message) {

    }

    @Override
    public void onComplete(String message) {

    }

    @Override
    public void onFailed(String code, String alert, String auditInfo) {

    }

    /**
     * Lets the user pick the timeline or a single chat in an XPopup bottom sheet. Each item
     * renders and sends the poster on its own.
     */
    private void doShareWxMoment() {
        NewsPosterBottomDialogView bottomDialogView = new NewsPosterBottomDialogView(getContext());
        bottomDialogView.setWXCircleistener(new NewsPosterBottomDialogView.IItemListener() {
            @Override
            public void onClickItem() {
                doShareToWxMoment();
            }
        });
        bottomDialogView.setWXFriendClickListener(new NewsPosterBottomDialogView.IItemListener() {
            @Override
            public void onClickItem() {
                doShareToWxFriend();
            }
        });
        new XPopup.Builder(getContext())
                .asCustom(bottomDialogView)
                .show();
    }

    private void doShareToWxMoment() {
        ShareUtils.createCacheBitmap(mRlBillPageContainer, false, 2, new ShareUtils.SharedToWxMomentListener() {
            @Override
            public void onShareToWxMoment(String imgPath) {
                try {
                    IWXAPI mWxApi = WXAPIFactory.createWXAPI(getContext(), WX_APP_ID);
                    Bitmap bitmap = ShareUtils.userCardPrewToBmp(false);
                    WXImageObject imgObj = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction joins the request type built from "206" with the poster id.
                    // mBillPageInfo is read here without a null check.
                    req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType("206"), String.valueOf(mBillPageInfo.id));
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    mWxApi.sendReq(req);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 3000);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Works like doShareToWxMoment except that the scene is WXSceneSession, which sends to a chat
     * rather than the timeline.
     */
    private void doShareToWxFriend() {
        ShareUtils.createCacheBitmap(mRlBillPageContainer, false, 2, new ShareUtils.SharedToWxMomentListener() {
            @Override
            public void onShareToWxMoment(String imgPath) {
                try {
                    IWXAPI mWxApi = WXAPIFactory.createWXAPI(getContext(), WX_APP_ID);
                    Bitmap bitmap = ShareUtils.userCardPrewToBmp(false);
                    WXImageObject imgObj = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType("206"), String.valueOf(mBillPageInfo.id));
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    mWxApi.sendReq(req);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 3000);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes any pending timeout message so CountDownHandle does not run after destruction, and
     * hides the dialog in case a load is still running.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownHandle != null) {
            mCountDownHandle.removeCallbacksAndMessages(null);
            mCountDownHandle = null;
        }
        hideLoadDialog();
        super.onDestroy();
    }

    @Override
    protected void initView() {

    }

    /**
     * An inner Handler bound to the looper of the thread that creates it, the UI thread in
     * initData. Its only job is to hide the dialog when MSG_WHAT fires.
     */
    private class CountDownHandle extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WHAT:
                    hideLoadDialog();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
