/*
 * Shows a home screen that fetches home index data through a presenter and renders it into a
 * banner carousel, two auto-flipping text tickers (hot news and latest visits), a four-tab
 * statistics grid and a grid of nine shortcut buttons. initData builds every widget with empty or
 * default content, then calls loadHomeData, which goes through lazyLoad to
 * mPresenter.loadHomeData. The presenter answers with onHomeDataSuccess or onHomeDataFail, and
 * handleData refills the shared lists in place and rebuilds the affected widgets. Pull-to-refresh,
 * doRefresh and matching activity results all re-run that same lazyLoad path, so they share its
 * visibility check and offline handling.
 */
package com.galvibex.effectsoftware.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.widget.NoScrollGridView;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.norvoTro.widget.viewpagerindicator.buildins.UIUtil;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.CommonNavigator;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.norvoTro.widget.viewpagerindicator.ext.ColorFlipPagerTitleView;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HouseListActivity;
import com.galvibex.effectsoftware.act.House.HouseSourceActivity;
import com.galvibex.effectsoftware.act.bill.BillPageActivity;
import com.galvibex.effectsoftware.act.home.RobCustomerActivity;
import com.galvibex.effectsoftware.act.im.WXTalkListActivity;
import com.galvibex.effectsoftware.act.news.NewsListActivity;
import com.galvibex.effectsoftware.act.report.ReportListActivity;
import com.galvibex.effectsoftware.act.retail.RetailListActivity;
import com.galvibex.effectsoftware.act.shop.ShopManagerActivity;
import com.galvibex.effectsoftware.adapter.gridview.HomeBtnGvAdapter;
import com.galvibex.effectsoftware.adapter.gridview.HomeStatisticGvAdapter;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.HomeDataContract;
import com.galvibex.effectsoftware.data.entity.home.HomeGvBtnEntity;
import com.galvibex.effectsoftware.data.entity.home.HomeStatisticEntity;
import com.galvibex.effectsoftware.data.presenter.HomeDataPresenter;
import com.galvibex.effectsoftware.data.request.home.HomeIndexRequest;
import com.galvibex.effectsoftware.data.response.home.BannerDataInfo;
import com.galvibex.effectsoftware.data.response.home.HomeDataInfo;
import com.galvibex.effectsoftware.data.response.home.HotNewsInfo;
import com.galvibex.effectsoftware.data.response.home.LatestVisitInfo;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.galvibex.effectsoftware.widget.LineScrollGridView;
import com.galvibex.effectsoftware.widget.banner.NetWorkHoldView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own view in the presenter contract, since getIView returns this; the QbSdk init
 * and value callbacks it implements only write log lines.
 */
@Deprecated
public class NewHomeFragmentBack extends AbsTemplateTitleBarFragment<HomeDataContract.IHomeDataView, HomeDataPresenter>
                                  implements HomeDataContract.IHomeDataView,QbSdk.PreInitCallback,ValueCallback<String> {


    /**
     * Pull-to-refresh container whose listener calls loadHomeData; every outcome of a load ends
     * with finishRefresh so the refresh indicator is released.
     */
    @BindView(R.id.frag_home_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.frag_home_sv)
    ScrollView mScrollView;

    /**
     * Grid of shortcut buttons, filled by initBtnContainer from the three parallel arrays below.
     */
    @BindView(R.id.frag_home_gv_btn)
    LineScrollGridView mNoScrollGridView;

    /**
     * Three-cell statistics grid backed by mHomeStatisticEntityList through
     * mHomeStatisticGvAdapter.
     */
    @BindView(R.id.frag_home_statistic_gv)
    NoScrollGridView mGvStatistic;

    /**
     * Keeps initData from registering with RxBus twice; onDestroy unregisters only when this is
     * set.
     */
    private boolean isRegisterRxBus = false;

    /**
     * Set by the first non-null response; while offline, lazyLoad switches to the content view
     * only while this is still false.
     */
    private boolean hasData = false;

    /**
     * Backing list for the news ticker; handleData replaces its contents and initNewsViewFlipper
     * reads it.
     */
    private List<HotNewsInfo> mCityNewsList = new ArrayList<>();

    /**
     * Latest visits shown in the report ticker; created empty in initReportViewFlipper, and an
     * empty list makes resetReportVf use mDefaultReportList instead.
     */
    private List<LatestVisitInfo> mReportList;

    /**
     * Handed by reference to the banner in initBannerView, so handleData changes its contents in
     * place and notifies instead of assigning a new list.
     */
    private List<String> mBannerImageList = new ArrayList<>();

    /**
     * Each period list is meant to hold three counts in the order already, visit, deal, matching
     * mStatisticTypeArray; they are cleared and refilled in place so the references kept in
     * mStatisticDataList stay valid.
     */
    private ArrayList<String> mTotalDataList = new ArrayList<>();
    private ArrayList<String> mMonthDataList = new ArrayList<>();
    private ArrayList<String> mWeekDataList = new ArrayList<>();
    private ArrayList<String> mTodayDataList = new ArrayList<>();

    /**
     * Index i here pairs with tab i in mTagList because both are filled in the same order: total,
     * month, week, today.
     */
    private List<ArrayList<String>> mStatisticDataList = new ArrayList<>();
    /**
     * Tab labels; their count is what the navigator adapter reports in getCount.
     */
    private List<String> mTagList;

    /**
     * Ticker rebuilt by resetReportVf, one inflated notification row per item.
     */
    @BindView(R.id.frag_home_vf_report)
    ViewFlipper mReportVf;

    /**
     * Indicator with no pager attached; updateData moves it by hand.
     */
    @BindView(R.id.frag_home_vp_indicator)
    ViewPagerIndicator mViewPagerIndicator;

    /**
     * News ticker rebuilt by initNewsViewFlipper; each child opens the news list when clicked.
     */
    @BindView(R.id.frag_home_vf_news)
    ViewFlipper mNewsVf;

    /**
     * Banner carousel; onResume starts its auto-turning and onPause stops it.
     */
    @BindView(R.id.frag_home_convenientBanner)
    ConvenientBanner mConvenientBanner;
    private HomeBtnGvAdapter mHomeBtnGvAdapter;
    private HomeStatisticGvAdapter mHomeStatisticGvAdapter;

    //新房分销、同城热盘、裂变海报、我的报备、我的房源、我的店铺、楼市资讯、微信商机、在线抢客
    private int[] mResIdArray = new int[]{
            R.mipmap.ic_home_house_retail,R.mipmap.ic_home_hot_house,R.mipmap.ic_home_bill,
            R.mipmap.ic_home_house_mine_report,R.mipmap.ic_home_mine_house,R.mipmap.ic_home_mine_shop,
            R.mipmap.ic_home_house_news,R.mipmap.ic_home_wx_talk,R.mipmap.ic_home_rob_customer};

    /**
     * mResIdArray, mNameArray and mTypeArray are parallel: index i gives the icon, label and type
     * of button i. initBtnContainer loops over mResIdArray.length, so the other two must be at
     * least that long.
     */
    private String[] mNameArray = new String[]{
            "新房分销","同城热盘","裂变海报","我的报备","我的房源","我的店铺","楼市资讯",
            "微信商机","在线抢客"
    };

    /**
     * Each value is a key for the switch in the item-click listener; a value with no matching case
     * makes that button do nothing.
     */
    private String[] mTypeArray = new String[]{
            TYPE_HOUSE_RETAIL,TYPE_HOT_HOUSE,TYPE_BILL,
            TYPE_MINE_REPORTED,TYPE_MINE_HOUSE,TYPE_MINE_SHOP,
            TYPE_HOUSE_NEWS,TYPE_WX_TALK,TYPE_ROB_CUSTOMER
    };

    /**
     * Built once in initBtnContainer; the grid's click position indexes straight into it.
     */
    private List<HomeGvBtnEntity> mHomeGvBtnEntityList;
    /**
     * Three entries, one per statistic type; updateData rewrites them in place and then notifies
     * the adapter.
     */
    private List<HomeStatisticEntity> mHomeStatisticEntityList;

    /**
     * Fallback ticker lines shown whenever mReportList is empty.
     */
    private List<String> mDefaultReportList;

    /**
     * These button types are used as switch case labels, so they must remain compile-time constant
     * strings.
     */
    public static final String TYPE_HOUSE_RETAIL = "TYPE_HOUSE_RETAIL";
    public static final String TYPE_HOT_HOUSE = "TYPE_HOT_HOUSE";
    public static final String TYPE_BILL = "TYPE_BILL";
    public static final String TYPE_MINE_REPORTED = "TYPE_MINE_REPORTED";
    public static final String TYPE_MINE_HOUSE = "TYPE_MINE_HOUSE";
    public static final String TYPE_MINE_SHOP = "TYPE_MINE_SHOP";
    public static final String TYPE_HOUSE_NEWS = "TYPE_HOUSE_NEWS";
    public static final String TYPE_WX_TALK = "TYPE_WX_TALK";
    public static final String TYPE_ROB_CUSTOMER = "TYPE_ROB_CUSTOMER";

    /**
     * Three statistic labels; this length (3) is the minimum period-list size updateData accepts.
     */
    private String[] mStatisticTypeArray = new String[]{
        "已报备","已带看","已成交"
    };

    /**
     * Request and result codes are paired: onActivityResult reloads only when the result matches
     * the request's own pair, for example request 0 with result 1.
     */
    public static final int CODE_REQUEST_REPORT = 0;
    public static final int CODE_RESPONSE_REPORT = 1;

    public static final int CODE_REQUEST_RETAIl = 2;
    public static final int CODE_RESPONSE_RETAIL = 3;

    /**
     * Selected statistics tab; initStatisticData reapplies it after each load, so a refresh keeps
     * the user's tab.
     */
    private int mLastPosition = 0;


    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_new_home_back;
    }

    @Override
    protected HomeDataContract.IHomeDataView getIView() {
        return this;
    }

    @Override
    protected HomeDataPresenter createPresenter() {
        return new HomeDataPresenter();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because the bound banner can be null when no view is bound.
        if (mConvenientBanner != null) {
            mConvenientBanner.startTurning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mConvenientBanner != null){
            mConvenientBanner.stopTurning();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // isInit and isVisible come from the base class; until both are set, every reload path
        // (refresh, doRefresh, activity result) returns here without a request.
        if (!isInit || !isVisible) {
            return;
        }
        if (NetWorkUtils.isNetAvailable(getActivity())) {
            HomeIndexRequest request = new HomeIndexRequest();
            // Only a logged-out request carries the cached city code; with no cached city, cityId
            // keeps its default value.
            if (!LoginUtils.checkIsLogin()){
                City cityData = UserDataCacheManager.getInstance().getCityData();
                if (cityData != null) {
                    request.cityId = cityData.getCode();
                }
            }

            mPresenter.loadHomeData(request);
        } else {
            // Offline: with nothing loaded yet, the loading view is swapped for the content view;
            // content that was already loaded stays unchanged.
            if (!hasData) {
                showContentStatus();
            }
            // Ends any pull-to-refresh in progress, because no presenter callback will arrive to
            // end it.
            finishRefresh();
        }
    }

    @Override
    protected void doInvisible() {
        super.doInvisible();
        if (mNewsVf != null && mNewsVf.isFlipping()) {
            mNewsVf.stopFlipping();
        }
        if (mReportVf != null && mReportVf.isFlipping()) {
            mReportVf.stopFlipping();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so that an exception from RxBus during teardown is printed
        // rather than thrown out of onDestroy.
        try {
            if (isRegisterRxBus) {
                RxBus.get().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (!isRegisterRxBus) {
            RxBus.get().register(this);
            isRegisterRxBus = true;
            mPageStatusViewLayout.showLoadingStatusView();
        }

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadHomeData();
            }
        });
        initNewsViewFlipper();
        initReportViewFlipper();
        initBannerView();
        initStatistic();
        initBtnContainer();

        mPageStatusViewLayout.showLoadingStatusView();
        loadHomeData();

        initNewGuide();
    }

    private void initBannerView() {
        // Each banner page is a NetWorkHoldView inflated from the item layout; mBannerImageList is
        // passed as the live data source.
        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetWorkHoldView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_home_banner_image_view_item;
            }
        }, mBannerImageList);
    }

    /**
     * Seeds three fallback lines and an empty visit list, so the report ticker shows the fallback
     * lines until real visits arrive.
     */
    private void initReportViewFlipper() {
        mDefaultReportList = new ArrayList<>();
        mDefaultReportList.add("优秀是一种习惯，坚持优秀就是卓越！");
        mDefaultReportList.add("你无法叫醒一个装睡的房产销售，但是客户可以");
        mDefaultReportList.add("人生只有两季，努力了就是旺季，不努力了就是淡季");

        mReportList = new ArrayList<>();
        resetReportVf();
    }

    private void resetReportVf() {

        if (mReportVf != null) {
            mReportVf.removeAllViews();
            if (mReportVf.isFlipping()){
                mReportVf.stopFlipping();
            }
        }
        if (mReportList == null || mReportList.size() <= 0){
            int size = mDefaultReportList.size();
            for (int i = 0; i < size; i++) {
                // Inflating with a null parent means the row gets no layout params from a parent;
                // the ViewFlipper assigns defaults when addView is called.
                LinearLayout notificationLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_main_notification, null);
                TextView mNotificationTv = notificationLayout.findViewById(R.id.layout_home_main_notify_tv);
                mNotificationTv.setText(mDefaultReportList.get(i));
                mReportVf.addView(notificationLayout);
            }
        }else {
            int size = mReportList.size();
            for (int i = 0; i < size; i++) {
                LinearLayout notificationLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_main_notification, null);
                TextView mNotificationTv = notificationLayout.findViewById(R.id.layout_home_main_notify_tv);
                mNotificationTv.setText(mReportList.get(i).title);
                mReportVf.addView(notificationLayout);
            }
        }

        mReportVf.startFlipping();
    }

    /**
     * Unlike the report ticker this has no fallback: an empty mCityNewsList leaves the flipper
     * with no children, though startFlipping is still called.
     */
    private void initNewsViewFlipper() {
        if (mNewsVf != null) {
            mNewsVf.removeAllViews();
            if (mNewsVf.isFlipping()) {
                mNewsVf.stopFlipping();
            }
        }
        {
            int size = mCityNewsList.size();
            for (int i = 0; i < size; i++) {
                // Each news item becomes a 14sp single-line TextView from createVfView.
                View view = createVfView(14,getContext().getResources().getColor(R.color.common_color_333333), mCityNewsList.get(i).title);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every news row opens the same list intent with a fixed from-type
                        // argument; it does not carry the item that was tapped.
                        Intent intent = NewsListActivity.launchNewsListIntent(getContext(), "VALUE_FROM_TYPE");
                        startActivity(intent);
                    }
                });
                mNewsVf.addView(view);
            }
        }

        mNewsVf.startFlipping();
    }


    private void initStatistic() {
        // Registers the four period lists in tab order, so the tab click and initStatisticData can
        // look up a period by tab index.
        mStatisticDataList.add(mTotalDataList);
        mStatisticDataList.add(mMonthDataList);
        mStatisticDataList.add(mWeekDataList);
        mStatisticDataList.add(mTodayDataList);

        mTagList = new ArrayList<>();
        mTagList.add("累计");
        mTagList.add("本月");
        mTagList.add("本周");
        mTagList.add("今日");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mTagList.get(index));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF5A00"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tab so later reloads return to it, then shows that period's
                        // counts; updateData ignores the tap if that period holds fewer than three
                        // values.
                        mLastPosition = index;
                        updateData(index, mStatisticDataList.get(index));
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // A fixed 25dp-wide, 2dp-tall rounded line; the accelerate and decelerate
                // interpolators shape its start and end as it slides between tabs.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context,25));
                indicator.setRoundRadius(UIUtil.dip2px(context,2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF5A00"));

                return indicator;
            }

        });
        mViewPagerIndicator.setNavigator(commonNavigator);

        mHomeStatisticEntityList = new ArrayList<>();
        // Placeholder entities with count "0"; time "1" is what updateData would write for tab 0
        // (position + 1), and type runs from "1" to "3".
        for (int i = 0; i < 3; i++) {
            HomeStatisticEntity homeStatisticEntity = new HomeStatisticEntity();
            homeStatisticEntity.statisticType = mStatisticTypeArray[i];
            homeStatisticEntity.statisticNumber = String.valueOf(0);
            homeStatisticEntity.time = String.valueOf(1);
            homeStatisticEntity.type = String.valueOf(i+1);
            mHomeStatisticEntityList.add(homeStatisticEntity);
        }
        mHomeStatisticGvAdapter = new HomeStatisticGvAdapter(mHomeStatisticEntityList);
        mGvStatistic.setAdapter(mHomeStatisticGvAdapter);

    }

    private void initBtnContainer() {
        // Pairs each icon with its label and type by index, binds the list to the grid, and routes
        // clicks through a switch on the button type.
        mHomeGvBtnEntityList = new ArrayList<>();
        {
            int length = mResIdArray.length;
            for (int i = 0; i < length; i++) {
                HomeGvBtnEntity gvBtnEntity = new HomeGvBtnEntity();
                gvBtnEntity.btnName = mNameArray[i];
                gvBtnEntity.btnRes = mResIdArray[i];
                gvBtnEntity.btnType = mTypeArray[i];
                mHomeGvBtnEntityList.add(gvBtnEntity);
            }
        }
        mHomeBtnGvAdapter = new HomeBtnGvAdapter(mHomeGvBtnEntityList);
        mNoScrollGridView.setAdapter(mHomeBtnGvAdapter);

        mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The click position indexes directly into mHomeGvBtnEntityList, which holds the
                // grid's items in the same order.
                String btnType = mHomeGvBtnEntityList.get(position).btnType;

                switch (btnType) {
                    case TYPE_HOUSE_RETAIL: {
                        // Opened for a result; onActivityResult reloads the home data when it
                        // returns CODE_RESPONSE_RETAIL.
                        Intent intent = RetailListActivity.launchRetailAct(getContext());
                        startActivityForResult(intent,CODE_REQUEST_RETAIl);
                        break;
                    }
                    case TYPE_HOT_HOUSE: {
                        Intent intent = new Intent(getContext(), HouseListActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case TYPE_BILL: {
                        Intent intent = new Intent(getContext(), BillPageActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case TYPE_MINE_REPORTED: {
                        // Login-gated buttons start their screen only from inside the
                        // onHasLoginOperator callback given to LoginUtils.doCheckLoginOperator,
                        // never directly.
                        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                            @Override
                            public void onHasLoginOperator() {
                                Intent intent = ReportListActivity.launchReportListAct(mContext);
                                // Opened for a result; a CODE_RESPONSE_REPORT result triggers a
                                // reload.
                                startActivityForResult(intent,CODE_REQUEST_REPORT);
                            }
                        });
                        break;
                    }
                    case TYPE_MINE_HOUSE: {
                        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                            @Override
                            public void onHasLoginOperator() {
                                HouseSourceActivity.startActivity(getContext(),"home");
                            }
                        });
                        break;
                    }
                    case TYPE_MINE_SHOP: {
                        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                            @Override
                            public void onHasLoginOperator() {
                                Intent intent = ShopManagerActivity.launchShopManagerAct(getContext());
                                startActivity(intent);
                            }
                        });
                        break;
                    }
                    case TYPE_HOUSE_NEWS: {
                        // The news button starts NewsListActivity with a plain intent, unlike the
                        // ticker rows, which use launchNewsListIntent with a from-type argument.
                        jumpToNewsList();
                        break;
                    }
                    case TYPE_WX_TALK: {
                        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                            @Override
                            public void onHasLoginOperator() {
                                Intent intent = new Intent(getContext(), WXTalkListActivity.class);
                                startActivity(intent);
                            }
                        });
                        break;
                    }
                    case TYPE_ROB_CUSTOMER: {
                        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                            @Override
                            public void onHasLoginOperator() {
                                Intent intent = new Intent(getContext(), RobCustomerActivity.class);
                                startActivity(intent);
                            }
                        });
                        break;
                    }
                    default:{
                        break;
                    }
                }
            }
        });
    }

    private void jumpToNewsList() {
        Intent intent = new Intent(getContext(), NewsListActivity.class);
        startActivity(intent);
    }

    /**
     * Delegates to lazyLoad, so the initial load, pull-to-refresh and activity results go through
     * the same visibility gate and offline branch.
     */
    private void loadHomeData() {
        lazyLoad();
    }

    @Override
    public void onHomeDataSuccess(HomeDataInfo homeDataInfo) {
        mPageStatusViewLayout.showContentStatusView();
        finishRefresh();
        handleData(homeDataInfo);
    }

    @Override
    public void onHomeDataFail(String errorInfo) {
        mPageStatusViewLayout.showErrorStatusView(errorInfo);
        finishRefresh();
    }

    private void finishRefresh() {
        // finishRefresh is called only while a refresh is running, which lets every load path call
        // this without checking first.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    private void handleData(HomeDataInfo info) {
        // Each section is replaced only when the response has a non-empty list for it, so an empty
        // section keeps what was shown before; statistics are always recomputed.
        if (info == null) {
            if (mPageStatusViewLayout != null){
                mPageStatusViewLayout.setEmptyView();
            }
            return;
        }
        hasData = true;

        if (info.bannerList != null && info.bannerList.size()>0){
            mBannerImageList.clear();
            mBannerImageList.addAll(bannerToString(info.bannerList));
            if (mConvenientBanner != null) {
                mConvenientBanner.notifyDataSetChanged();
                // One image or none: turning stops and looping is disabled. Two or more: looping
                // is enabled and turning restarts.
                if (mBannerImageList.size() <= 1){
                    mConvenientBanner.stopTurning();
                    mConvenientBanner.setCanLoop(false);
                }else {
                    mConvenientBanner.setCanLoop(true);
                    mConvenientBanner.startTurning();
                }
            }
        }

        if (info.hotNews != null && info.hotNews.size() > 0) {
            mCityNewsList.clear();
            mCityNewsList.addAll(info.hotNews);
            initNewsViewFlipper();
        }

        if (info.latestVisit != null && info.latestVisit.size() > 0) {
            mReportList.clear();
            mReportList.addAll(info.latestVisit);
            resetReportVf();
        }

        // Statistics run on every non-null response, including ones whose other sections were all
        // empty.
        initStatisticData(info);

    }

    private void initStatisticData(HomeDataInfo info) {
        // Clears the outer list as well as the four inner ones, then re-adds the inner ones in tab
        // order, so after this index i again means tab i. For example, week counts 4, 2 and 1 with
        // mLastPosition 2 give ["4","2","1"] at index 2, and updateData(2, ...) displays them with
        // time "3".
        mStatisticDataList.clear();

        mTotalDataList.clear();
        mMonthDataList.clear();
        mWeekDataList.clear();
        mTodayDataList.clear();

        // A null count is skipped rather than replaced, so a period list can hold fewer than three
        // values. If any count in a period is null, the list is short and updateData leaves the
        // previous numbers on screen.
        if (info.alreadyCount != null){
            mTotalDataList.add(String.valueOf(info.alreadyCount));
        }
        if (info.visitCount != null){
            mTotalDataList.add(String.valueOf(info.visitCount));
        }
        if (info.dealCount != null){
            mTotalDataList.add(String.valueOf(info.dealCount));
        }
        mStatisticDataList.add(mTotalDataList);

        if (info.alreadyCountMonth != null){
            mMonthDataList.add(String.valueOf(info.alreadyCountMonth));
        }
        if (info.visitCountMonth != null){
            mMonthDataList.add(String.valueOf(info.visitCountMonth));
        }
        if (info.dealCountMonth != null){
            mMonthDataList.add(String.valueOf(info.dealCountMonth));
        }
        mStatisticDataList.add(mMonthDataList);

        if (info.alreadyCountWeek != null){
            mWeekDataList.add(String.valueOf(info.alreadyCountWeek));
        }
        if (info.visitCountWeek != null){
            mWeekDataList.add(String.valueOf(info.visitCountWeek));
        }
        if (info.dealCountWeek != null){
            mWeekDataList.add(String.valueOf(info.dealCountWeek));
        }
        mStatisticDataList.add(mWeekDataList);

        if (info.alreadyCountToday != null){
            mTodayDataList.add(String.valueOf(info.alreadyCountToday));
        }
        if (info.visitCountToday != null){
            mTodayDataList.add(String.valueOf(info.visitCountToday));
        }
        if (info.dealCountToday != null){
            mTodayDataList.add(String.valueOf(info.dealCountToday));
        }
        mStatisticDataList.add(mTodayDataList);

        updateData(mLastPosition,mStatisticDataList.get(mLastPosition));
    }

    /**
     * There is no ViewPager behind the indicator, so the indicator is moved by hand.
     * onPageSelected followed by onPageScrolled with offset 0 snaps the line under the tab at this
     * position. A null dataInfo, or one with fewer than three values, returns before anything
     * changes.
     */
    public void updateData(int position,List<String> dataInfo) {
        if (dataInfo == null || dataInfo.size() < mStatisticTypeArray.length){
            return;
        }
        mViewPagerIndicator.onPageSelected(position);
        mViewPagerIndicator.onPageScrolled(position, 0, 0);

        // After initStatistic the three placeholders exist and are rewritten in place; the else
        // branch only rebuilds them if the list is null. The size check above guarantees
        // dataInfo.get(i) works for i from 0 to 2.
        if (mHomeStatisticEntityList != null) {
            int listSize = mHomeStatisticEntityList.size();
            for (int i = 0; i < listSize; i++) {
                HomeStatisticEntity homeStatisticEntity = mHomeStatisticEntityList.get(i);
                // time carries the 1-based tab index (tab 3 gives "4") and type the 1-based cell
                // index.
                homeStatisticEntity.time = String.valueOf(position+1);
                homeStatisticEntity.type = String.valueOf(i+1);
                homeStatisticEntity.statisticNumber = dataInfo.get(i);
            }
        } else {
            mHomeStatisticEntityList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                HomeStatisticEntity homeStatisticEntity = new HomeStatisticEntity();
                homeStatisticEntity.statisticType = mStatisticTypeArray[i];
                homeStatisticEntity.statisticNumber = dataInfo.get(i);
                homeStatisticEntity.time = String.valueOf(position+1);
                homeStatisticEntity.type = String.valueOf(i+1);
                mHomeStatisticEntityList.add(homeStatisticEntity);
            }
        }
        if (mHomeStatisticGvAdapter != null) {
            mHomeStatisticGvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a single-line ticker row that is cut off with an ellipsis; FrameLayout params fit
     * because ViewFlipper is a FrameLayout, and CENTER_VERTICAL centres the row in the flipper's
     * height.
     */
    private View createVfView(float textSize, int txtColor, String content) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(txtColor);
        textView.setTextSize(textSize);
        textView.setMaxLines(1);
        textView.setText(content);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);
        return textView;
    }


    private void initNewGuide() {

        // fade in / fade out animations for the guide pages
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);

        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);

        // alwaysShow(false) with the label "newHome" leaves it to the guide library whether the
        // guide appears again. The same enter and exit animation objects are shared by all three
        // pages, and setEverywhereCancelable(false) means each page is dismissed only through the
        // next-button id passed to setLayoutRes.
        NewbieGuide.with(this)
                .setLabel("newHome")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        Log.e(TAG, "NewbieGuide onShowed: " );
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        Log.e(TAG, "NewbieGuide  onRemoved: " );
                        // Once the guide is gone, the page scrolls back to the top, undoing the
                        // scroll to the bottom made for page 2.
                        if (mScrollView != null){
                            mScrollView.fullScroll(View.FOCUS_UP);
                        }
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                        // The last page added highlights the button container, so for page index 2
                        // the scroll view jumps to the bottom to bring the grid into view.
                        if (page == 2) {
                            if (mScrollView != null) {
                                mScrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        }
                    }
                })
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.layout_main_home_guide_hot_news, R.id.layout_user_guide_tv_next)
                        .setEverywhereCancelable(false)
                        .setBackgroundColor(getResources().getColor(R.color.color_translucent))
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.layout_main_home_guide_statistic, R.id.layout_user_guide_tv_next)
                        .setEverywhereCancelable(false)
                        .setBackgroundColor(getResources().getColor(R.color.color_translucent))
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.layout_main_home_guide_btn_container, R.id.layout_mian_home_guide_tv_next)
                        .setEverywhereCancelable(false)
                        .setBackgroundColor(getResources().getColor(R.color.color_translucent))
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)).show();
    }

    private List<String> bannerToString(List<BannerDataInfo> bannerListBeans) {
        // Maps each banner entry to its imgUrl in order; a null list gives an empty list, and a
        // null imgUrl is copied as null.
        List<String> urls = new ArrayList<>();
        if (bannerListBeans != null && bannerListBeans.size() >= 0){
            int size = bannerListBeans.size();
            for (int i = 0; i < size; i++) {
                urls.add(bannerListBeans.get(i).imgUrl);
            }
        }
        return urls;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results that don't match their request's pair, are ignored
        // without reloading.
        switch (requestCode){
            case CODE_REQUEST_REPORT:{
                if (resultCode == CODE_RESPONSE_REPORT){
                    loadHomeData();
                }
                break;
            }
            case CODE_REQUEST_RETAIl:{
                if (resultCode == CODE_RESPONSE_RETAIL){
                    loadHomeData();
                }
                break;
            }
        }
    }

    /**
     * Public entry point for callers outside this class to reload; it behaves exactly like
     * pull-to-refresh.
     */
    public void doRefresh(){
        lazyLoad();
    }

    @Override
    public void onCoreInitFinished() {
        Log.d("test","onCoreInitFinished");
    }

    @Override
    public void onViewInitFinished(boolean isX5Core) {
        Log.d("test","onViewInitFinished,isX5Core ="+isX5Core);
    }

    @Override
    public void onReceiveValue(String s) {
        Log.d("test","onReceiveValue,val ="+s);
    }
}
