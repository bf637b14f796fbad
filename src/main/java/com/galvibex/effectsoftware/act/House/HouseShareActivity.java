/*
 * Builds a poster-sharing screen for one housing item. The item arrives as a serializable intent
 * extra and its thumbnail seeds a picture list. A network call then appends the fetched scene
 * pictures before the template thumbnails (RecyclerView) and template pages (ViewPager) are built.
 * Both lists use the same size thresholds on the picture list, so thumbnail i selects page i. The
 * title bar's download and share buttons pass through the permission dispatcher, then render the
 * current page into a bitmap that is saved or sent through the WeChat SDK, and a picture selector
 * activity returns images that replace the current page's head images.
 */
package com.galvibex.effectsoftware.act.House;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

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
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.entity.house.HouseShareRvItem;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.request.BoroughPicUrlListRequest;
import com.galvibex.effectsoftware.data.response.BoroughPicUrlList;
import com.galvibex.effectsoftware.data.response.OperQrCodeInfo;
import com.galvibex.effectsoftware.fragment.house.HouseShareCommonFragment;
import com.galvibex.effectsoftware.fragment.house.HouseSharedTemplate1Fragment;
import com.galvibex.effectsoftware.fragment.house.HouseSharedTemplate2Fragment;
import com.galvibex.effectsoftware.fragment.house.HouseSharedTemplate3Fragment;
import com.galvibex.effectsoftware.fragment.house.HouseSharedTemplate4Fragment;
import com.galvibex.effectsoftware.fragment.house.HouseSharedTemplate5Fragment;
import com.galvibex.effectsoftware.fragment.house.HouseSharedTemplate6Fragment;
import com.galvibex.effectsoftware.listener.viewpager.DefaultPageChangeListener;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;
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

/**
 * <pre>
 *     desc   : 房源分享
 * </pre>
 */
public class HouseShareActivity extends AbsTemplateActivity<ShareContract.ShareIView, SharePresent>
        implements ShareContract.ShareIView, CommonShareRvAdapter.CommonShareRvItemClickListener {

    /**
     * 图片选择页的请求码与结果码
     */
    public static final int HOUSE_PIC_SEL_REQUEST_CODE = 1001;
    /**
     * The selector must finish with this result code, because onActivityResult ignores any other
     * result code.
     */
    public static final int HOUSE_PIC_SEL_RESULT_CODE = 1002;
    /**
     * 选中图片列表 List<String> 的 KEY
     */
    public static final String KEY_HOUSE_SHARE_SEL_PIC_LIST = "KEY_HOUSE_SHARE_SEL_PIC_LIST";
    /**
     * Private extra key shared by launchIntent and initView for the HouseListItem.
     */
    private static final String KEY_NEW_LIST_INFO = "KEY_NEW_LIST_INFO";

    @BindView(R.id.act_house_share_vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.act_house_share_rv)
    RecyclerView mRecyclerView;

    private int mPicIndex = 0;
    private CommonShareVpAdapter<HouseShareCommonFragment> mHouseShareVpAdapter;
    private CommonShareRvAdapter<HouseShareRvItem> mHouseShareRvAdapter;
    private List<HouseShareRvItem> mHouseShareRvItemList;
    private List<HouseShareCommonFragment> mHouseShareCommonFragmentList;

    //传递过来的新房对象
    private HouseListItem houseListItem;
    /**
     * Picture URLs for the head images. Index 0 holds the thumbnail added in initView and later
     * entries come from the fetch. Its size decides how many templates are offered, and the whole
     * list is passed to the picture selector.
     */
    private ArrayList<String> mPicList = new ArrayList<>();

    /**
     * Milliseconds between sending the moments request and closing this screen.
     */
    private long delayMill = 3000;

    private final int REQUEST_SDCARD__CODE = 1002;

    /**
     * The item is stored as a Serializable extra and read back with getSerializableExtra in
     * initView, so its class must stay serializable.
     */
    public static Intent launchIntent(Context context, HouseListItem houseListItem) {
        Intent intent = new Intent(context, HouseShareActivity.class);
        intent.putExtra(KEY_NEW_LIST_INFO, houseListItem);
        return intent;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without an item nothing is fetched, so both lists stay null and no adapter is ever set.
        if (intent != null) {
            houseListItem = (HouseListItem) intent.getSerializableExtra(KEY_NEW_LIST_INFO);
            if (houseListItem != null) {
                // The thumbnail goes in first so it becomes the default head image and so the
                // fetch callback can skip copies of it.
                mPicList.add(houseListItem.boroughThumb);
                doBoroughPicUrlListRequest();
            }
        }
    }

    /**
     * 根据网络返回更新数据
     */
    private void initRecyclerView() {
        // The order here must match the fragment order in initViewPager, because
        // onCommonShareRvItemClick uses the clicked position directly as the page index.
        mHouseShareRvItemList = new ArrayList<>();
        HouseShareRvItem item1 = new HouseShareRvItem();
        item1.isChecked = true;
        item1.resId = R.mipmap.ic_house_share_poster1;
        mHouseShareRvItemList.add(item1);
        HouseShareRvItem item3 = new HouseShareRvItem();
        item3.isChecked = false;
        item3.resId = R.mipmap.ic_house_share_poster3;
        mHouseShareRvItemList.add(item3);
        HouseShareRvItem item2 = new HouseShareRvItem();
        item2.isChecked = false;
        item2.resId = R.mipmap.ic_house_share_poster2;
        mHouseShareRvItemList.add(item2);
        HouseShareRvItem item4 = new HouseShareRvItem();
        item4.isChecked = false;
        item4.resId = R.mipmap.ic_house_share_template_05;
        mHouseShareRvItemList.add(item4);
        //如果楼盘实景图不少于3张
        if (mPicList != null && mPicList.size() >= 3) {
            HouseShareRvItem item5 = new HouseShareRvItem();
            item5.isChecked = false;
            item5.resId = R.mipmap.ic_house_share_template_04;
            mHouseShareRvItemList.add(item5);
        }
        //如果楼盘实景图不少于5张
        if (mPicList != null && mPicList.size() >= 5) {
            HouseShareRvItem item6 = new HouseShareRvItem();
            item6.isChecked = false;
            item6.resId = R.mipmap.ic_house_share_template_06;
            mHouseShareRvItemList.add(item6);
        }
        mHouseShareRvAdapter = new CommonShareRvAdapter<>(mHouseShareRvItemList);
        // 设置item的点击监听
        mHouseShareRvAdapter.setOnHouseShareItemClick(this);
        // Lays the thumbnails out as a horizontal strip.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHouseShareRvAdapter);
    }

    /**
     * 根据网络返回更新数据
     */
    private void initViewPager() {
        /**
         * 传递bean
         */
        Bundle bundle = new Bundle();
        // The same Bundle instance is given to every fragment, so each page receives the item
        // under this key.
        bundle.putSerializable("KEY_HOUSE_LIST_ITEM", houseListItem);

        mHouseShareCommonFragmentList = new ArrayList<>();
        //样式1
        HouseShareCommonFragment houseSharedTemplate1Fragment = new HouseSharedTemplate1Fragment();
        houseSharedTemplate1Fragment.setArguments(bundle);
        mHouseShareCommonFragmentList.add(houseSharedTemplate1Fragment);
        //样式2
        HouseShareCommonFragment houseSharedTemplate2Fragment = new HouseSharedTemplate2Fragment();
        houseSharedTemplate2Fragment.setArguments(bundle);
        mHouseShareCommonFragmentList.add(houseSharedTemplate2Fragment);
        //样式3
        HouseShareCommonFragment houseSharedTemplate3Fragment = new HouseSharedTemplate3Fragment();
        houseSharedTemplate3Fragment.setArguments(bundle);
        mHouseShareCommonFragmentList.add(houseSharedTemplate3Fragment);
        //样式5
        HouseShareCommonFragment houseSharedTemplate5Fragment = new HouseSharedTemplate5Fragment();
        houseSharedTemplate5Fragment.setArguments(bundle);
        mHouseShareCommonFragmentList.add(houseSharedTemplate5Fragment);

        // Uses the same thresholds as initRecyclerView, which keeps the page count equal to the
        // thumbnail count.
        if (mPicList != null && mPicList.size() >= 3) {
            HouseShareCommonFragment houseSharedTemplate4Fragment = new HouseSharedTemplate4Fragment();
            houseSharedTemplate4Fragment.setArguments(bundle);
            mHouseShareCommonFragmentList.add(houseSharedTemplate4Fragment);
        }
        if (mPicList != null && mPicList.size() >= 5) {
            HouseShareCommonFragment houseSharedTemplate6Fragment = new HouseSharedTemplate6Fragment();
            houseSharedTemplate6Fragment.setArguments(bundle);
            mHouseShareCommonFragmentList.add(houseSharedTemplate6Fragment);
        }
        mHouseShareVpAdapter = new CommonShareVpAdapter<>(getSupportFragmentManager(),
                mHouseShareCommonFragmentList);
        mViewPager.setAdapter(mHouseShareVpAdapter);

        // Only the first page gets mPicList at setup; any other page receives it when it is
        // selected.
        initHeadImage();

        mViewPager.addOnPageChangeListener(new DefaultPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Resets the selected page's head images from mPicList with the flag false,
                // whereas picker results in onActivityResult pass true. Switching pages therefore
                // re-applies the full list.
                HouseShareCommonFragment houseShareCommonFragment = mHouseShareCommonFragmentList.get(position);
                houseShareCommonFragment.changeHeadImage(mPicList, false);
            }
        });
    }

    private void initHeadImage() {
        // 样式页尚未创建时不处理
        if (mHouseShareCommonFragmentList == null || mHouseShareCommonFragmentList.isEmpty()) {
            return;
        }
        if (mPicList != null && mPicList.size() > 0) {
            mHouseShareCommonFragmentList.get(0).changeHeadImage(mPicList, false);
        }
    }

    /**
     * 房源实景图
     */
    private void doBoroughPicUrlListRequest() {
        final BoroughPicUrlListRequest boroughPicUrlListRequest = new BoroughPicUrlListRequest();
        // The item id selects whose pictures are fetched. houseListItem is non-null here because
        // initView checks it before calling this.
        boroughPicUrlListRequest.setId(houseListItem.id);
        ESRetrofitWrapper.getInstance()
                .boroughPicUrlList(boroughPicUrlListRequest)
                .subscribe(new Subscriber<BoroughPicUrlList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //在onError的时候，初始化第一个样式
                        initRecyclerView();
                        initViewPager();
                        initHeadImage();
                    }

                    @Override
                    public void onNext(BoroughPicUrlList houseShareBorouhPicUlrList) {
                        // The thumbnail already sits at index 0, so fetched URLs equal to it are
                        // skipped. When boroughThumb is empty, every fetched URL is added after
                        // the first entry.
                        for (int i = 0; i < houseShareBorouhPicUlrList.getData().size(); i++) {
                            if (TextUtils.isEmpty(houseListItem.boroughThumb) ||
                                    !houseListItem.boroughThumb
                                            .equals(houseShareBorouhPicUlrList.getData().get(i))) {
                                mPicList.add(houseShareBorouhPicUlrList.getData().get(i));
                            }
                        }
                        // Built only after mPicList is complete, since the template count depends
                        // on its size.
                        initRecyclerView();
                        initViewPager();
                        initHeadImage();
                    }
                });
    }

    @Override
    public int getTitleBarLayoutRes() {
        return R.layout.ucrop_layout_house_share_title_bar;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_house_share_moments;
    }

    @Override
    protected SharePresent createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Listeners are attached only when the title bar helper is a HouseShareTitleBar; otherwise
        // these buttons get no handlers here.
        if (mAbsTitleBarHelp instanceof HouseShareTitleBar) {
            ((HouseShareTitleBar) mAbsTitleBarHelp).setOnLeftClickListener(new TitleBarLeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitle("选择海报");
            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitleBarDownloadClickListener(new HouseShareTitleBar.TitleBarDownloadClickListener() {
                @Override
                public void onTitleBarDownload(View view) {
                    // Runs saveLocalPicture now if the storage permissions are held, otherwise
                    // after they are granted.
                    HouseShareActivityPermissionsDispatcher.saveLocalPictureWithPermissionCheck(HouseShareActivity.this);
                }
            });
            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitleBarShareClickListener(new HouseShareTitleBar.TitleBarShareClickListener() {
                @Override
                public void onTitleBarShare(View view) {
                    HouseShareActivityPermissionsDispatcher.shareToWxMomentWithPermissionCheck(HouseShareActivity.this);
                }
            });
        }
    }

    /**
     * Package-private so the dispatcher can call it. It shares only when the current page reports
     * isAllComplete; otherwise it shows the template error toast.
     */
    void shareToWxMoment() {
        if (mHouseShareCommonFragmentList != null
                && mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem()).isAllComplete()) {
            doShareWxMoment();
        } else {
            ToastUtil.showMidleToast(getResources().getString(R.string.str_act_template_error_msg));
        }
    }

    /**
     * Applies the same isAllComplete gate as shareToWxMoment before saving.
     */
    void saveLocalPicture() {
        if (mHouseShareCommonFragmentList != null
                && mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem()).isAllComplete()) {
            doSaveLocalPicture();
        } else {
            ToastUtil.showMidleToast(getResources().getString(R.string.str_act_template_error_msg));
        }
    }

    @Override
    public void onShareActionfail(String operType, String errMsg) {

    }

    @Override
    public void onFailed(String errorCode, String errorMsg, String operType) {
        // Each of these presenter callbacks only closes the loading dialog.
        hideLoadDialog();
    }

    @Override
    public void onStartLoading(String operType) {

    }

    @Override
    public void onComplete(String operType) {
        hideLoadDialog();
    }

    @Override
    public void onShareActionSuccessful(OperQrCodeInfo operQrCodeInfo) {
        hideLoadDialog();
    }

    /**
     * 切换图片点击事件
     *
     * @param view
     */
    @OnClick(R.id.act_house_share_tv_switch_img)
    public void onClick(View view) {
        if (view.getId() == R.id.act_house_share_tv_switch_img) {
            // Only the thumbnail is present, so there is nothing to switch to.
            if (mPicList.size() == 1) {
                ToastUtil.showMidleToast("无图可换啦！");
                return;
            }
            HouseShareCommonFragment houseShareCommonFragment = mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem());
            // The selector receives all pictures, the ones the current page shows, and the page's
            // number of image slots. Its choice comes back through onActivityResult.
            ArrayList<String> tempList = houseShareCommonFragment.getCurrentImageUrl();
            int maxCount = houseShareCommonFragment.getImageViewCount();
            startActivityForResult(
                    HousePicSelectorActivity.launchPicSelActivity(this, mPicList, tempList, maxCount),
                    HOUSE_PIC_SEL_REQUEST_CODE);
        }
    }

    private void doShareWxMoment() {
        // Opens a bottom dialog with moments and chat options. The page to render for moments is
        // fixed here, when the dialog opens.
        final HouseSharedStep2BottomDialogView dialogView = new HouseSharedStep2BottomDialogView(getContext(), houseListItem);
        final HouseShareCommonFragment houseShareCommonFragment = mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem());
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.asCustom(dialogView).show();
        dialogView.setSharedToMonentsListener(new HouseSharedStep2BottomDialogView.SharedToMonentsListener() {
            @Override
            public void onShareToWxMonentstep2() {
                // Hides the keyboard, then captures the page in a runnable posted on the dialog
                // view with a 1200 ms delay.
                SoftInputUtils.hideSoftForWindow(HouseShareActivity.this);
                dialogView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Renders the page to a cached file and calls back with its path. This
                        // branch does not use picPath; it builds the image from
                        // ShareUtils.userCardPrewToBmp instead.
                        ShareUtils.createCacheBitmap(houseShareCommonFragment.createImageView(), false, 2, new ShareUtils.SharedToWxMomentListener() {
                            @Override
                            public void onShareToWxMoment(String picPath) {
                                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
                                WXMiniProgramObject miniProgram =
                                        ShareUtils.getWXMiniProgramObject(ShareUtils.getShareBuilding(houseListItem.id));
                                // The message starts from a mini program object for the item id.
                                // mediaObject is then replaced by the image object, so the image
                                // is what gets sent.
                                WXMediaMessage msg = new WXMediaMessage(miniProgram);
                                Bitmap shareBitmap = ShareUtils.userCardPrewToBmp(false);
                                msg.mediaObject = new WXImageObject(shareBitmap);
                                shareBitmap.recycle();
                                String requestType = ShareUtils.createRequestType("SHARE_TYPE_FROM_HOUSE");
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // The transaction string ties the request to the house share type
                                // and the item id.
                                req.transaction = ShareUtils.createRequestString(requestType, String.valueOf(houseListItem.id));
                                req.message = msg;
                                // WXSceneTimeline posts to moments rather than to a chat.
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
        dialogView.setSharedToWXListener(new HouseSharedStep2BottomDialogView.SharedToWXListener() {
            @Override
            public void onShareToWxStep2() {
                SoftInputUtils.hideSoftForWindow(HouseShareActivity.this);
                // Uses the same keyboard hide and 1200 ms delay as the moments path.
                dialogView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doShareToWx();
                    }
                }, 1200);
            }
        });
    }

    private void doShareToWx() {
        // Reads the page when called, unlike the moments path, which captured it when the dialog
        // opened.
        HouseShareCommonFragment houseShareCommonFragment = mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem());
        ShareUtils.createCacheBitmap(houseShareCommonFragment.createImageView(), false, 2, new ShareUtils.SharedToWxMomentListener() {
            @Override
            public void onShareToWxMoment(String picPath) {
                // Here the rendered file path itself is shared, tagged with the item id and the
                // house share type.
                ShareUtils.shareImage(getContext(), null, picPath, houseListItem.id, "SHARE_TYPE_FROM_HOUSE");
            }
        });
    }

    private void doSaveLocalPicture() {
        // Nothing is saved without an item.
        if (houseListItem == null) {
            return;
        }
        if (mViewPager != null) {
            // The dialog is hidden and the screen closed only inside the capture callback. The
            // second argument is true here, where both share paths pass false.
            showLoadDialog();
            HouseShareCommonFragment houseShareCommonFragment = mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem());
            ShareUtils.createCacheBitmap(houseShareCommonFragment.createImageView(), true, 2,
                    new ShareUtils.SharedToWxMomentListener() {
                        @Override
                        public void onShareToWxMoment(String picPath) {
                            hideLoadDialog();
                            HouseShareActivity.this.finish();
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the two @BindView fields and the switch-image click through
        // HouseShareActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Draws a ScrollView into one bitmap as wide as the view and as tall as the sum of its
     * children's heights. For example, children of 800 and 1200 px give a width × 2000 bitmap.
     * With no children, or a zero width or height, createBitmap throws IllegalArgumentException.
     * RGB_565 stores 2 bytes per pixel and has no alpha.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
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
        // Forwards the result to the dispatcher so that a granted request resumes the save or
        // share action.
        HouseShareActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match and data must be present. The chosen list then replaces the
        // current page's head images with the flag true.
        if (HOUSE_PIC_SEL_RESULT_CODE == resultCode) {
            if (HOUSE_PIC_SEL_REQUEST_CODE == requestCode && data != null) {
                ArrayList<String> selPicPathList = data.getStringArrayListExtra(KEY_HOUSE_SHARE_SEL_PIC_LIST);
                mHouseShareCommonFragmentList.get(mViewPager.getCurrentItem()).changeHeadImage(selPicPathList, true);
            }
        }
    }

    @Override
    public void onCommonShareRvItemClick(View view, int position, Object object) {
        // The thumbnail position is used as the page index because both lists share one order.
        // Passing false jumps to the page without smooth scrolling.
        mViewPager.setCurrentItem(position, false);
    }
}
