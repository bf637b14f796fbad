/*
 * Builds a poster-sharing screen for one second-hand house. The house bean from the launch intent
 * seeds a picture list with its cover URL, and a server request then adds more picture URLs. Only
 * after that request answers are the template thumbnails (RecyclerView) and the matching poster
 * pages (ViewPager) created. Both lists use the same order and picture-count thresholds, so
 * thumbnail position i always selects page i. The title bar's download and share actions first
 * need the external storage permission and a current page whose isAllComplete() is true; they then
 * render that page to an image and either save it or send it to WeChat.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melvetix.utils.SoftInputUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.HouseShareTitleBar;
import com.norvoTro.titlebar.listener.TitleBarLeftClickListener;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.common.CommonShareRvAdapter;
import com.galvibex.effectsoftware.adapter.viewpager.CommonShareVpAdapter;
import com.galvibex.effectsoftware.data.contract.ShareContract;
import com.galvibex.effectsoftware.data.entity.house.HouseShareRvItem;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.request.BoroughEsfPicUrlListRequest;
import com.galvibex.effectsoftware.data.response.BorougEsfhPicUrlList;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.fragment.house.SecondHouseShareCommonFragment;
import com.galvibex.effectsoftware.fragment.house.SecondHouseSharedTemplate1Fragment;
import com.galvibex.effectsoftware.fragment.house.SecondHouseSharedTemplate2Fragment;
import com.galvibex.effectsoftware.fragment.house.SecondHouseSharedTemplate3Fragment;
import com.galvibex.effectsoftware.fragment.house.SecondHouseSharedTemplate4Fragment;
import com.galvibex.effectsoftware.fragment.house.SecondHouseSharedTemplate5Fragment;
import com.galvibex.effectsoftware.fragment.house.SecondHouseSharedTemplate6Fragment;
import com.galvibex.effectsoftware.listener.viewpager.DefaultPageChangeListener;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.CommonUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;
import com.galvibex.effectsoftware.widget.bottomdialog.SecondHouseSharedStep2BottomDialogView;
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

/**
 * Acts as its own share view and as the click listener of the thumbnail adapter.
 */
public class HouseSecondShareActivity extends AbsTemplateActivity<ShareContract.ShareIView, SharePresent> implements ShareContract.ShareIView, CommonShareRvAdapter.CommonShareRvItemClickListener {

    @BindView(R.id.act_house_share_vp)
    NoScrollViewPager mViewPager;

    @BindView(R.id.act_house_share_rv)
    RecyclerView mRecyclerView;
    private CommonShareVpAdapter<SecondHouseShareCommonFragment> mHouseShareVpAdapter;
    private CommonShareRvAdapter<HouseShareRvItem> mHouseShareRvAdapter;
    private List<SecondHouseShareCommonFragment> mHouseShareCommonFragmentList;
    /**
     * Request code for the picture picker; onActivityResult also requires the picker to answer
     * with HOUSE_PIC_SEL_RESULT_CODE before it applies a selection.
     */
    public final static int HOUSE_PIC_SEL_REQUEST_CODE = 1001;
	public final static int HOUSE_PIC_SEL_RESULT_CODE = 1002;
	/**
	 * Extra key under which onActivityResult reads the picked URL list.
	 */
	public final static String KEY_HOUSE_SHARE_SEL_PIC_LIST = "KEY_HOUSE_SHARE_SEL_PIC_LIST";
    private List<HouseShareRvItem> mHouseShareRvItemList;
    private SecondHouseListBean.SimpleSecondHouseBean houseListItem;
    private int mPicIndex = 0;
    /**
     * Index 0 holds the cover URL added in initView. Later entries come from the server or, if
     * that request fails, from the house's media list. Its size decides how many templates exist.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Milliseconds to wait after sending to the WeChat timeline before closing this screen.
     */
    private long delayMill = 3000;
    private final int REQUEST_SDCARD__CODE = 1002;
    private static final String KEY_NEW_LIST_INFO = "KEY_NEW_LIST_INFO";

    /**
     * initView reads the house back with getSerializableExtra under KEY_NEW_LIST_INFO, so this key
     * and the bean's serializable form must match.
     */
    public static Intent launchIntent(Context context, SecondHouseListBean.SimpleSecondHouseBean buildingModel) {
        Intent intent = new Intent(context, HouseSecondShareActivity.class);
        intent.putExtra(KEY_NEW_LIST_INFO, buildingModel);
        return intent;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // String concatenation turns a null cover URL into the text "null", so the list always
            // gets exactly one entry here.
            houseListItem = (SecondHouseListBean.SimpleSecondHouseBean) intent.getSerializableExtra(KEY_NEW_LIST_INFO);
            if (houseListItem != null) {
                mPicList.add(houseListItem.url + "");//添加默认封面图
                // Everything else on screen is built from this request's callbacks; without a
                // house bean the pager and thumbnails stay empty.
                doBoroughPicUrlListRequest();
            }

        }
    }

    /**
     * Fallback used when the picture request fails: it appends the media entries whose mediaType
     * is 1, then builds thumbnails and pages. Example: the cover plus media types [1, 2, 1, 1, 1]
     * gives 5 pictures and so five templates.
     */
    private void initPics() {
        if (houseListItem.mediaList != null && houseListItem.mediaList.size() > 0) {

            for (int i = 0; i < houseListItem.mediaList.size(); i++) {
                if (houseListItem.mediaList.get(i).mediaType == 1) { //图
                    mPicList.add(houseListItem.mediaList.get(i).url);
                }
            }

        }
        initRecyclerView();
        initViewPager();
        initHeadImage();

    }

    /**
     * Four templates are always offered; a fifth needs at least 5 pictures and a sixth at least 6.
     * The first item starts checked, matching the pager's initial page 0. Example: 5 pictures give
     * 5 items.
     */
    private void initRecyclerView() {
        mHouseShareRvItemList = new ArrayList<>();
        HouseShareRvItem shareRvItem1 = new HouseShareRvItem();
        shareRvItem1.isChecked = true;
        shareRvItem1.resId = R.mipmap.ic_house_share_poster1;
        mHouseShareRvItemList.add(shareRvItem1);

        HouseShareRvItem shareRvItem2 = new HouseShareRvItem();
        shareRvItem2.isChecked = false;
        shareRvItem2.resId = R.mipmap.ic_house_share_poster3;
        mHouseShareRvItemList.add(shareRvItem2);

        HouseShareRvItem shareRvItem3 = new HouseShareRvItem();
        shareRvItem3.isChecked = false;
        shareRvItem3.resId = R.mipmap.ic_house_share_poster2;
        mHouseShareRvItemList.add(shareRvItem3);

        HouseShareRvItem shareRvItem4 = new HouseShareRvItem();
        shareRvItem4.isChecked = false;
        shareRvItem4.resId = R.mipmap.ic_house_share_template_05;
        mHouseShareRvItemList.add(shareRvItem4);

        if (mPicList != null && mPicList.size() >= 5) {
            HouseShareRvItem shareRvItem5 = new HouseShareRvItem();
            shareRvItem5.isChecked = false;
            shareRvItem5.resId = R.mipmap.ic_esf_house_share_poster2;
            mHouseShareRvItemList.add(shareRvItem5);
        }

        if (mPicList != null && mPicList.size() >= 6) {
            HouseShareRvItem shareRvItem6 = new HouseShareRvItem();
            shareRvItem6.isChecked = false;
            shareRvItem6.resId = R.mipmap.ic_esf_house_share_poster1;
            mHouseShareRvItemList.add(shareRvItem6);
        }


        // Clicks come back through onCommonShareRvItemClick, which uses the item position directly
        // as the page index.
        mHouseShareRvAdapter = new CommonShareRvAdapter<>(mHouseShareRvItemList);
        mHouseShareRvAdapter.setOnHouseShareItemClick(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mHouseShareRvAdapter);
    }

    /**
     * Every page gets the same Bundle holding the house under KEY_HOUSE_LIST_ITEM. Pages are added
     * in the order and with the thresholds of initRecyclerView, so both lists keep the same length
     * and stay aligned.
     */
    private void initViewPager() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_HOUSE_LIST_ITEM", houseListItem);

        mHouseShareCommonFragmentList = new ArrayList<>();
        SecondHouseSharedTemplate3Fragment shareTemplate1Fragment = new SecondHouseSharedTemplate3Fragment();
        shareTemplate1Fragment.setArguments(bundle);
        mHouseShareCommonFragmentList.add(shareTemplate1Fragment);

        SecondHouseSharedTemplate4Fragment shareTemplate2Fragment = new SecondHouseSharedTemplate4Fragment();
        shareTemplate2Fragment.setArguments(bundle);
        mHouseShareCommonFragmentList.add(shareTemplate2Fragment);

        SecondHouseSharedTemplate5Fragment shareTemplate3Fragment = new SecondHouseSharedTemplate5Fragment();
        shareTemplate3Fragment.setArguments(bundle);
        mHouseShareCommonFragmentList.add(shareTemplate3Fragment);

        SecondHouseSharedTemplate6Fragment shareTemplate4Fragment = new SecondHouseSharedTemplate6Fragment();
        shareTemplate4Fragment.setArguments(bundle);
        mHouseShareCommonFragmentList.add(shareTemplate4Fragment);

        if (mPicList != null && mPicList.size() >= 5) {
            SecondHouseSharedTemplate2Fragment shareTemplate5Fragment = new SecondHouseSharedTemplate2Fragment();
            shareTemplate5Fragment.setArguments(bundle);
            mHouseShareCommonFragmentList.add(shareTemplate5Fragment);
        }

        if (mPicList != null && mPicList.size() >= 6) {
            SecondHouseSharedTemplate1Fragment shareTemplate6Fragment = new SecondHouseSharedTemplate1Fragment();
            shareTemplate6Fragment.setArguments(bundle);
            mHouseShareCommonFragmentList.add(shareTemplate6Fragment);
        }



        mHouseShareVpAdapter = new CommonShareVpAdapter<>(getSupportFragmentManager(), mHouseShareCommonFragmentList);
        mViewPager.setAdapter(mHouseShareVpAdapter);

        // The page-change listener is only added after this call, so page 0 gets its pictures
        // here; callers then call initHeadImage once more.
        initHeadImage();
        mViewPager.addOnPageChangeListener(new DefaultPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page switch pushes the full picture list to the newly shown page, passing
                // false where a picker result passes true.
                SecondHouseShareCommonFragment shareTemplate = mHouseShareCommonFragmentList.get(position);
                shareTemplate.changeHeadImage(mPicList,false);
            }
        });
    }

    /**
     * Gives page 0 the current picture list; it does nothing if no pictures are known.
     */
    private void initHeadImage() {
        // the fragment list is only built once the picture list request has succeeded
        if (mHouseShareCommonFragmentList == null || mHouseShareCommonFragmentList.isEmpty()) {
            return;
        }
        if (mPicList != null && mPicList.size() > 0) {
            SecondHouseShareCommonFragment shareTemplate = mHouseShareCommonFragmentList.get(0);
            shareTemplate.changeHeadImage(mPicList,false);
        }
    }

    /**
     * Asks the server for the house's picture URLs with type 1. On success those URLs are appended
     * and the house's own media list is not read. On error, initPics builds everything from the
     * cover and the media list instead.
     */
    private void doBoroughPicUrlListRequest() {
        BoroughEsfPicUrlListRequest request = new BoroughEsfPicUrlListRequest();
        request.setHouseId(houseListItem.id);
        request.setType(1);

        ESRetrofitWrapper.getInstance().boroughEsfPicUrlList(request).subscribe(new Subscriber<ArrayList<BorougEsfhPicUrlList>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Without the server pictures, the templates are built from the cover and the
                // house's own media pictures.
                initPics();
            }

            @Override
            public void onNext(ArrayList<BorougEsfhPicUrlList> boroughEsfPicUrlLists) {
                if (boroughEsfPicUrlLists != null && boroughEsfPicUrlLists.size() > 0) {
                    for (int i = 0; i < boroughEsfPicUrlLists.size(); i++) {
                        // Skips any server URL equal to the cover so it is not listed twice.
                        // Example: the server returns [cover, a, b, c, d], so mPicList becomes
                        // [cover, a, b, c, d], 5 entries, which enables the fifth template.
                        if (!(houseListItem.url + "").equals((boroughEsfPicUrlLists.get(i).getUrl()))) {
                            mPicList.add(boroughEsfPicUrlLists.get(i).getUrl());
                        }
                    }
                }
                // An empty or null server list still reaches here and builds the four base
                // templates from the cover alone.
                initRecyclerView();
                initViewPager();
                initHeadImage();
            }
        });
    }

    /**
     * Opens the picture picker for the current page. A list that holds only the cover leaves
     * nothing to swap, so a toast is shown instead.
     */
    @OnClick({R.id.act_house_share_tv_switch_img})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.act_house_share_tv_switch_img) {

            if (mPicList.size() == 1) {
                ToastUtil.showMidleToast("无图可换啦！");
                return;
            }

            SecondHouseShareCommonFragment fragment = mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem());
            ArrayList<String> currentSelPics = fragment.getCurrentImageUrl();
			int currentCount = fragment.getImageViewCount();
			// Passes the full list, the URLs the page shows now and how many image slots it has;
			// the picked list comes back in onActivityResult.
			startActivityForResult(HouseSecondPicSelectorActivity.launchPicSelActivity(this, mPicList, currentSelPics, currentCount), HOUSE_PIC_SEL_REQUEST_CODE);

        }
    }

    /**
     * Jumps without animation; this works because thumbnails and pages share positions.
     */
    @Override
    public void onCommonShareRvItemClick(View view, int position, Object object) {
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_house_share_moments;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // The listeners are set only when the title bar helper is a HouseShareTitleBar; with any
        // other helper none of them is wired.
        if (mAbsTitleBarHelp instanceof HouseShareTitleBar) {
            ((HouseShareTitleBar) mAbsTitleBarHelp).setOnLeftClickListener(new TitleBarLeftClickListener() {
                @Override
                public void onLeftClick(View leftView) {
                    finish();
                }
            });

            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitle("选择海报");

            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitleBarDownloadClickListener(new HouseShareTitleBar.TitleBarDownloadClickListener() {
                @Override
                public void onTitleBarDownload(View rightView) {

                    // Requests WRITE_EXTERNAL_STORAGE whenever it is not granted. The download is
                    // not retried after a grant, so the user must tap again; a refusal closes the
                    // screen in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                            && ContextCompat.checkSelfPermission(HouseSecondShareActivity.this.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(HouseSecondShareActivity.this.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HouseSecondShareActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SDCARD__CODE);
                    } else {

                        if (mHouseShareCommonFragmentList == null) {
                            return;
                        }
                        SecondHouseShareCommonFragment fragment = mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem());
                        // An incomplete page is never rendered; the user gets an error toast
                        // instead.
                        if (fragment.isAllComplete()) {
                            doSaveLocalPicture();
                        } else {
                            ToastUtil.showMidleToast(HouseSecondShareActivity.this.getResources().getString(R.string.str_act_template_error_msg));
                        }


                    }
                }
            });


            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitleBarShareClickListener(new HouseShareTitleBar.TitleBarShareClickListener() {
                @Override
                public void onTitleBarShare(View rightView) {
                    // Same permission and completeness checks as the download action, but this one
                    // leads to the share dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                            && ContextCompat.checkSelfPermission(HouseSecondShareActivity.this.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(HouseSecondShareActivity.this.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HouseSecondShareActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SDCARD__CODE);
                    } else {
                        if (mHouseShareCommonFragmentList == null) {
                            return;
                        }
                        SecondHouseShareCommonFragment fragment = mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem());
                        if (fragment.isAllComplete()) {
                            doShareWxMoment();
                        } else {
                            ToastUtil.showMidleToast(HouseSecondShareActivity.this.getResources().getString(R.string.str_act_template_error_msg));
                        }
                    }
                }
            });

        }
    }

    @Override
    public int getTitleBarLayoutRes() {
        return R.layout.ucrop_layout_house_share_title_bar;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    /**
     * Both failure and completion close the loading dialog.
     */
    @Override
    public void onFailed(String api, String errorCode, String errorMsg) {
        hideLoadDialog();
    }

    @Override
    public void onComplete(String api) {
        hideLoadDialog();
    }

    @Override
    public void onStartLoading(String api) {

    }

    /**
     * Shows the bottom dialog with two routes, timeline and chat. The timeline route uses the page
     * captured when the dialog opens, even if the pager moves later. The chat route reads the
     * current page again when it runs.
     */
    private void doShareWxMoment() {

        SecondHouseSharedStep2BottomDialogView dialogView = new SecondHouseSharedStep2BottomDialogView(getContext(), houseListItem);
        SecondHouseShareCommonFragment houseShareCommonFragment = mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem());
        new XPopup.Builder(getContext()).asCustom(dialogView).show();

        dialogView.setSharedToMonentsListener(new SecondHouseSharedStep2BottomDialogView.SharedToMonentsListener() {
            @Override
            public void onShareToWxMonentstep2() {

                SoftInputUtils.hideSoftForWindow(HouseSecondShareActivity.this);
                dialogView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The second argument is false here and true in doSaveLocalPicture; the
                        // callback receives the file path of the rendered page.
                        ShareUtils.createCacheBitmap(houseShareCommonFragment.createImageView(), false, 2, new ShareUtils.SharedToWxMomentListener() {
                            @Override
                            public void onShareToWxMoment(String filePath) {
                                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

                                // The message starts as a mini program card built from
                                // ShareUtils.getShareSecondBuilding for this house id. Its media
                                // object is then replaced with an image from
                                // ShareUtils.userCardPrewToBmp.
                                WXMiniProgramObject miniProgram = ShareUtils.getWXMiniProgramObject(ShareUtils.getShareSecondBuilding(houseListItem.id));

                                WXMediaMessage msg = new WXMediaMessage(miniProgram);
                                Bitmap bmp = ShareUtils.userCardPrewToBmp(false);
                                WXImageObject imageObject = new WXImageObject(bmp);
                                msg.mediaObject = imageObject;
                                bmp.recycle();

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The transaction string encodes the second-hand share type and
                                // the house id; the scene targets the WeChat timeline.
                                req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType("SHARE_TYPE_FROM_SECOND_HANDLE"), String.valueOf(houseListItem.id));
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                api.sendReq(req);

                                // Closes the screen delayMill (3000 ms) after the request is sent.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, delayMill);
                            }
                        });
                    }
                }, 1200);
            }
        });

        dialogView.setSharedToWXListener(new SecondHouseSharedStep2BottomDialogView.SharedToWXListener() {
            @Override
            public void onShareToWxStep2() {
                SoftInputUtils.hideSoftForWindow(HouseSecondShareActivity.this);
                dialogView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doShareToWx();
                    }
                }, 1200);
            }
        });

    }

    /**
     * Renders whichever page is showing at call time and hands the cached file path to
     * ShareUtils.shareImage together with the house id and share type.
     */
    private void doShareToWx() {
        SecondHouseShareCommonFragment fragment = mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem());
        ShareUtils.createCacheBitmap(fragment.createImageView(), false, 2, new ShareUtils.SharedToWxMomentListener() {
            @Override
            public void onShareToWxMoment(String filePath) {
                ShareUtils.shareImage(HouseSecondShareActivity.this.getContext(), null, filePath, houseListItem.id, "SHARE_TYPE_FROM_SECOND_HANDLE");
            }
        });
    }

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo operQrCodeInfo) {
        hideLoadDialog();
    }

    @Override
    public void onShareActionfail(String errorCode, String errorMsg) {

    }

    @NonNull
    @Override
    protected SharePresent createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * A missing house bean aborts before the loading dialog appears. Otherwise it renders the
     * current page with true as the second argument, where the share routes pass false. The dialog
     * stays up until the file path callback, which then closes the screen.
     */
    private void doSaveLocalPicture() {
        if (houseListItem == null) {
            return;
        }
        if (mViewPager != null) {
            showLoadDialog();
            ShareUtils.createCacheBitmap(mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem()).createImageView(), true, 2, new ShareUtils.SharedToWxMomentListener() {
                @Override
                public void onShareToWxMoment(String filePath) {
                    hideLoadDialog();
                    finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Draws the ScrollView's whole content, not just the visible part, because the height is the
     * sum of its children's heights. Example: children 800 and 400 px tall on a 720 px wide view
     * give a 720×1200 RGB_565 bitmap, which has no alpha channel. Bitmap.createBitmap throws if
     * the width or the total height is 0.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }

        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal of storage access closes the screen; a grant does nothing until the user taps
        // the action again.
        if (requestCode == REQUEST_SDCARD__CODE) {

            if (!CommonUtils.isAllPermissionGranted(grantResults)) {
                ToastUtil.showMidleToast("授权外部存储权限失败!");
                finish();
            }
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a picker answer carrying HOUSE_PIC_SEL_RESULT_CODE is applied. Its picked URLs
		// replace the current page's pictures, passing true where page switches pass false.
		if (resultCode == HOUSE_PIC_SEL_RESULT_CODE && HOUSE_PIC_SEL_REQUEST_CODE == requestCode) {
			if (data != null) {
				ArrayList<String> picList = data.getStringArrayListExtra(KEY_HOUSE_SHARE_SEL_PIC_LIST);
				SecondHouseShareCommonFragment fragment = mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem());
				fragment.changeHeadImage(picList,true);
			}
		}
	}
}
