/*
 * Shows the detail screen for one retail property whose id arrives as an intent extra. onCreate
 * binds the views, reads the id, builds three tab fragments and the collapsing header, then asks
 * RetailDetailPresenter to load the detail. The presenter answers through
 * onLoadRetailDetailSuccess or onLoadRetailDetailFail. Success stores the result in
 * mRetailDetailInfo and fills the header text, the flag row, the photo banner and the visible tab;
 * failure fills placeholders and a one-page empty banner. Tab switches pass mRetailDetailInfo to
 * the newly selected fragment, and the report, share and add-to-shop actions read it only after a
 * login check, refusing with a toast while it is still null. The banner and the image preview
 * share mRetailPhotoListItemList, and each banner page carries its group and child index into that
 * list.
 */
package com.galvibex.effectsoftware.act.retail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.log.QLog;

import com.norvoTro.statusbar.StatusBarUtil;
import com.norvoTro.utils.SizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.helper.share.HouseShareHelp;
import com.galvibex.effectsoftware.act.report.CreateReportActivity;
import com.galvibex.effectsoftware.adapter.viewpager.retail.RetailDetailBannerVpAdapter;
import com.galvibex.effectsoftware.adapter.viewpager.retail.RetailDetailVpAdapter;
import com.galvibex.effectsoftware.data.contract.retail.IRetailDetailContract;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.entity.house.HouseListTypeFlag;
import com.galvibex.effectsoftware.data.entity.report.ReportInfo;
import com.galvibex.effectsoftware.data.entity.retail.RetailDetailBannerItem;
import com.galvibex.effectsoftware.data.entity.retail.RetailPhotoListItem;
import com.galvibex.effectsoftware.data.entity.retail.RetailPhotoPosition;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailBannerPhotoItem;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailDetailInfo;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailStoreGroupItem;
import com.galvibex.effectsoftware.data.presenter.retail.RetailDetailPresenter;
import com.galvibex.effectsoftware.data.request.retail.RetailDetailRequest;
import com.galvibex.effectsoftware.data.request.retail.RetailShopGroupAddRequest;
import com.galvibex.effectsoftware.data.response.SecondHouseGroup;
import com.galvibex.effectsoftware.data.response.retail.RetailShopGroupAddResponse;
import com.galvibex.effectsoftware.fragment.retail.AbsRetailDetailFragment;
import com.galvibex.effectsoftware.fragment.retail.HouseDetailFragment;
import com.galvibex.effectsoftware.fragment.retail.HouseDynamicFragment;
import com.galvibex.effectsoftware.fragment.retail.NewRetailFragment;
import com.galvibex.effectsoftware.utils.StateBarUtils;
import com.galvibex.effectsoftware.utils.business.ReportUtils;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.galvibex.effectsoftware.widget.HouseFlagTextView;
import com.galvibex.effectsoftware.widget.centerDialog.SecondHousePublishDialog;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of IRetailDetailContract; its success callback is the only place
 * mRetailDetailInfo is assigned.
 */
public class RetailDetailActivity extends AppCompatActivity implements IRetailDetailContract.IRetailDetailView {

    /**
     * Intent extra key under which launchRetailDetailActivity stores the property id and initView
     * reads it back.
     */
    public static final String KEY_RETAIL_DETAIL_ITEM_ID = "KEY_RETAIL_DETAIL_ITEM_ID";

    /**
     * Set to this in onCreate; the report callback passes it to ReportUtils as the Context.
     */
    public Context context;

    /*参数*/
    public String mRetailListItemId;

    /*控件*/
    @BindView(R.id.act_retail_detail_tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.act_retail_detail_tv_title)
    TextView mTvTitle;
    @BindView(R.id.act_retail_detail_vp_banner)
    ViewPager mVpBanner;
    @BindView(R.id.act_retail_detail_iv_video)
    ImageView mIvVpVideo;
    @BindView(R.id.act_retail_detail_tv_indicator)
    TextView mTvVpIndicator;
    @BindView(R.id.act_retail_detail_house_info_tv_name)
    TextView mTvHouseName;
    @BindView(R.id.act_retail_detail_house_info_tv_price)
    TextView mTvPrice;
    @BindView(R.id.act_retail_detail_house_info_tv_price_unit)
    TextView mTvPriceUnit;
    @BindView(R.id.act_retail_detail_house_info_open_tv)
    TextView mTvOpenTime;
    @BindView(R.id.act_retail_detail_house_info_size_tv)
    TextView mTvSize;
    @BindView(R.id.act_retail_detail_house_info_form_tv)
    TextView mTvForm;
    @BindView(R.id.act_retail_detail_house_info_apartment_tv)
    TextView mTvApartment;
    @BindView(R.id.act_retail_detail_house_info_tv_area)
    TextView mTvArea;
    @BindView(R.id.act_retail_detail_house_info_flag_ll_container)
    LinearLayout mLlFlagContainer;
    @BindView(R.id.act_retail_detail_view_place)
    View mTitleBar;
    @BindView(R.id.act_retail_detail_rl_title)
    LinearLayout mRlTitle;
    @BindView(R.id.act_retail_detail_app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.act_retail_detail_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.act_retail_detail_view_Pager)
    ViewPager mViewPager;
    /**
     * Loading overlay, shown from the start of initData until either load callback hides it.
     */
    @BindView(R.id.act_retail_detail_view_load)
    View mLoadingView;

    /*数据*/
    private List<RetailDetailBannerItem> mImageList;
    /**
     * Full grouped photo list from the last successful load, including groups of type "7"; it is
     * handed to the image preview together with a position into it. Created empty in initView and
     * refilled in place by initBanner.
     */
    private ArrayList<RetailPhotoListItem> mRetailPhotoListItemList;
    private RetailDetailBannerVpAdapter mRetailDetailBannerVpAdapter;
    /**
     * Tab fragments in tab order: index 0 NewRetailFragment, 1 HouseDetailFragment, 2
     * HouseDynamicFragment; ViewPager positions index this list directly.
     */
    private List<AbsRetailDetailFragment> mTemplateTitleBarFragmentList;
    private RetailDetailVpAdapter mRetailDetailVpAdapter;
    private NewRetailFragment mNewRetailFragment;
    private HouseDetailFragment mHouseDetailFragment;
    private HouseDynamicFragment mHouseDynamicFragment;
    /**
     * Created in initView with the shared loading dialog; the share action shows its panel.
     */
    private HouseShareHelp mHouseShareHelp;

    /**
     * Null until onLoadRetailDetailSuccess runs, and still null if only failures have arrived.
     * Each user action that reads it checks for null first, except addToShop, which is reached
     * only through doAddToShopGroup's check.
     */
    private RetailDetailInfo mRetailDetailInfo;


    /*presenter*/
    private RetailDetailPresenter mRetailDetailPresenter;
    protected LoadingDialog mLoadingDialog;


    //启动楼盘详情
    public static Intent launchRetailDetailActivity(Context context, String id) {
        // Builds the intent but does not start it; the caller passes it to startActivity. With a
        // null or empty id, initData sends no load request.
        Intent intent = new Intent(context, RetailDetailActivity.class);
        intent.putExtra(KEY_RETAIL_DETAIL_ITEM_ID, id);
        return intent;
    }


    /**
     * Order matters: ButterKnife must bind before initView touches any view, and initView must
     * read the id extra before initData sends the request with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        StateBarUtils.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_retail_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the bus holds this activity only
        // between those two calls.
        RxBus.get().register(this);
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        // The presenter exists only after initData, so this check covers a destroy that happens
        // before that point.
        if (mRetailDetailPresenter != null) {
            mRetailDetailPresenter.onDetach();
            mRetailDetailPresenter.onDestroy();
        }
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        // The loading view stays up until one of the load callbacks hides it; with an empty id no
        // request is sent, so it remains shown.
        showAndHideLoading(View.VISIBLE);
        mRetailDetailPresenter = new RetailDetailPresenter();
        if (!TextUtils.isEmpty(mRetailListItemId)) {
            //当id不为空时：直接加载详情列表信息
            RetailDetailRequest request = new RetailDetailRequest();
            request.id = mRetailListItemId;
            mRetailDetailPresenter.loadRetailDetail(request, this);
        }
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Must run before initViewPager below, which copies this id into the dynamic
            // fragment's arguments.
            mRetailListItemId = intent.getStringExtra(KEY_RETAIL_DETAIL_ITEM_ID);
        }
        mLoadingDialog = new LoadingDialog(this);
        mHouseShareHelp = new HouseShareHelp(this, mLoadingDialog);
        //状态栏沉浸式设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On API 19 to 22 the status bar mode is set with a white color and the placeholder
            // view is removed; on API 23 and above the placeholder is shown. Below API 19 neither
            // branch runs and the layout's own visibility applies.
            StatusBarUtil.setStatusBarMode(this, true, R.color.common_color_FFFFFF);
            mTitleBar.setVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTitleBar.setVisibility(View.VISIBLE);
        }

        initViewPager();


        // Initial empty lists; initBanner and initDefaultBanner replace mImageList with a new list
        // on each load result.
        mImageList = new ArrayList<>();
        mRetailPhotoListItemList = new ArrayList<>();


    }

    /**
     * Builds the three tab fragments, binds them to the tab strip, and wires the two listeners
     * that keep the tabs and the collapsing header in step with scrolling.
     */
    private void initViewPager() {
        mTemplateTitleBarFragmentList = new ArrayList<>();
        mNewRetailFragment = new NewRetailFragment();
        mTemplateTitleBarFragmentList.add(mNewRetailFragment);
        mHouseDetailFragment = new HouseDetailFragment();
        mTemplateTitleBarFragmentList.add(mHouseDetailFragment);
        mHouseDynamicFragment = new HouseDynamicFragment();
        Bundle bundle = new Bundle();
        // The dynamic fragment gets the property id under "boroughInfoId" up front, while the
        // other two fragments receive data only through updateUi.
        bundle.putString("boroughInfoId", mRetailListItemId);
        mHouseDynamicFragment.setArguments(bundle);
        mTemplateTitleBarFragmentList.add(mHouseDynamicFragment);

        mRetailDetailVpAdapter = new RetailDetailVpAdapter(getSupportFragmentManager(), mTemplateTitleBarFragmentList);
        mViewPager.setAdapter(mRetailDetailVpAdapter);
        // With three pages, a limit of 2 keeps every other page alive around any selected page, so
        // no fragment is destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pushes the current detail into the newly selected fragment. Before a load
                // finishes, or after a failed one, this passes null, so updateUi must accept null.
                mTemplateTitleBarFragmentList.get(position).updateUi(mRetailDetailInfo);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero when the header is fully expanded and grows negative as
                // it collapses. Once it has moved 328dp or more, the title text appears over a
                // white toolbar; otherwise the toolbar is transparent and the title hidden.
                // Example: on a 3x density screen the threshold is 984 px.
                if (Math.abs(verticalOffset) >= SizeUtils.dp2px(RetailDetailActivity.this, 328)) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mToolbar.setBackgroundColor(Color.WHITE);
                } else {
                    mTvTitle.setVisibility(View.GONE);
                    mToolbar.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
    }


    /**
     * Rebuilds the flag row from the status, the type and the comma-separated feature string. It
     * adds up to one status flag, one type flag and at most four feature flags, in that order, and
     * one blank default flag if none of them produced a view.
     */
    private void initFlag(RetailDetailInfo retailDetailInfo) {

        // Cleared first so a repeated load does not stack flags left from an earlier result.
        mLlFlagContainer.removeAllViews();
        String status = retailDetailInfo.woniujia.boroughStatus;
        String type = retailDetailInfo.woniujia.boroughType;
        String feature = retailDetailInfo.woniujia.boroughFeature;
        String[] featureArr = null;

        //在售
        if (!TextUtils.isEmpty(status)) {
            HouseListTypeFlag saleStatus = new HouseListTypeFlag();
            saleStatus.flagType = HouseFlagTextView.FLAG_TYPE_SALING;
            saleStatus.flagName = status;

            HouseFlagTextView houseSaleStatusFlag = new HouseFlagTextView(this);
            houseSaleStatusFlag.setHouseTypeFlag(saleStatus);


            mLlFlagContainer.addView(houseSaleStatusFlag);
        }

        //商品房
        if (!TextUtils.isEmpty(type)) {
            HouseListTypeFlag houseType = new HouseListTypeFlag();
            houseType.flagType = HouseFlagTextView.FLAG_TYPE_RESIDENCE;
            houseType.flagName = type;

            HouseFlagTextView houseTypeFlag = new HouseFlagTextView(this);
            houseTypeFlag.setHouseTypeFlag(houseType);


            mLlFlagContainer.addView(houseTypeFlag);
        }

        //楼盘特征  一共四个flag
        if (!TextUtils.isEmpty(feature)) {
            // split drops trailing empty strings, so "a,b," gives two features, but an empty
            // middle entry as in "a,,b" still becomes a flag with an empty name.
            featureArr = feature.split(",");
        }
        /*转化为flag*/
        if (featureArr != null) {
            List<HouseListTypeFlag> houseListTypeFlags = new ArrayList<>();
            for (String featureName : featureArr) {
                HouseListTypeFlag houseFeatureItem = new HouseListTypeFlag();
                houseFeatureItem.flagType = HouseFlagTextView.FLAG_TYPE_RETAIL;
                houseFeatureItem.flagName = featureName;
                houseListTypeFlags.add(houseFeatureItem);
            }
            int shouldShowCount = houseListTypeFlags.size();
            // Only the first four features are shown. Example: "lift,school,park,mall,gym" yields
            // five flag entries, and the row shows the first four after the status and type flags.
            if (shouldShowCount > 4) {
                shouldShowCount = 4;
            }
            for (int i = 0; i < shouldShowCount; i++) {
                HouseFlagTextView houseFeatureFlag = new HouseFlagTextView(this);
                houseFeatureFlag.setHouseTypeFlag(houseListTypeFlags.get(i));
                mLlFlagContainer.addView(houseFeatureFlag);
            }
        }


        // The placeholder keeps the row from being empty when status, type and feature are all
        // empty; its name is a single space.
        if (mLlFlagContainer.getChildCount() == 0) {
            HouseListTypeFlag houseTypeFlag = new HouseListTypeFlag();
            houseTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_DEFAULT;
            houseTypeFlag.flagName = " ";
            HouseFlagTextView houseUnknownFlag = new HouseFlagTextView(this);
            houseUnknownFlag.setHouseTypeFlag(houseTypeFlag);
            mLlFlagContainer.addView(houseUnknownFlag);
        }
    }

    /**
     * Fills the header texts from the loaded detail. Each optional field falls back to the same
     * placeholder string when it is null or empty.
     */
    private void initTextView(RetailDetailInfo retailDetailInfo) {
        //标题
        mTvHouseName.setText(retailDetailInfo.woniujia.projectName);
        mTvTitle.setText(retailDetailInfo.woniujia.projectName);
        //价格
        setBoroughAvgPrice(retailDetailInfo);
        //开盘时间
        mTvOpenTime.setText(TextUtils.isEmpty(retailDetailInfo.woniujia.sellTime) ? "暂无" : retailDetailInfo.woniujia.sellTime);
        //地点
        mTvArea.setText(TextUtils.isEmpty(retailDetailInfo.woniujia.cityName) ? "暂无" : retailDetailInfo.woniujia.cityName);
        //楼盘类型
        mTvForm.setText(TextUtils.isEmpty(retailDetailInfo.woniujia.boroughType) ? "暂无" : retailDetailInfo.woniujia.boroughType);
        //楼盘户型
        mTvApartment.setText(TextUtils.isEmpty(retailDetailInfo.woniujia.roomsName) ? "暂无" : retailDetailInfo.woniujia.roomsName);
        //面积：***-***
        StringBuffer sizeBuffer = new StringBuffer();
        // Builds the area text from the first value areaInterval and the second value areaMax,
        // treating "0" and the empty string as missing. Example: "80" and "120" give "80-120m²",
        // "80" and "0" give "80m²", "" and "120" give "120m²", and both missing leaves the text
        // empty.
        if (!"0".equals(retailDetailInfo.woniujia.areaInterval) && !"".equals(retailDetailInfo.woniujia.areaInterval)) {
            if (!"0".equals(retailDetailInfo.woniujia.areaMax) && !"".equals(retailDetailInfo.woniujia.areaMax)) {
                sizeBuffer.append("");
                sizeBuffer.append(retailDetailInfo.woniujia.areaInterval);
                sizeBuffer.append("-");
                sizeBuffer.append(retailDetailInfo.woniujia.areaMax);
                sizeBuffer.append("m²");
            } else {
                sizeBuffer.append("");
                sizeBuffer.append(retailDetailInfo.woniujia.areaInterval);
                sizeBuffer.append("m²");
            }
        } else {
            if (!"0".equals(retailDetailInfo.woniujia.areaMax) && !"".equals(retailDetailInfo.woniujia.areaMax)) {
                sizeBuffer.append("");
                sizeBuffer.append(retailDetailInfo.woniujia.areaMax);
                sizeBuffer.append("m²");
            }
        }

        mTvSize.setText(sizeBuffer.toString());
    }

    /**
     * Shows the average price with its unit label, or the pending-price text with the unit hidden
     * when the value is empty or exactly "0".
     */
    private void setBoroughAvgPrice(RetailDetailInfo retailDetailInfo) {
        if (TextUtils.isEmpty(retailDetailInfo.woniujia.boroughAvgprice) || "0".equals(retailDetailInfo.woniujia.boroughAvgprice)) {
            mTvPrice.setText("价格待定");
            mTvPriceUnit.setVisibility(View.GONE);
        } else {
            mTvPrice.setText(retailDetailInfo.woniujia.boroughAvgprice);
            mTvPriceUnit.setVisibility(View.VISIBLE);
        }
    }

    private String getBoroughAvgPrice(RetailDetailInfo retailDetailInfo) {
        if (TextUtils.isEmpty(retailDetailInfo.woniujia.boroughAvgprice) || "0".equals(retailDetailInfo.woniujia.boroughAvgprice)) {
            return "价格待定";
        } else {
            return retailDetailInfo.woniujia.boroughAvgprice;
        }
    }


    /**
     * Flattens the grouped photo list into one banner page per picture. Groups of type "7" are
     * skipped and only switch on the video icon.
     */
    private void initBanner(RetailDetailInfo retailDetailInfo) {
        mImageList = new ArrayList<>();
        if (mRetailPhotoListItemList != null) {
            // Refilled in place; both click listeners read this field at click time, so they pass
            // the latest list to the preview.
            mRetailPhotoListItemList.clear();
            mRetailPhotoListItemList.addAll(retailDetailInfo.photoList);
        }
        // photoList must be non-null here, since it is read without a check.
        int retailPhotoListSize = retailDetailInfo.photoList.size();
        boolean hasVideo = false;
        for (int i = 0; i < retailPhotoListSize; i++) {
            ArrayList<RetailBannerPhotoItem> childList = retailDetailInfo.photoList.get(i).list;
            // A group whose type is null is not treated as a video group, because equalsIgnoreCase
            // returns false for null.
            if ("7".equalsIgnoreCase(retailDetailInfo.photoList.get(i).type)) {
                hasVideo = true;
            } else {
                if (childList != null && childList.size() > 0) {
                    int childListSize = childList.size();
                    for (int j = 0; j < childListSize; j++) {
                        RetailDetailBannerItem item = new RetailDetailBannerItem();
                        item.mUrl = childList.get(j).picUrl;
                        item.mRetailPhotoPosition = new RetailPhotoPosition();
                        // Each page remembers its group index and its index within the group, so a
                        // click opens the preview at the same picture in the full grouped list.
                        // Example: groups [2 photos, type "7", 1 photo] give pages at (0,0), (0,1)
                        // and (2,0), and the indicator reads 1/3.
                        item.mRetailPhotoPosition.parentPosition = i;
                        item.mRetailPhotoPosition.childPosition = j;
                        mImageList.add(item);
                    }
                }
            }
        }

        //初始化vp
        mRetailDetailBannerVpAdapter = new RetailDetailBannerVpAdapter(mImageList);
        mRetailDetailBannerVpAdapter.setOnIRetailDetailBannerItemClickListener(new RetailDetailBannerVpAdapter.IRetailDetailBannerItemClickListener() {
            @Override
            public void bannerItemClickListener(RetailDetailBannerItem item, int position) {
                Intent intent = RetailDetailImagePreActivity.launchRetailDetailImagePreActivity(RetailDetailActivity.this, mRetailPhotoListItemList, item.mRetailPhotoPosition);
                startActivity(intent);
            }
        });
        // A new adapter starts the pager on its first page, so the indicator is set for position 0
        // to match.
        mVpBanner.setAdapter(mRetailDetailBannerVpAdapter);
        updateVpIndicator(0);
        if (hasVideo) {
            mIvVpVideo.setVisibility(View.VISIBLE);
        } else {
            mIvVpVideo.setVisibility(View.GONE);
        }
        // Keeps the "n/total" indicator in step with swipes.
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateVpIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fallback for a failed load: one page with an empty url at position (0,0), no video icon, and
     * the indicator showing 1/1. A click opens the preview with whatever photo list is already
     * held, which is empty if no load has succeeded.
     */
    private void initDefaultBanner() {
        mImageList = new ArrayList<>();
        if (mRetailPhotoListItemList == null) {
            mRetailPhotoListItemList = new ArrayList<>();
        }
        RetailDetailBannerItem item = new RetailDetailBannerItem();
        item.mUrl = "";
        item.mRetailPhotoPosition = new RetailPhotoPosition();
        item.mRetailPhotoPosition.parentPosition = 0;
        item.mRetailPhotoPosition.childPosition = 0;
        mImageList.add(item);

        //初始化vp
        mRetailDetailBannerVpAdapter = new RetailDetailBannerVpAdapter(mImageList);
        mRetailDetailBannerVpAdapter.setOnIRetailDetailBannerItemClickListener(new RetailDetailBannerVpAdapter.IRetailDetailBannerItemClickListener() {
            @Override
            public void bannerItemClickListener(RetailDetailBannerItem item, int position) {
                Intent intent = RetailDetailImagePreActivity.launchRetailDetailImagePreActivity(RetailDetailActivity.this, mRetailPhotoListItemList, item.mRetailPhotoPosition);
                startActivity(intent);
            }
        });
        mVpBanner.setAdapter(mRetailDetailBannerVpAdapter);
        updateVpIndicator(0);
        mIvVpVideo.setVisibility(View.GONE);
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateVpIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Sets placeholder text on every header field after a failed load; the price unit label and
     * the flag row are left as they were.
     */
    private void initDefaultTextView() {
        //标题
        mTvHouseName.setText("暂无");
        mTvTitle.setText("暂无");
        //价格
        mTvPrice.setText("暂无");
        //开盘时间
        mTvOpenTime.setText("暂无");
        //地点
        mTvArea.setText("暂无");
        //面积
        mTvSize.setText("暂无");
        //楼盘类型
        mTvForm.setText("暂无");
        //楼盘户型
        mTvApartment.setText("暂无");
    }

    private void initTestFlag() {
        mLlFlagContainer.removeAllViews();
        String status = "待售";
        String type = "住宅";
        String feature = "有电梯,医院,学区房,超市";
        String[] featureArr = null;

        //在售
        if (!TextUtils.isEmpty(status)) {
            HouseListTypeFlag saleStatus = new HouseListTypeFlag();
            saleStatus.flagType = HouseFlagTextView.FLAG_TYPE_SALING;
            saleStatus.flagName = status;

            HouseFlagTextView houseSaleStatusFlag = new HouseFlagTextView(this);
            houseSaleStatusFlag.setHouseTypeFlag(saleStatus);


            mLlFlagContainer.addView(houseSaleStatusFlag);
        }

        //商品房
        if (!TextUtils.isEmpty(type)) {
            HouseListTypeFlag houseType = new HouseListTypeFlag();
            houseType.flagType = HouseFlagTextView.FLAG_TYPE_RESIDENCE;
            houseType.flagName = type;

            HouseFlagTextView houseTypeFlag = new HouseFlagTextView(this);
            houseTypeFlag.setHouseTypeFlag(houseType);


            mLlFlagContainer.addView(houseTypeFlag);
        }

        //楼盘特征  一共四个flag
        if (!TextUtils.isEmpty(feature)) {
            featureArr = feature.split(",");
        }
        /*转化为flag*/
        if (featureArr != null) {
            List<HouseListTypeFlag> houseListTypeFlags = new ArrayList<>();
            for (String featureName : featureArr) {
                HouseListTypeFlag houseFeatureItem = new HouseListTypeFlag();
                houseFeatureItem.flagType = HouseFlagTextView.FLAG_TYPE_RETAIL;
                houseFeatureItem.flagName = featureName;
                houseListTypeFlags.add(houseFeatureItem);
            }
            int shouldShowCount = houseListTypeFlags.size();
            if (shouldShowCount > 4) {
                shouldShowCount = 4;
            }
            for (int i = 0; i < shouldShowCount; i++) {
                HouseFlagTextView houseFeatureFlag = new HouseFlagTextView(this);
                houseFeatureFlag.setHouseTypeFlag(houseListTypeFlags.get(i));
                mLlFlagContainer.addView(houseFeatureFlag);
            }
        }


        if (mLlFlagContainer.getChildCount() == 0) {
            HouseListTypeFlag houseTypeFlag = new HouseListTypeFlag();
            houseTypeFlag.flagType = HouseFlagTextView.FLAG_TYPE_DEFAULT;
            houseTypeFlag.flagName = " ";
            HouseFlagTextView houseUnknownFlag = new HouseFlagTextView(this);
            houseUnknownFlag.setHouseTypeFlag(houseTypeFlag);
            mLlFlagContainer.addView(houseUnknownFlag);
        }
    }


    /**
     * Dispatches the five bound clicks. Report, share and add-to-shop run only after LoginUtils
     * confirms a login, and each then refuses while the detail is not loaded.
     */
    @OnClick({R.id.act_retail_detail_iv_video, R.id.act_retail_detail_title_tv_left, R.id.act_retail_detail_title_tv_add, R.id.act_retail_detail_ll_report, R.id.act_retail_detail_ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_retail_detail_iv_video:
                // The video icon opens the preview at group 0, child 0 of the full photo list,
                // regardless of which group holds the video.
                RetailPhotoPosition retailPhotoPosition = new RetailPhotoPosition();
                retailPhotoPosition.parentPosition = 0;
                retailPhotoPosition.childPosition = 0;
                Intent intentVideoPreView = RetailDetailImagePreActivity.launchRetailDetailImagePreActivity(RetailDetailActivity.this, mRetailPhotoListItemList, retailPhotoPosition);
                startActivity(intentVideoPreView);
                break;
            case R.id.act_retail_detail_title_tv_left:
                finish();
                break;
            case R.id.act_retail_detail_ll_report:
                LoginUtils.doCheckLoginOperator(this, new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        // ReportUtils decides whether to go on; the report screen opens only if it
                        // calls toReport.
                        ReportUtils.isToReport(context, new ReportUtils.ReportDialogCallBack() {
                            @Override
                            public void toReport() {
                                if (mRetailDetailInfo == null) {
                                    ToastUtil.showMidleToast("楼盘数据加载失败!请稍后重试");
                                    return;
                                }

                                ReportInfo reportInfo = new ReportInfo();
                                reportInfo.boroughId = mRetailDetailInfo.boroughInfo.id;
                                reportInfo.boroughName = mRetailDetailInfo.woniujia.projectName;
                                /*规则*/
                                reportInfo.isCain = "1".equals(mRetailDetailInfo.boroughInfo.reportingTel);
                                reportInfo.reportRules = ReportUtils.getReportRules(reportInfo.isCain, mRetailDetailInfo.boroughInfo.beforeTimeType, mRetailDetailInfo.boroughInfo.beforeTime, mRetailDetailInfo.boroughInfo.effectiveTimeType, mRetailDetailInfo.boroughInfo.effectiveTime);
                                CreateReportActivity.startActivity(RetailDetailActivity.this, reportInfo);
                            }
                        });
                    }
                });
                break;
            case R.id.act_retail_detail_ll_share:
                LoginUtils.doCheckLoginOperator(this, new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        if (mRetailDetailInfo == null) {
                            ToastUtil.showMidleToast("楼盘数据加载失败!请稍后重试");
                            return;
                        }
                        if (mHouseShareHelp != null) {
                            // Built fresh from mRetailDetailInfo on each tap, so the share panel
                            // reflects the detail loaded most recently.
                            HouseListItem houseListItem = getHouseListItem();
                            //分享到微信朋友圈
                            mHouseShareHelp.showSharePanel(houseListItem);
                        }
                    }
                });
                break;
            case R.id.act_retail_detail_title_tv_add:
                LoginUtils.doCheckLoginOperator(this, new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        doAddToShopGroup();
                    }
                });
                break;


        }
    }

    /**
     * Shows the user's store groups from the loaded detail in a picker dialog and adds the
     * property to the chosen group on confirm; cancel does nothing.
     */
    private void doAddToShopGroup() {
        if (mRetailDetailInfo == null) {
            ToastUtil.showMidleToast("添加失败");
            return;
        }
        // The dialog takes SecondHouseItem entries, so each RetailStoreGroupItem is copied id and
        // name only. A null or empty list opens the dialog with no groups.
        List<SecondHouseGroup.SecondHouseItem> myStoreList = new ArrayList<>();
        if (mRetailDetailInfo.myStoreGroupList != null && mRetailDetailInfo.myStoreGroupList.size() > 0) {
            int size = mRetailDetailInfo.myStoreGroupList.size();
            //需要复制到SecondHouseItem中
            for (int i = 0; i < size; i++) {
                RetailStoreGroupItem retailStoreGroupItem = mRetailDetailInfo.myStoreGroupList.get(i);
                SecondHouseGroup.SecondHouseItem secondHouseItem = new SecondHouseGroup.SecondHouseItem();
                secondHouseItem.id = retailStoreGroupItem.id;
                secondHouseItem.storeGroupName = retailStoreGroupItem.storeGroupName;
                myStoreList.add(secondHouseItem);
            }
        }
        SecondHousePublishDialog dialog = new SecondHousePublishDialog(this, myStoreList, "DIALOG_FROM_TYPE_RETAIL");
        dialog.setShopEditCenterConfirmClickListener(new SecondHousePublishDialog.IShopEditCenterConfirmClickListener() {
            @Override
            public void shopEditCenterConfirmClick(SecondHouseGroup.SecondHouseItem item) {
                addToShop(item);
            }
        });
        dialog.setShopEditCenterCancelClickListener(new SecondHousePublishDialog.IShopEditCenterCancelClickListener() {

            @Override
            public void shopEditCenterCancelClick() {

            }
        });
        // XPopup hosts the custom dialog and shows it.
        new XPopup.Builder(this)
                .asCustom(dialog)
                .show();
    }

    /**
     * Sends the add request only when the network is available, with the borough id from the
     * loaded detail and the chosen group's id. Success shows a fixed toast and failure shows the
     * error text it receives. mRetailDetailInfo is non-null here because the only caller has
     * already checked it.
     */
    private void addToShop(SecondHouseGroup.SecondHouseItem item) {
        if (NetWorkUtils.isNetAvailable(this)) {
            RetailShopGroupAddRequest request = new RetailShopGroupAddRequest();
            request.id = mRetailDetailInfo.boroughInfo.id;
            request.storeGroupId = item.id;
            // A separate presenter is created for each request, independent of the one that loads
            // the detail.
            RetailDetailPresenter retailDetailPresenter = new RetailDetailPresenter();
            retailDetailPresenter.doAddToMyStore(request, new IRetailDetailContract.IRetailShopAddlView() {
                @Override
                public void onRetailShopAddSuccess(RetailShopGroupAddResponse response) {
                    ToastUtil.showMidleToast("添加成功,请到个人店铺查看");
                }

                @Override
                public void onRetailShopAddFail(String code, String error) {
                    ToastUtil.showMidleToast(error);
                }
            });
        } else {
            ToastUtil.show(R.string.net_error);
        }
    }

    /**
     * Maps the loaded detail into the HouseListItem that the share helper takes; the caller must
     * ensure mRetailDetailInfo is non-null. The two tag strings mark the item as coming from this
     * retail screen.
     */
    private HouseListItem getHouseListItem() {
        HouseListItem houseListItem = new HouseListItem();

        houseListItem.boroughName = mRetailDetailInfo.woniujia.projectName;
        houseListItem.cityArea = mRetailDetailInfo.woniujia.cityName;
        houseListItem.boroughThumb = mRetailDetailInfo.woniujia.boroughThumb;
        houseListItem.boroughType = mRetailDetailInfo.woniujia.boroughType;
        houseListItem.boroughFeature = getFeatureList(mRetailDetailInfo.woniujia.boroughFeature);
        houseListItem.boroughAvgprice = String.valueOf(mRetailDetailInfo.woniujia.boroughAvgprice);
        houseListItem.detailUrl = mRetailDetailInfo.detailUrl;
        houseListItem.shareUrl = mRetailDetailInfo.shareUrl;
        houseListItem.areaName = mRetailDetailInfo.woniujia.cityName;
        houseListItem.boroughAddress = mRetailDetailInfo.woniujia.saleOffice;
        houseListItem.maxRoomSize = mRetailDetailInfo.woniujia.areaMax;
        houseListItem.minRoonSize = String.valueOf(mRetailDetailInfo.woniujia.areaInterval);
        houseListItem.areaMax = mRetailDetailInfo.woniujia.areaMax;
        houseListItem.areaInterval = String.valueOf(mRetailDetailInfo.woniujia.areaInterval);
        houseListItem.boroughAddress = mRetailDetailInfo.woniujia.address;
        houseListItem.id = mRetailDetailInfo.woniujia.projectCode;
        houseListItem.rooms = mRetailDetailInfo.woniujia.roomsName;
        houseListItem.isFromRetail = "TYPE_FROM_RETAIL";
        houseListItem.fromType = "SHARE_TYPE_FROM_RETAIL";


        return houseListItem;
    }

    /**
     * Uses the same comma split as initFlag but without the four-item cap; null or empty input
     * gives an empty list.
     */
    private List<String> getFeatureList(String features) {
        List<String> featureList = new ArrayList<>();
        if (!TextUtils.isEmpty(features)) {
            String[] strings = features.split(",");
            for (String string : strings) {
                featureList.add(string);
            }
        }
        return featureList;
    }


    /**
     * Stores the result before filling the views so that later tab switches and button taps see
     * it. Only the visible tab is updated now; the others get the data in onPageSelected.
     */
    @Override
    public void onLoadRetailDetailSuccess(RetailDetailInfo retailDetailInfo) {
        showAndHideLoading(View.GONE);
        mRetailDetailInfo = retailDetailInfo;
        QLog.e("load success");
        initTextView(retailDetailInfo);
        // 初始化标签
        initFlag(retailDetailInfo);
        // 初始化轮播
        initBanner(retailDetailInfo);
        if (mViewPager != null) {
            // getCurrentItem indexes mTemplateTitleBarFragmentList directly because the pager and
            // the list follow the same tab order.
            int currentItem = mViewPager.getCurrentItem();
            mTemplateTitleBarFragmentList.get(currentItem).updateUi(retailDetailInfo);
        }

    }

    /**
     * Leaves mRetailDetailInfo unchanged, so without an earlier success the actions keep refusing;
     * the visible tab is told there is no data by receiving null.
     */
    @Override
    public void onLoadRetailDetailFail(String code, String error) {
        showAndHideLoading(View.GONE);
        initDefaultTextView();
        //初始化轮播
        initDefaultBanner();
        if (mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            mTemplateTitleBarFragmentList.get(currentItem).updateUi(null);
        }
    }

    /**
     * Shows the 1-based page number over the page count. Example: position 2 with 5 images shows
     * 3/5, and a null or empty list shows 0/0.
     */
    private void updateVpIndicator(int position) {
        if (mTvVpIndicator != null) {
            if (mImageList != null && mImageList.size() > 0) {
                mTvVpIndicator.setText((position + 1) + "/" + mImageList.size());
            } else {
                mTvVpIndicator.setText("0/0");
            }
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * loading overlay.
     */
    public void showAndHideLoading(int show) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(show);
        }
    }
}
