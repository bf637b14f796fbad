/*
 * Shows the detail screen for one second-hand house listing, identified by the id passed to
 * startActivity. initView reads that id and loadData asks the presenter for both share data and
 * the full detail; the presenter answers through the view callbacks, and onLoadDetail fills every
 * view. Media from the detail are sorted into localMedias, which BannerAdapter pages through as
 * images or video players; tapping a page opens a full-screen preview. The status button sends a
 * toggled status to the presenter, and a successful take-down posts RefreshSecondHouseList and
 * closes the screen. The accelerometer listener is registered in onResume and removed in onPause
 * to drive video auto-fullscreen.
 */
package com.galvibex.effectsoftware.act.House;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.norvoTro.GlideEngine;
import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.helper.share.SecondHouseShareHelp;
import com.galvibex.effectsoftware.data.contract.secondhouse.SecondHouseContract;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean.SimpleSecondHouseBean;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean.SimpleSecondHouseBean.Media;
import com.galvibex.effectsoftware.data.event.RefreshSecondHouseList;
import com.galvibex.effectsoftware.data.model.SecondHandHouseModel;
import com.galvibex.effectsoftware.data.presenter.secondhouse.SecondHousePresenter;
import com.galvibex.effectsoftware.data.request.BoroughEsfShareRequest;
import com.galvibex.effectsoftware.data.response.SecondHouseActionResult;
import com.galvibex.effectsoftware.data.response.SecondHouseGroup;
import com.galvibex.effectsoftware.data.response.shop.ShopHouseCreateInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondHouseDetailActivity extends AbsTemplateActivity<SecondHouseContract.ISecondHouseView,
        SecondHousePresenter> implements SecondHouseContract.ISecondHouseView {

    /**
     * Intent extra key that startActivity writes the house id under and initView reads it back
     * from.
     */
    private static final String SECOND_HOUSE_ID = "house_id";

    public static String[] videoUrlList = {
            "http://jzvd.nathen.cn/c494b340ff704015bb6682ffde3cd302/64929c369124497593205a4190d7d128-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/63f3f73712544394be981d9e4f56b612/69c5767bb9e54156b5b60a1b6edeb3b5-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/b201be3093814908bf987320361c5a73/2f6d913ea25941ffa78cc53a59025383-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/d2438fd1c37c4618a704513ad38d68c5/68626a9d53ca421c896ac8010f172b68-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/25a8d119cfa94b49a7a4117257d8ebd7/f733e65a22394abeab963908f3c336db-5287d2089db37e62345123a1be272f8b.mp4",
            "http://jzvd.nathen.cn/7512edd1ad834d40bb5b978402274b1a/9691c7f2d7b74b5e811965350a0e5772-5287d2089db37e62345123a1be272f8b.mp4"
    };

    public static String[] videoThumbList = {
            "http://jzvd-pic.nathen.cn/jzvd-pic/00b026e7-b830-4994-bc87-38f4033806a6.jpg",
            "http://jzvd-pic.nathen.cn/jzvd-pic/1d935cc5-a1e7-4779-bdfa-20fd7a60724c.jpg",
            "http://jzvd-pic.nathen.cn/jzvd-pic/a019ffc1-556c-4a85-b70c-b1b49811d577.jpg",
            "http://jzvd-pic.nathen.cn/jzvd-pic/6fc2ae91-36e2-44c5-bb10-29ae5d5c678c.png",
            "http://jzvd-pic.nathen.cn/jzvd-pic/f03cee95-9b78-4dd5-986f-d162c06c385c.png",
            "http://jzvd-pic.nathen.cn/jzvd-pic/e7ea659f-c3d2-4979-9ea5-f993b05e5930.png"
    };

    /**
     * Obtained in initView; onResume dereferences it, so it relies on initView having run before
     * the first resume.
     */
    SensorManager sensorManager;

    /**
     * Receives accelerometer events only between onResume and onPause, and lets the player switch
     * to fullscreen when the device turns.
     */
    Jzvd.JZAutoFullscreenListener sensorEventListener;

    /**
     * Banner adapter whose page count and content come straight from localMedias.
     */
    private BannerAdapter mAdapter;

    /**
     * Parsed with Integer.parseInt in loadData, so a null or non-numeric id throws there.
     */
    private String mHouseId;

    /**
     * Built in initData with the shared loading dialog; the share click checks it for null before
     * use.
     */
    private SecondHouseShareHelp mHouseShareHelp;

    /**
     * Entry point for other screens: packs the id under SECOND_HOUSE_ID so initView can find it.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, SecondHouseDetailActivity.class);
        intent.putExtra(SECOND_HOUSE_ID, id);
        context.startActivity(intent);

    }

    @BindView(R.id.house_banner)
    ViewPager mHouseBanner;

    @BindView(R.id.banner_pager_tv)
    TextView mBannerPagerTv;

    @BindView(R.id.house_title_tv)
    TextView mHouseTitleTv;
    @BindView(R.id.house_tag)
    TagFlowLayout mHouseTag;
    @BindView(R.id.house_price_tv)
    TextView mHousePriceTv;
    @BindView(R.id.house_price_bold_tv)
    TextView mHousePriceBoldTv;
    @BindView(R.id.house_type_bold_tv)
    TextView mHouseTypeBoldTv;
    @BindView(R.id.house_area_bold_tv)
    TextView mHouseAreaBoldTv;
    @BindView(R.id.community_name_tv)
    TextView mCommunityNameTv;
    @BindView(R.id.house_direction_tv)
    TextView mHouseDirectionTv;
    @BindView(R.id.house_elevator_tv)
    TextView mHouseElevatorTv;
    @BindView(R.id.house_deraction_tv)
    TextView mHouseDeractionTv;
    @BindView(R.id.school_tv)
    TextView mSchoolTv;
    @BindView(R.id.house_detail_tv)
    TextView mHouseDetailTv;
    @BindView(R.id.house_time_tv)
    TextView mHouseTimeTv;
    @BindView(R.id.house_type_tv)
    TextView mHouseTypeTv;
    @BindView(R.id.house_num_tv)
    TextView mHouseNumTv;

    @BindView(R.id.mul_form_wv)
    WebView mMulFormTv;

    @BindView(R.id.off_shop)
    TextView mOffShopTv;
    @BindView(R.id.layout_search_empty_tv)
    TextView emptyTv;
    @BindView(R.id.second_hand_share_ll)
    LinearLayout llShare;
    /**
     * Handles back, edit, status toggle and share taps.
     */
    @OnClick({R.id.off_shop,R.id.back_tv, R.id.second_hand_edit_ll,R.id.second_hand_share_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.second_hand_edit_ll:
                NewSecondHandHouseActivity.startActivity(this, "value_new_second_house_type_edit");
                break;
            case R.id.off_shop:
                // Status changes are only sent when a network is available; otherwise a toast is
                // shown and nothing is sent.
                if (NetWorkUtils.isNetAvailable(this)) {
                    // Reads the detail that onLoadDetail stored in the model singleton.
                    SecondHandHouseDetail houseDetail = SecondHandHouseModel.getInstance().getHouseDetail();
                    // Maps the current status to the one to send: 1 becomes 2, 2 becomes 1, 3
                    // becomes 4, and any other value sends the default 1. For example, a listed
                    // house with status "1" sends "2", which onUpdateStatusResult treats as taken
                    // down.
                    int status = 1;
                    if(Integer.valueOf(houseDetail.status) == 1) {
                        status = 2;
                    } else if(Integer.valueOf(houseDetail.status) == 2){
                        status = 1;
                    }else if (Integer.valueOf(houseDetail.status) == 3) {
                        status = 4;
                    }
                    mPresenter.updateHouseStatus(houseDetail.id,String.valueOf(status));
                } else {
                    ToastUtil.show(R.string.net_error);
                }
                break;
            case R.id.second_hand_share_ll:
                // Sharing needs both the helper from initData and houseListItem from
                // onUpdateGetSharedetailResult; a tap before the share response arrives does
                // nothing.
                if(mHouseShareHelp != null && houseListItem != null){
                    mHouseShareHelp.showSharePanel(houseListItem);
                }
                break;
                default:
        }
    }


    /**
     * Backing list of the tag layout; the adapter holds this same list, so onLoadDetail adds to it
     * and then calls notifyDataChanged.
     */
    private List<String> tags = new ArrayList<>();

    private DetailTagAdapter<String> tagAdapter;

    /**
     * Media list shared by BannerAdapter for paging and by the preview opened on tap; onLoadDetail
     * fills it in mediaOrder order.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive RefreshSecondHouseList; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // Reuses a dialog the base class may already hold, creating one only when none exists.
        if(mLoadingDialog == null){
            mLoadingDialog = new LoadingDialog(this);
        }
        mHouseShareHelp = new SecondHouseShareHelp(this,mLoadingDialog);

    }

    @Override
    protected void initView() {
        mAdapter = new BannerAdapter();
        mHouseBanner.setAdapter(mAdapter);

        sensorManager = (SensorManager) getSystemService(Context
                .SENSOR_SERVICE);
        // The listener is created here but registered only in onResume.
        sensorEventListener = new Jzvd.JZAutoFullscreenListener();

        mHouseBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops whatever video is playing on the page being left, so only the visible page
                // can play.
                Jzvd.releaseAllVideos();
                // The counter is one-based: selecting position 2 of 5 pages shows "3/5".
                mBannerPagerTv.setText((position + 1) + "/" + mAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tagAdapter = new DetailTagAdapter<>(tags);
        mHouseTag.setAdapter(tagAdapter);

        if (getIntent() != null) {
            mHouseId = getIntent().getStringExtra(SECOND_HOUSE_ID);
        }

        // Runs after mHouseId has been read, because loadData parses it.
        loadData();
    }
    /**
     * Issues two independent requests: the share data ends up in houseListItem, and the detail
     * arrives in onLoadDetail.
     */
    private void loadData() {
        if (NetWorkUtils.isNetAvailable(this)) {
            BoroughEsfShareRequest request = new  BoroughEsfShareRequest();
            request.id = Integer.parseInt(mHouseId);
            mPresenter.doBoroughEsfShare(request);
            mPresenter.getDetail(mHouseId);
        } else {

            // Without a network neither request is made and the base class shows its network error
            // state.
            showNetworkError();
        }
    }

    @Override
    protected void initTitleBar() {

        super.initTitleBar();
        // The base title bar is hidden because this layout has its own back control, back_tv.
        mAbsTitleBarHelp.getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected SecondHousePresenter createPresenter() {

        return new SecondHousePresenter(this);
    }

    @Override
    protected int getChildContentLayoutRes() {

        return R.layout.activity_second_house_detail;
    }

    @Override
    protected IView getIView() {

        return this;
    }

    /**
     * Any RefreshSecondHouseList posted on the bus closes this screen, including the one this
     * activity posts after a take-down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSecondHouseList bean) {

        finish();
    }

    @Override
    public void onBackPressed() {

        // When the video player handles the back press itself, the activity is not closed.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The accelerometer reading feeds JZAutoFullscreenListener, which drives auto-fullscreen.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorEventListener);
        // Leaving the screen also stops any playing video, not just the sensor.
        Jzvd.releaseAllVideos();
    }

    /**
     * Interface callbacks this screen does not need are left empty.
     */
    @Override
    public void onCreateShopDetailResult(ShopHouseCreateInfo group) {
        //Do nothing
    }

    @Override
    public void onCreateShopDetailFail(String message) {

    }

    /**
     * Receives the detail from the presenter and fills every view; a null detail shows the empty
     * state instead.
     */
    @Override
    public void onLoadDetail(SecondHandHouseDetail houseDetail) {

        if(houseDetail == null){
            showEmptyStatus("没有详情");
            return;
        }
        // Stored in the model singleton so the status-toggle click can read the current status and
        // id later.
        SecondHandHouseModel.getInstance().setHouseDetail(houseDetail);
        // Only status 1 shows the take-down button and the share panel; every other status hides
        // both.
        if(Integer.parseInt(houseDetail.status) == 1){
            mOffShopTv.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.VISIBLE);
            mOffShopTv.setText("下架");

        }else{
            mOffShopTv.setVisibility(View.GONE);
            llShare.setVisibility(View.GONE);
        }
        //banner
        if (houseDetail.mediaList != null && houseDetail.mediaList.size() > 0) {
            // Copies the list to an array and sorts it by mediaOrder ascending, so orders 3, 1, 2
            // are shown as 1, 2, 3.
            Media[] mediaList = houseDetail.mediaList.toArray(new Media[houseDetail.mediaList.size()]);
            Arrays.sort(mediaList, new Comparator<Media>() {
                @Override
                public int compare(Media o1, Media o2) {

                    return o1.mediaOrder - o2.mediaOrder;
                }
            });
            for (int i = 0; i < mediaList.length; i++) {
                Media media = mediaList[i];

                LocalMedia localMedia = new LocalMedia();
                // mediaType 1 becomes an image and any other value a video; BannerAdapter branches
                // on this exact "image/jpeg" string.
                if (media.mediaType == 1) {
                    localMedia.setMimeType("image/jpeg");
                } else {
                    localMedia.setMimeType("video/mp4");
                }
                localMedia.setPath(media.url);
                localMedias.add(localMedia);
            }

            // After localMedias is filled, the adapter must be notified, the pager reset to the
            // first page and the counter set by hand, because onPageSelected does not fire for the
            // initial page. Three media give "1/3".
            mAdapter.notifyDataSetChanged();
            mHouseBanner.setCurrentItem(0);
            mBannerPagerTv.setText(1 + "/" + mAdapter.getCount());
        } else {
            // With no media the banner is empty, so the counter is hidden.
            mBannerPagerTv.setVisibility(View.GONE);
        }

        mHouseTitleTv.setText(houseDetail.title);

        if (TextUtils.isEmpty(houseDetail.otherTag)) {
            mHouseTag.setVisibility(View.GONE);
        } else {
            mHouseTag.setVisibility(View.VISIBLE);
            // The comma-separated tag string becomes one chip per part, so "a,b" shows two tags.
            String[] strings = houseDetail.otherTag.split(",");
            tags.addAll(Arrays.asList(strings));
            tagAdapter.notifyDataChanged();
        }

        // Unit price is shown per square metre and the total price in the unit suffixed here.
        mHousePriceTv.setText(String.valueOf(houseDetail.housePrice) + "元/㎡");
        mHousePriceBoldTv.setText(String.valueOf(houseDetail.houseTotalPrice) + "万");

        // Empty parts are replaced with "" so that concatenating a null part does not print "null"
        // in the layout summary.
        if (TextUtils.isEmpty(houseDetail.bedroomNum)) {
            houseDetail.bedroomNum = "";
        }
        if (TextUtils.isEmpty(houseDetail.custNum)) {
            houseDetail.custNum = "";
        }
        if (TextUtils.isEmpty(houseDetail.wcNum)) {
            houseDetail.wcNum = "";
        }
        mHouseTypeBoldTv.setText(houseDetail.bedroomNum + houseDetail.custNum + houseDetail.wcNum);

        // A missing area leaves just the unit symbol instead of "null".
        if (TextUtils.isEmpty(houseDetail.houseArea)) {
            houseDetail.houseArea = "";
        }

        mHouseAreaBoldTv.setText(houseDetail.houseArea + "㎡");

        // Each optional info field falls back to "-" when null or empty.
        mCommunityNameTv.setText(TextUtils.isEmpty(houseDetail.estateName) ? "-" : houseDetail.estateName);
        mHouseDirectionTv.setText(TextUtils.isEmpty(houseDetail.infoOrientation) ? "-" : houseDetail.infoOrientation);
        mHouseElevatorTv.setText(TextUtils.isEmpty(houseDetail.infoEvevator) ? "-" : houseDetail.infoEvevator);
        mHouseDeractionTv.setText(TextUtils.isEmpty(houseDetail.infoFix) ? "-" : houseDetail.infoFix);
        mSchoolTv.setText(TextUtils.isEmpty(houseDetail.infoEdu) ? "-" : houseDetail.infoEdu);
        mHouseDetailTv.setText(TextUtils.isEmpty(houseDetail.infoHouse) ? "-" : houseDetail.infoHouse);
        mHouseTimeTv.setText(TextUtils.isEmpty(houseDetail.infoTime) ? "-" : houseDetail.infoTime);
        mHouseTypeTv.setText(TextUtils.isEmpty(houseDetail.infoType) ? "-" : houseDetail.infoType);
        mHouseNumTv.setText(TextUtils.isEmpty(houseDetail.floorCurr) ? "-" : houseDetail.floorCurr);
        // The multi-form text is HTML rendered in the WebView; when it is empty, the empty panel
        // is shown instead.
        if(!TextUtils.isEmpty(houseDetail.multForm)){
            mMulFormTv.loadData(houseDetail.multForm,"text/html","utf-8");
            mul_emtpy_ll.setVisibility(View.GONE);
        }else{
            mul_emtpy_ll.setVisibility(View.VISIBLE);
            emptyTv.setText("暂无内容");
        }

    }

    /**
     * Empty-content panel toggled at the end of onLoadDetail.
     */
    @BindView(R.id.mul_empty_ll)
    View mul_emtpy_ll;

    @Override
    public void onSaveResult(SecondHouseActionResult result) {

    }

    @Override
    public void onComplete(String targetActivity) {

    }

    @Override
    public void onLoadShopResult(List<SecondHouseGroup.SecondHouseItem> groupList) {

    }


    @Override
    public void onFailed(String type, String tips, String httpErrTips) {

    }

    @Override
    public void onStartLoading(String tips) {

    }

    @Override
    public void onLoadTags(List<String> tags) {

    }
    /**
     * Share payload set by onUpdateGetSharedetailResult and required by the share click.
     */
    SecondHouseListBean.SimpleSecondHouseBean houseListItem;
    @Override
    public void onUpdateGetSharedetailResult(SimpleSecondHouseBean result) {
        // A null share result shows the empty state and leaves houseListItem unset, which keeps
        // the share click inert.
        if(result == null){
            showEmptyStatus("没有分享详情");
            return;
        }else {
            houseListItem=result;
        }
    }

    @Override
    public void onUpdateStatusResult(String houseStatu, String houseId) {
        if("2".equals(houseStatu)){
            //下架
            ToastUtil.show("下架成功");
            EventBus.getDefault().post(new RefreshSecondHouseList());
            finish();

        }
    }

    /**
     * Tag adapter for TagFlowLayout; each item layout's root is cast straight to a TextView.
     */
    class DetailTagAdapter<T> extends TagAdapter<T> {

        public DetailTagAdapter(List<T> datas) {

            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, T t) {

            View view = LayoutInflater.from(SecondHouseDetailActivity.this)
                    .inflate(R.layout.layout_second_house_detail_tag_item, parent, false);

            // Items are cast to String, which holds because the only instance is built over the
            // String list tags.
            String tage = (String) getItem(position);

            TextView tv = (TextView) view;

            tv.setText(tage);

            return view;
        }
    }

    class BannerBean {
        public final int type;
        public final String url;

        public BannerBean(int type, String url) {
            this.type = type;
            this.url = url;
        }
    }

    /**
     * Pager adapter that builds one page per entry of localMedias, each page holding either an
     * image or a video player.
     */
    class BannerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object o) {

            // instantiateItem returns the page root itself as the key object, so identity
            // comparison is enough.
            return view.equals(o);
        }

        @Override
        public int getCount() {

            // The count follows localMedias directly, which is why onLoadDetail calls
            // notifyDataSetChanged after filling it.
            return localMedias.size();
        }


        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View root = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.banner_video_img_item, container, false);
            ImageView iv = root.findViewById(R.id.banner_iv);
            JzvdStd videoView = root.findViewById(R.id.banner_std);

            LocalMedia localMedia = localMedias.get(position);
            // An image page hides the player and loads the URL with Glide, showing the default
            // image while loading and on failure.
            if ("image/jpeg".equals(localMedia.getMimeType())) {
                iv.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.mipmap.icon_default_image);
                requestOptions.error(R.mipmap.icon_default_image);
                Glide.with(SecondHouseDetailActivity.this).setDefaultRequestOptions(requestOptions)
                        .load(localMedia.getPath()).into(iv);
            } else {
                // A video page hides the image, gives the player the URL with an empty title, and
                // loads a thumbnail from the same URL into the player's thumbnail view.
                iv.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.setUp(localMedia.getPath(), "");
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.mipmap.icon_default_image);
                requestOptions.error(R.mipmap.icon_default_image);
                Glide.with(SecondHouseDetailActivity.this).setDefaultRequestOptions(requestOptions)
                        .load(localMedia.getPath())
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                // Returning false from both listener methods lets Glide carry on
                                // with its normal handling, including the error drawable; failures
                                // are only logged here.
                                Log.e("video", "onLoadFailed error");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource dataSource,
                                                           boolean isFirstResource) {

                                return false;
                            }
                        }).into(videoView.thumbImageView);
            }

            // Tapping a page opens the full-screen preview of the whole media list, starting at
            // this page's position.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PictureSelector.create(SecondHouseDetailActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, localMedias);
                }
            });
            // The page is added to the container before it is returned, as PagerAdapter requires
            // of instantiateItem.
            container.addView(root);

            return root;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            // Removes the root view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }
    }
}
