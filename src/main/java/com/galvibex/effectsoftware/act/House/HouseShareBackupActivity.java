/*
 * Builds a share poster for one property listing. The user picks one of three poster layouts,
 * cycles through the listing's pictures, and then either saves the chosen layout as an image or
 * shares it to the WeChat timeline. initView reads the listing from the intent and fills the first
 * layout. It then starts a picture-list request and a QR-code request through the presenter, and
 * the callbacks fill mpiclist and fileurl. The click handlers share currentChoose, mpicindex and
 * mScrollView, so the layout tapped last decides which view receives picture changes and which
 * scroll view is captured on save or share.
 */
package com.galvibex.effectsoftware.act.House;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.data.contract.ShareContract;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.request.BoroughPicUrlListRequest;
import com.galvibex.effectsoftware.data.request.OperQrCodeBuildingRequest;
import com.galvibex.effectsoftware.data.response.BoroughPicUrlList;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.CommonUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseSharedMonents1View;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseSharedMonents2View;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseSharedMonents3View;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseSharedStep2BottomDialogView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public  class HouseShareBackupActivity extends AbsTemplateActivity<ShareContract.ShareIView, SharePresent> implements ShareContract.ShareIView {
    /**
     * Intent extra key under which launchIntent stores the listing and initView reads it back.
     */
    private static final String KEY_NEW_LIST_INFO = "KEY_NEW_LIST_INFO";

    @BindView(R.id.iv_thumb)
    ImageView ivThumb;//楼盘图片

    @BindView(R.id.tv_switch_img)
    TextView tvSwitchImg;//切换图片
    @BindView(R.id.iv_poster_type1_shade)
    ImageView ivPosterType1Shade;

    @BindView(R.id.cb_poster_type1)
    RadioButton cbPosterType1;
    @BindView(R.id.layout_poster_type1)
    RelativeLayout layoutPosterType1;

    @BindView(R.id.iv_poster_type2_shade)
    ImageView ivPosterType2Shade;

    @BindView(R.id.cb_poster_type2)
    RadioButton cbPosterType2;
    @BindView(R.id.layout_poster_type2)
    RelativeLayout layoutPosterType2;

    @BindView(R.id.iv_poster_type3_shade)
    ImageView ivPosterType3Shade;


    @BindView(R.id.cb_poster_type3)
    RadioButton cbPosterType3;
    @BindView(R.id.layout_poster_type3)
    RelativeLayout layoutPosterType3;

    @BindView(R.id.sm1)
    HouseSharedMonents1View sm1;
    /**
     * Field sm2 is bound to R.id.sm3 with type HouseSharedMonents3View, and field sm3 to R.id.sm2;
     * the poster-type 2 handler drives sm2 and the type 3 handler drives sm3.
     */
    @BindView(R.id.sm3)
    HouseSharedMonents3View sm2;
    @BindView(R.id.sm2)
    HouseSharedMonents2View sm3;
    /**
     * Listing taken from the intent; its id keys both network requests and the share path, and its
     * boroughThumb seeds the picture list.
     */
    private HouseListItem houseListItem;
    /**
     * Position in mpiclist of the picture on show, shared by all three layouts so switching
     * layouts keeps the same picture.
     */
    private int mpicindex=0;
    /**
     * Picture URLs to cycle through: the listing thumbnail, added in initView, plus the URLs
     * returned by the picture-list request.
     */
    private List<String> mpiclist=new ArrayList<>();
    /**
     * QR-code URL from the presenter; it stays empty until onShareActionSuccessful sets it, and it
     * is read when layouts 2 and 3 are first set up.
     */
    private String fileurl="";
    /**
     * Selected layout, 1 to 3; the switch-image handler uses it to pick the view to update.
     */
    private int currentChoose=1;
    /**
     * Scroll view of the selected layout, captured into a bitmap on save or share.
     */
    private ScrollView mScrollView;

    /**
     * The listing goes in as a Serializable extra, which initView reads back with
     * getSerializableExtra under the same key.
     */
    public static Intent launchIntent(Context context, HouseListItem houseListItem) {
        Intent intent = new Intent(context, HouseShareBackupActivity.class);
        intent.putExtra(KEY_NEW_LIST_INFO, houseListItem);
        return intent;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_house_share_moments_backup;
    }

    /**
     * Delay in ms before finishing after a share: 3000 until any poster layout is tapped, after
     * which each layout handler sets it to 2000.
     */
    private long delaymill=3000;
    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The listing must have been supplied through launchIntent, because houseListItem is
        // dereferenced below without a null check.
        if (intent != null) {
            houseListItem = (HouseListItem) intent.getSerializableExtra(KEY_NEW_LIST_INFO);
        }

        sm1.initdata(this, houseListItem);
        mScrollView=sm1.getScrollView();
        // The picture-list request is issued before the thumbnail is added on the next line; the
        // response handler skips entries equal to the thumbnail so it is not listed twice.
        doBoroughPicUrlListRequest();

        mpiclist.add(houseListItem.boroughThumb);
        tvSwitchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With only the thumbnail present there is nothing to cycle, so a toast is shown
                // and the index stays as it is.
                if (mpiclist.size() == 1) {
                    ToastUtil.showMidleToast("无图可换啦！");
                    return;
                }
                // Advance and wrap: with 3 pictures, index 2 becomes 3, which is >= size, so it
                // goes back to 0.
                mpicindex++;
                if (mpicindex>=mpiclist.size()){
                    mpicindex=0;
                }
                switch(currentChoose){
                    case 1:
                        sm1.changePic(mpiclist.get(mpicindex));
                        break;
                    case 2:
                        sm2.changePic(mpiclist.get(mpicindex));
                        break;
                    case 3:
                        sm3.changePic(mpiclist.get(mpicindex));
                        break;
                }
            }
        });
        layoutPosterType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Layout 1 was filled in initView, so unlike layouts 2 and 3 it needs no one-time
                // setup; the shared picture index is reapplied so it matches what the other
                // layouts showed.
                currentChoose=1;
                delaymill=2000;
                mScrollView=sm1.getScrollView();
                cbPosterType1.setChecked(true);
                cbPosterType2.setChecked(false);
                cbPosterType3.setChecked(false);
                ivPosterType1Shade.setVisibility(View.VISIBLE);
                ivPosterType2Shade.setVisibility(View.GONE);
                ivPosterType3Shade.setVisibility(View.GONE);
                sm1.changePic(mpiclist.get(mpicindex));
            }
        });

        layoutPosterType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view tag acts as a done-once flag. The first tap fills sm2 with the listing
                // and the QR URL known at that moment, and the tag is then set to 2 so later taps
                // skip this step. A QR URL that arrives after that first tap is not pushed into
                // sm2.
                if (layoutPosterType2.getTag() == null || !String.valueOf(2).equals(layoutPosterType2.getTag().toString())) {
                    sm2.initdata(HouseShareBackupActivity.this, houseListItem);
                    sm2.changeQrcode(fileurl,false);
                }
                delaymill=2000;
                mScrollView=sm2.getScrollView();
                layoutPosterType2.setTag(2);
                currentChoose=2;
                cbPosterType1.setChecked(false);
                cbPosterType2.setChecked(true);
                cbPosterType3.setChecked(false);
                ivPosterType1Shade.setVisibility(View.GONE);
                ivPosterType2Shade.setVisibility(View.VISIBLE);
                ivPosterType3Shade.setVisibility(View.GONE);
                sm2.changePic(mpiclist.get(mpicindex));
            }
        });

        layoutPosterType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same done-once tag check as layout 2, using tag 3 to fill sm3 a single time.
                if (layoutPosterType3.getTag() == null || !String.valueOf(3).equals(layoutPosterType3.getTag().toString())) {
                    sm3.initdata(HouseShareBackupActivity.this, houseListItem);
                    sm3.changeQrcode(fileurl,false);
                }
                delaymill=2000;
                mScrollView=sm3.getScrollView();
                layoutPosterType3.setTag(3);
                currentChoose=3;
                cbPosterType1.setChecked(false);
                cbPosterType2.setChecked(false);
                cbPosterType3.setChecked(true);
                ivPosterType1Shade.setVisibility(View.GONE);
                ivPosterType2Shade.setVisibility(View.GONE);
                ivPosterType3Shade.setVisibility(View.VISIBLE);
                sm3.changePic(mpiclist.get(mpicindex));
            }
        });
        initShareCard();


    }

    /**
     * Fetches the listing's extra picture URLs and appends them to mpiclist; errors are ignored,
     * which leaves only the thumbnail to cycle.
     */
    private void doBoroughPicUrlListRequest() {
        BoroughPicUrlListRequest boroughPicUrlListRequest=new BoroughPicUrlListRequest();
        boroughPicUrlListRequest.setId(houseListItem.id);
        ESRetrofitWrapper.getInstance().boroughPicUrlList(boroughPicUrlListRequest).subscribe(new Subscriber<BoroughPicUrlList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BoroughPicUrlList boroughPicUrlList) {
                for(int j=0;j<boroughPicUrlList.getData().size();j++){
                    // Each URL is compared with the thumbnail; with a null thumbnail every entry
                    // is added.
                    if (houseListItem.boroughThumb == null || !houseListItem.boroughThumb.equals(boroughPicUrlList.getData().get(j))){
                        mpiclist.add(boroughPicUrlList.getData().get(j));
                    }
                }
            }
        });
    }

    /**
     * Attaches this view to the presenter, shows the loading dialog and asks for a QR code for the
     * listing's share path. The result arrives in onShareActionSuccessful or onShareActionfail,
     * and onFailed and onComplete close the dialog.
     */
    private void initShareCard() {
        mPresenter.onAttach(this);
        showLoadDialog();
        OperQrCodeBuildingRequest shareBuildingReq = new OperQrCodeBuildingRequest();
        shareBuildingReq.path = ShareUtils.getShareBuilding(houseListItem.id);
        mPresenter.loadOperQrCode(shareBuildingReq);
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected SharePresent createPresenter() {
        return new SharePresent();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Listeners are installed only when the title-bar helper is a CommonTitleBarHelp: back
        // closes the screen and the right button opens the search screen.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View backImageView) {
                    finish();
                }
            });

            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("选择海报");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View rightlikImageView) {
                    Intent intent = SearchActivity.launchIntent(HouseShareBackupActivity.this, "VALUE_SEARCH_COME_TYPE_NEW");
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void onFailed(String requestCode, String code, String msg) {
        hideLoadDialog();
    }

    @Override
    public void onStartLoading(String requestCode) {

    }

    @Override
    public void onComplete(String requestCode) {
        hideLoadDialog();
    }

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo model) {
        hideLoadDialog();
        fileurl=model.fileUrl;
        initDefault(model.fileUrl);
        sm1.changePic(mpiclist.get(mpicindex));

    }

    @Override
    public void onShareActionfail(String requestCode, String msg) {
        initDefault("");
    }

    /**
     * Only layout 1 receives the QR here, with the flag true; layouts 2 and 3 receive it with
     * false when first selected.
     */
    private void initDefault(String qrcode) {
        sm1.changeQrcode(qrcode,true);

    }
    private final int REQUEST_SDCARD__CODE = 1002;


    /**
     * Handles the save and share buttons. Without write-storage permission it requests that
     * permission and returns, so the tap is not carried out and the user must tap again after
     * granting. A refusal closes the screen in onRequestPermissionsResult.
     */
    @OnClick({R.id.tv_save, R.id.tv_share_mont})
    public void onClick(View view) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_SDCARD__CODE);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_save:
                if (houseListItem==null){
                    return;
                }
                // Captures the selected layout's scroll view with the flag true and no listener,
                // then closes the screen 2000 ms later.
                ShareUtils.createBitmap(mScrollView, true,0,null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },2000);
                break;
            case R.id.tv_share_mont:
                // Opens the second-step bottom sheet; the selected layout is captured and sent
                // only when the sheet reports the moments choice.
                HouseSharedStep2BottomDialogView sharedStep2BottomDialogView = new HouseSharedStep2BottomDialogView(getContext(), houseListItem);
                new XPopup.Builder(getContext()).asCustom(sharedStep2BottomDialogView).show();
                sharedStep2BottomDialogView.setSharedToMonentsListener(new HouseSharedStep2BottomDialogView.SharedToMonentsListener() {
                    @Override
                    public void onShareToWxMonentstep2() {
                        ShareUtils.createBitmap(mScrollView, false,2,new ShareUtils.SharedToWxMomentListener() {
                            @Override
                            public void onShareToWxMoment(String path) {
                                // Builds a timeline request whose media is an image object made
                                // from ShareUtils.userCardPrewToBmp; the mini-program object
                                // passed to the WXMediaMessage constructor is replaced when
                                // mediaObject is assigned.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                                WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(ShareUtils.getShareBuilding(houseListItem.id));
                                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                Bitmap bmp = ShareUtils.userCardPrewToBmp(false);
                                WXImageObject imgObj = new WXImageObject(bmp);
                                msg.mediaObject = imgObj;
                                bmp.recycle();
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = ShareUtils.buildTransaction("img");
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                msgApi.sendReq(req);
                                // Closes the screen after delaymill: 3000 ms if no layout was
                                // tapped, otherwise 2000 ms.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, delaymill);
                            }
                        });

                    }
                });
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Hides the loading dialog and, 800 ms later, draws the given scroll view into ivThumb through
     * getBitmapByView.
     */
    public void changeivThumb(final ScrollView scrollView) {
        hideLoadDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    ivThumb.setImageBitmap(getBitmapByView(scrollView));
            }
        }, 800);

    }

    /**
     * Renders the whole scroll content, not just the visible part, by taking the height as the sum
     * of the children's heights. RGB_565 uses 2 bytes per pixel with no alpha, so a 1080-wide view
     * with 3000 px of content needs 1080 × 3000 × 2 = 6,480,000 bytes. A zero width or height
     * makes Bitmap.createBitmap throw IllegalArgumentException, so the view must already be laid
     * out.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView
                .getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request from onClick is handled here: if
        // CommonUtils.isAllPermissionGranted reports a refusal, a toast is shown and the screen
        // closes.
        if (requestCode == REQUEST_SDCARD__CODE) {
            boolean isGranted = CommonUtils.isAllPermissionGranted(grantResults);
            if (!isGranted) {
                ToastUtil.showMidleToast("授权外部存储权限失败!");
                finish();
            }
        }
    }
}
