/*
 * Drives the home screen: it asks a presenter for one home-data bundle and spreads the result over
 * the banner, two text flippers, a statistics grid with four period tabs, a visitor-trail list and
 * a new-home distribution list. Setup happens in initData, which builds every widget with empty or
 * default data and then calls lazyLoad; the request goes out only when the base class marks the
 * fragment as initialised and visible. The presenter reports back through onHomeDataSuccess or
 * onHomeDataFail, and handleData rewrites the shared backing lists before telling each adapter or
 * flipper to redraw. Grid buttons, list items and the two "more" arrows open other screens, mostly
 * behind a login check, and two of them return result codes that trigger a reload.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.widget.NoScrollGridView;

import com.norvoTro.adapter.IItemClickListener;
import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.widget.viewpagerindicator.ViewPagerIndicator;
import com.norvoTro.widget.viewpagerindicator.buildins.UIUtil;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.CommonNavigator;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.norvoTro.widget.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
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
import com.galvibex.effectsoftware.act.House.NewHouseListActivity;
import com.galvibex.effectsoftware.act.bill.BillPageActivity;
import com.galvibex.effectsoftware.act.helper.share.HouseShareHelp;
import com.galvibex.effectsoftware.act.home.RobCustomerActivity;
import com.galvibex.effectsoftware.act.im.WXTalkListActivity;
import com.galvibex.effectsoftware.act.news.NewsIndexActivity;
import com.galvibex.effectsoftware.act.news.NewsListActivity;
import com.galvibex.effectsoftware.act.report.CreateReportActivity;
import com.galvibex.effectsoftware.act.report.ReportListActivity;
import com.galvibex.effectsoftware.act.retail.RetailDetailActivity;
import com.galvibex.effectsoftware.act.retail.RetailListActivity;
import com.galvibex.effectsoftware.act.shop.ShopManagerActivity;
import com.galvibex.effectsoftware.adapter.gridview.HomeBtnGvAdapter;
import com.galvibex.effectsoftware.adapter.gridview.HomeStatisticGvAdapter;
import com.galvibex.effectsoftware.adapter.recyclerview.home.HomeNewFunctionAdapter;
import com.galvibex.effectsoftware.adapter.recyclerview.home.HomeTrailRvAdapter;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.RetailListAdapter;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.HomeDataContract;
import com.galvibex.effectsoftware.data.entity.home.HomeGvBtnEntity;
import com.galvibex.effectsoftware.data.entity.home.HomeNewFunctionEntity;
import com.galvibex.effectsoftware.data.entity.home.HomeStatisticEntity;
import com.galvibex.effectsoftware.data.entity.home.HomeTrailEntity;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.entity.report.ReportInfo;
import com.galvibex.effectsoftware.data.presenter.HomeDataPresenter;
import com.galvibex.effectsoftware.data.request.home.HomeIndexRequest;
import com.galvibex.effectsoftware.data.response.home.BannerDataInfo;
import com.galvibex.effectsoftware.data.response.home.HomeDataInfo;
import com.galvibex.effectsoftware.data.response.home.HotNewsInfo;
import com.galvibex.effectsoftware.data.response.home.LatestVisitInfo;
import com.galvibex.effectsoftware.data.response.retail.RetailListItem;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.utils.business.ReportUtils;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.galvibex.effectsoftware.widget.LineScrollGridView;
import com.galvibex.effectsoftware.widget.MoreArrowView;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;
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
 * Title: NewHomeFragment
 * <p>
 * Description:重构首页
 */

public class NewHomeFragment extends AbsTemplateTitleBarFragment<HomeDataContract.IHomeDataView, HomeDataPresenter> implements HomeDataContract.IHomeDataView, QbSdk.PreInitCallback
        , ValueCallback<String>, RetailListAdapter.IRetailListItemClickListener {
    /**
     * Button type keys compared against HomeGvBtnEntity.btnType in the grid click switches; the
     * set without "NEW" feeds the nine-button grid built in initBtnContainer.
     */
    public static final String TYPE_HOUSE_RETAIL = "TYPE_HOUSE_RETAIL";
    public static final String TYPE_HOT_HOUSE = "TYPE_HOT_HOUSE";
    public static final String TYPE_BILL = "TYPE_BILL";
    public static final String TYPE_MINE_REPORTED = "TYPE_MINE_REPORTED";//我的报备
    /**
     * Holds the same string as TYPE_MINE_REPORTED, so a mine-grid entry built from
     * TYPE_MINE_REPORTED matches the case labelled TYPE_NEW_MINE_REPORTED in initMineBtn.
     */
    public static final String TYPE_NEW_MINE_REPORTED = "TYPE_MINE_REPORTED";//我的报备
    public static final String TYPE_MINE_HOUSE = "TYPE_MINE_HOUSE";
    public static final String TYPE_NEW_MINE_HOUSE = "TYPE_NEW_MINE_HOUSE";
    public static final String TYPE_MINE_SHOP = "TYPE_MINE_SHOP";
    public static final String TYPE_HOUSE_NEWS = "TYPE_HOUSE_NEWS";//楼市资讯
    public static final String TYPE_NEW_HOUSE_NEWS = "TYPE_NEW_HOUSE_NEWS";
    public static final String TYPE_WX_TALK = "TYPE_WX_TALK";//微信商机
    public static final String TYPE_ROB_CUSTOMER = "TYPE_ROB_CUSTOMER";//在线抢客
    /*>>>>>>重构New Data<<<<<<*/
    public static final String TYPE_NEW_HOUSE_RETAIL = "TYPE_NEW_HOUSE_RETAIL";//新房分销
    /**
     * Keys for the house grid built in initHouseBtn from the first four slots of mBtnTypeArray.
     */
    public static final String TYPE_NEW_HOT_HOUSE = "TYPE_NEW_HOT_HOUSE";//同城热盘
    public static final String TYPE_NEW_SECOND_HAND = "TYPE_NEW_SECOND_HAND";//二手房源
    /**
     * These three reuse the strings of TYPE_ROB_CUSTOMER, TYPE_MINE_SHOP and TYPE_WX_TALK, which
     * is why the mine grid can be filled with the older constants and still be dispatched by these
     * names.
     */
    public static final String TYPE_NEW_MINE_MESSAGE = "TYPE_ROB_CUSTOMER";//我的消息
    public static final String TYPE_NEW_MINE_SHOP = "TYPE_MINE_SHOP";//我的店铺
    public static final String TYPE_NEW_WX_TALK = "TYPE_WX_TALK";//我的商机
    /**
     * 进入报备列表页
     */
    public static final int CODE_REQUEST_REPORT = 0;
    /**
     * Result codes a child screen sets on return; onActivityResult reloads home data only when the
     * result matches the request it was started with (0 with 1, 2 with 3).
     */
    public static final int CODE_RESPONSE_REPORT = 1;
    public static final int CODE_REQUEST_RETAIl = 2;
    public static final int CODE_RESPONSE_RETAIL = 3;
    private RetailListAdapter mRetailListAdapter;
    private List<RetailListItem> mRetailListItemList;

    /**
     * Tab labels for the statistics indicator; index order must match the list order in
     * mStatisticDataList (total, month, week, today).
     */
    private List<String> mTagList;
    private List<HomeGvBtnEntity> mHomeGvBtnEntityList;
    private HomeBtnGvAdapter mHomeBtnGvAdapter;
    private HomeBtnGvAdapter mHomeBtnGvMineAdapter;
    private HomeBtnGvAdapter mHomeBtnGvHouseAdapter;
    private List<HomeGvBtnEntity> mHomeGvBtnMineList;
    private List<HomeGvBtnEntity> mHomeGvBtnHouseList;
    /**
     * Exactly three cells (reported, visited, closed) whose objects are reused and updated in
     * place by updateData, so the grid adapter keeps the same list reference.
     */
    private List<HomeStatisticEntity> mHomeStatisticEntityList;//报备、带看、成交
    private HomeStatisticGvAdapter mHomeStatisticGvAdapter;
    private List<HomeNewFunctionEntity> mHomeNewFunctionEntityList;
    private HomeNewFunctionAdapter mHomeNewFunctionAdapter;
    private List<HomeTrailEntity> mHomeTrailEntityList;
    private HomeTrailRvAdapter mHomeTrailRvAdapter;
    /**
     * Parallel to mFunctionTypeArray: entry i gets image i and function type i, so both arrays
     * need the same length.
     */
    private int[] mImageResArray = {R.mipmap.ic_home_new_function_house_sel, R.mipmap.ic_home_new_function_my_shop};
    private String[] mFunctionTypeArray = {"TYPE_FUNCTION_BILL", "TYPE_FUNCTION_MY_SHOP"};
    /**
     * Guards RxBus registration so initData registers at most once and onDestroy unregisters only
     * what was registered.
     */
    private boolean isRegisterRxBus = false;
    /**
     * Set once a non-null response has been handled; while false, an offline load switches the
     * page to the content view instead of leaving the loading view up.
     */
    private boolean hasData = false;//数据是否加载成功
    /**
     * Backing lists reused across loads; handleData clears and refills them so the banner and news
     * flipper keep their references.
     */
    private List<HotNewsInfo> mCityNewsList = new ArrayList<>();
    private List<String> mBannerImageList = new ArrayList<>();
    /*暂时使用统计列表*/
    private ArrayList<String> mTotalDataList = new ArrayList<>();
    private ArrayList<String> mMonthDataList = new ArrayList<>();
    private ArrayList<String> mWeekDataList = new ArrayList<>();
    private ArrayList<String> mTodayDataList = new ArrayList<>();
    private List<ArrayList<String>> mStatisticDataList = new ArrayList<>();
    private HouseShareHelp mHouseShareHelp;//分销信息分享
    /**
     * mResIdArray, mNameArray and mTypeArray are parallel nine-entry arrays; initBtnContainer
     * reads slot i of each to build one button.
     */
    private int[] mResIdArray = {
            R.mipmap.ic_home_house_retail,
            R.mipmap.ic_home_hot_house,
            R.mipmap.ic_home_bill,
            R.mipmap.ic_home_house_mine_report,
            R.mipmap.ic_home_mine_house,
            R.mipmap.ic_home_mine_shop,
            R.mipmap.ic_home_house_news,
            R.mipmap.ic_home_wx_talk,
            R.mipmap.ic_home_rob_customer,
    };
    private String[] mNameArray = {
            "新房分销",
            "同城热盘",
            "裂变海报",
            "我的报备",
            "我的房源",
            "我的店铺",
            "楼市资讯",
            "微信商机",
            "在线抢客"};
    private String[] mTypeArray = {
            TYPE_HOUSE_RETAIL,
            TYPE_HOT_HOUSE,
            TYPE_BILL,
            TYPE_MINE_REPORTED,
            TYPE_MINE_HOUSE,
            TYPE_MINE_SHOP,
            TYPE_HOUSE_NEWS,
            TYPE_WX_TALK,
            TYPE_ROB_CUSTOMER,
    };
    /**
     * Parallel nine-entry arrays split by position: slots 0 to 3 go to the house grid and slots 4
     * to 8 to the mine grid, so reordering an entry moves it between grids.
     */
    private int[] mBtnResIdArray = {
            R.mipmap.ic_home_new_house_retail,
            R.mipmap.ic_home_new_hot_house,
            R.mipmap.ic_home_new_second_hand,
            R.mipmap.ic_new_home_bill,
            R.mipmap.ic_home_new_mine_shop,
            R.mipmap.ic_home_new_mine_house,
            R.mipmap.ic_home_new_report,
            R.mipmap.ic_home_new_mine_message,
            R.mipmap.ic_home_new_wx_talk,
    };
    private String[] mBtnNameArray = {
            "新房分销",
            "同城热盘",
            "二手房源",
            "裂变海报",
            "我的店铺",
            "我的房源",
            "我的报备",
            "我的消息",
            "我的商机"};
    private String[] mBtnTypeArray = {
            TYPE_NEW_HOUSE_RETAIL,
            TYPE_NEW_HOT_HOUSE,
            TYPE_NEW_SECOND_HAND,
            TYPE_NEW_HOUSE_NEWS,
            TYPE_MINE_SHOP,
            TYPE_NEW_MINE_HOUSE,
            TYPE_MINE_REPORTED,
            TYPE_ROB_CUSTOMER,
            TYPE_WX_TALK
    };
    //标签：报备、带看、已成交
    private String[] mStatisticTypeArray = {"已报备", "已带看", "已成交"};
    /**
     * Selected statistics tab index; it survives reloads so initStatisticData redraws the tab the
     * user last chose.
     */
    private int mLastPosition = 0;
    @BindView(R.id.frag_home_mav_house)
    MoreArrowView mMavHouse;
    @BindView(R.id.frag_home_ll_house)
    LinearLayout mLlHouse;
    @BindView(R.id.frag_home_rv_house)
    NoScrollRecyclerView mRvHouse;
    @BindView(R.id.frag_home_convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.frag_home_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frag_home_sv)
    ScrollView mScrollView;
    @BindView(R.id.frag_home_vp_indicator)
    ViewPagerIndicator mViewPagerIndicator;
    @BindView(R.id.frag_home_statistic_gv)
    NoScrollGridView mGvStatistic;
    @BindView(R.id.frag_home_gv_btn)
    LineScrollGridView mNoScrollGridView;
    @BindView(R.id.frag_home_sgv_house_build)
    NoScrollGridView mGvHouse;
    @BindView(R.id.frag_home_sgv_mine)
    NoScrollGridView mGvMine;
    @BindView(R.id.frag_home_rv_new_function)
    RecyclerView mRvNewFunction;
    @BindView(R.id.frag_home_mav_visitor_trail)
    MoreArrowView mMavTrail;
    @BindView(R.id.frag_home_ll_visitor_trail)
    LinearLayout mLlTrail;
    @BindView(R.id.frag_home_rv_visitor_trail)
    NoScrollRecyclerView mRvTrail;
    @BindView(R.id.frag_home_vf_news)
    ViewFlipper mNewsVf;
    @BindView(R.id.frag_home_vf_report)
    ViewFlipper mReportVf;
    /**
     * Fallback texts shown in the report flipper whenever the server sends no latest-visit
     * entries.
     */
    private List<String> mDefaultReportList;
    /**
     * Latest-visit entries from the last load; non-empty means their titles replace the fallback
     * texts.
     */
    private List<LatestVisitInfo> mReportList;

    @Override
    protected HomeDataPresenter createPresenter() {
        return new HomeDataPresenter();
    }

    @Override
    protected HomeDataContract.IHomeDataView getIView() {
        return this;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_new_home;
    }

    /**
     * X5内核初始化回调
     */
    @Override
    public void onCoreInitFinished() {
    }

    /**
     * X5浏览器初始化回调
     *
     * @param isX5Core
     */
    @Override
    public void onViewInitFinished(boolean isX5Core) {

    }

    /**
     * Resumes banner auto-scrolling; the null check covers a call before the view is bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mConvenientBanner != null) {
            mConvenientBanner.startTurning();
        }
    }

    /**
     * Stops banner auto-scrolling while the fragment is paused so it does not keep ticking off
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mConvenientBanner != null) {
            mConvenientBanner.stopTurning();
        }
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    /**
     * Builds and sends the home request only when the base-class flags say the view exists and is
     * visible, so early calls from loadHomeData or doRefresh do nothing. A logged-out user gets
     * the cached city code as cityId; a logged-in request leaves cityId unset here. With no
     * network the refresh spinner is closed, and the loading view is swapped for content only if
     * no data was ever shown.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isInit && isVisible) {
            if (NetWorkUtils.isNetAvailable(getActivity())) {
                HomeIndexRequest request = new HomeIndexRequest();
                if (!LoginUtils.checkIsLogin()) {
                    City city = UserDataCacheManager.getInstance().getCityData();
                    if (city != null) {
                        request.cityId = city.getCode();
                    }
                }
                mPresenter.loadHomeData(request);
            } else {
                if (!hasData) {
                    showContentStatus();
                }
                finishRefresh();
            }
        }
    }

    /**
     * Stops both flippers when the fragment becomes hidden; this class starts them again when it
     * rebuilds them in resetReportVf or initNewsViewFlipper.
     */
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

    /**
     * Unregisters from RxBus only if initData registered; any exception from the bus is caught and
     * printed so teardown continues.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        /*反注册*/
        try {
            if (isRegisterRxBus) {
                RxBus.get().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: every widget gets its adapter and empty backing list before loadHomeData,
     * because handleData writes into those lists and notifies those adapters. The pull-to-refresh
     * listener funnels into the same lazyLoad path as the first load. The guide is queued last,
     * after the views it points at are set up.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        /*注册监听*/
        if (!isRegisterRxBus) {
            RxBus.get().register(this);
            isRegisterRxBus = true;
            mPageStatusViewLayout.showLoadingStatusView();
        }
        /*监听SmartLayout事件*/
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadHomeData();
            }
        });
        initNewsViewFlipper();
        initReportViewFlipper();
        initBannerView();
        initStatistic();
        initBtnContainer();
        initHouseBtn();
        initMineBtn();
        initNewFunction();
        initTrail();
        initHouse();
        /*首页数据加载*/
        mPageStatusViewLayout.showLoadingStatusView();
        loadHomeData();
        initNewGuide();//新手引导
    }

    /**
     * Sets up the distribution list: row clicks come back to onItemClickListener, while share and
     * report buttons each run only after the login check passes.
     */
    private void initHouse() {
        //新房手上分销信息
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvHouse.setLayoutManager(layoutManager);
        mRetailListItemList = new ArrayList<>();
        /*新房分销信息--分享功能*/
        mHouseShareHelp = new HouseShareHelp(getContext(), mLoadingDialog);
        mRetailListAdapter = new RetailListAdapter(getContext(), mRetailListItemList);
        /*设置项目点击监听*/
        mRetailListAdapter.setRetailListItemClickListener(this);
        /*设置分享监听*/
        mRetailListAdapter.setRetailListItemShareListener(new RetailListAdapter.IRetailListItemShareListener() {
            @Override
            public void onRetailListShare(RetailListItem retailListItem, int position) {
                LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        if (mHouseShareHelp != null) {
                            // Share works on a HouseListItem, so the retail row is converted by
                            // the helper before the panel opens.
                            HouseListItem houseListItem = mHouseShareHelp.getHouseListItem(retailListItem);
                            mHouseShareHelp.showSharePanel(houseListItem);
                        }
                    }
                });
            }
        });
        /*设置报备监听*/
        mRetailListAdapter.setRetailListItemReportListener(new RetailListAdapter.IRetailListItemReportListener() {
            @Override
            public void onRetailListReport(RetailListItem retailListItem, int position) {
                LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        // Report flow: after ReportUtils confirms, a ReportInfo is filled from the
                        // row and passed to the create-report screen.
                        ReportUtils.isToReport(mContext, new ReportUtils.ReportDialogCallBack() {
                            @Override
                            public void toReport() {
                                ReportInfo reportInfo = new ReportInfo();
                                reportInfo.boroughId = retailListItem.id;
                                reportInfo.boroughName = retailListItem.projectName;
                                // isCain is true only when reportingTel is exactly "1"; null or
                                // any other value gives false, and that flag also selects the
                                // rules text built on the next line.
                                reportInfo.isCain = "1".equals(retailListItem.reportingTel);
                                reportInfo.reportRules = ReportUtils.getReportRules(reportInfo.isCain, retailListItem.beforeTimeType,
                                        retailListItem.beforeTime, retailListItem.effectiveTimeType, retailListItem.effectiveTime);
                                CreateReportActivity.startActivity(getContext(), reportInfo);
                            }
                        });
                    }
                });
            }
        });
        mRvHouse.setAdapter(mRetailListAdapter);
    }

    /**
     * The trail adapter holds mHomeTrailEntityList by reference, so updateTrail can refill that
     * list and just notify.
     */
    private void initTrail() {
        //实时访客轨迹
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvTrail.setLayoutManager(layoutManager);
        mHomeTrailEntityList = new ArrayList<>();
        mHomeTrailRvAdapter = new HomeTrailRvAdapter(mHomeTrailEntityList);
        mRvTrail.setAdapter(mHomeTrailRvAdapter);
    }

    /**
     * Builds one horizontal card per entry of mImageResArray, two with the arrays as written, and
     * routes clicks by functionType string; both cards require login first.
     */
    private void initNewFunction() {
        mHomeNewFunctionEntityList = new ArrayList<>();
        for (int i = 0, j = mImageResArray.length; i < j; i++) {
            HomeNewFunctionEntity entity = new HomeNewFunctionEntity();
            entity.resId = mImageResArray[i];
            entity.functionType = mFunctionTypeArray[i];
            mHomeNewFunctionEntityList.add(entity);
        }
        mHomeNewFunctionAdapter = new HomeNewFunctionAdapter(mHomeNewFunctionEntityList);
        mHomeNewFunctionAdapter.setOnItemClickListener(new IItemClickListener<HomeNewFunctionEntity>() {
            @Override
            public void onItemClick(HomeNewFunctionEntity homeNewFunctionEntity, int position) {
                switch (homeNewFunctionEntity.functionType) {
                    case "TYPE_FUNCTION_BILL":
                        /*裂变海报*/
                        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                            @Override
                            public void onHasLoginOperator() {
                                NewHouseListActivity.startActivity(getActivity());
                            }
                        });
                        break;
                    case "TYPE_FUNCTION_MY_SHOP":
                        /*我的商店*/
                        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                            @Override
                            public void onHasLoginOperator() {
                                // The shop card hands off to ShareUtils rather than opening an
                                // in-app screen.
                                ShareUtils.toWxMiniAppUserIndex(mContext);
                            }
                        });
                        break;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvNewFunction.setLayoutManager(layoutManager);
        mRvNewFunction.setAdapter(mHomeNewFunctionAdapter);
    }


    /**
     * Fills the mine grid from slots 4 to 8 of the button arrays; for example slot 4 gives the
     * shop button with type "TYPE_MINE_SHOP", which matches case TYPE_NEW_MINE_SHOP.
     */
    private void initMineBtn() {
        mHomeGvBtnMineList = new ArrayList<>();
        for (int i = 4, j = mBtnTypeArray.length; i < j; i++) {
            HomeGvBtnEntity entity = new HomeGvBtnEntity();
            entity.btnName = mBtnNameArray[i];
            entity.btnRes = mBtnResIdArray[i];
            entity.btnType = mBtnTypeArray[i];
            entity.fromType = "KEY_FROM_TYPE_MINE";
            mHomeGvBtnMineList.add(entity);
        }
        mHomeBtnGvMineAdapter = new HomeBtnGvAdapter(mHomeGvBtnMineList);
        mGvMine.setAdapter(mHomeBtnGvMineAdapter);
        mGvMine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch reads the entity at the clicked position, so grid order and list order
                // must stay the same.
                switch (mHomeGvBtnMineList.get(position).btnType) {
                    case TYPE_NEW_MINE_SHOP:
                        /*我的店铺*/
                        moveToMineShop();
                        break;
                    case TYPE_NEW_MINE_REPORTED:
                        /*我的报备*/
                        moveToMyReport();
                        break;
                    case TYPE_NEW_MINE_HOUSE:
                        /*我的房源*/
                        moveToMineHouse();
                        break;
                    case TYPE_ROB_CUSTOMER:
                        /*我的消息*/
                        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                            @Override
                            public void onHasLoginOperator() {
                                // The message button opens nothing itself; it posts the
                                // "rxbus_tagmove_to_message" tag with an empty payload for
                                // whatever subscriber handles that tag.
                                RxBus.get().post("rxbus_tagmove_to_message", "");
                            }
                        });
                        break;
                    case TYPE_WX_TALK:
                        /*我的商机*/
                        moveToWxTalk();
                        break;
                }
            }
        });
    }

    /**
     * Opened for a result so that a return with CODE_RESPONSE_REPORT reloads the home data in
     * onActivityResult.
     */
    private void moveToMyReport() {
        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
            @Override
            public void onHasLoginOperator() {
                Intent intent = ReportListActivity.launchReportListAct(mContext);
                startActivityForResult(intent, CODE_REQUEST_REPORT);
            }
        });
    }

    private void moveToMineShop() {
        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
            @Override
            public void onHasLoginOperator() {
                startActivity(ShopManagerActivity.launchShopManagerAct(getContext()));
            }
        });
    }

    /**
     * Fills the house grid from slots 0 to 3 of the button arrays, tagged with fromType
     * "KEY_FROM_TYPE_HOUSE"; none of these four buttons checks login at this level.
     */
    private void initHouseBtn() {
        mHomeGvBtnHouseList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            HomeGvBtnEntity entity = new HomeGvBtnEntity();
            entity.btnName = mBtnNameArray[i];
            entity.btnRes = mBtnResIdArray[i];
            entity.btnType = mBtnTypeArray[i];
            entity.fromType = "KEY_FROM_TYPE_HOUSE";
            mHomeGvBtnHouseList.add(entity);
        }
        mHomeBtnGvHouseAdapter = new HomeBtnGvAdapter(mHomeGvBtnHouseList);
        mGvHouse.setAdapter(mHomeBtnGvHouseAdapter);
        mGvHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (mHomeGvBtnHouseList.get(position).btnType) {
                    case TYPE_NEW_HOUSE_RETAIL:
                        /*新房分销*/
                        moveToRetail();
                        break;
                    case TYPE_NEW_HOT_HOUSE:
                        /*同城热盘*/
                        Intent intent = new Intent(getContext(), HouseListActivity.class);
                        startActivity(intent);
                        break;
                    case TYPE_NEW_SECOND_HAND:
                        /*二手房源*/
                        moveToMineHouse();
                        break;
                    // Slot 3 carries TYPE_NEW_HOUSE_NEWS with the label 裂变海报, so this case opens
                    // the bill page.
                    case TYPE_NEW_HOUSE_NEWS:
                        /*裂变海报*/
                        moveToBill();
                        break;
                }
            }
        });
    }
    /**
     * 裂变海报
     */
    private void moveToBill() {
        startActivity(new Intent(getContext(), BillPageActivity.class));
    }

    /**
     * The banner is bound to mBannerImageList by reference; handleData refills that list and calls
     * notifyDataSetChanged instead of calling setPages again.
     */
    private void initBannerView() {
        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View view) {
                return new NetWorkHoldView(view);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_home_banner_image_view_item;
            }

        }, mBannerImageList);
    }

    /*设置今日报备viewFlipper*/
    private void initReportViewFlipper() {
        mDefaultReportList = new ArrayList<>();
        mDefaultReportList.add("优秀是一种习惯，坚持优秀就是卓越！");
        mDefaultReportList.add("你无法叫醒一个装睡的房产销售，但是客户可以");
        mDefaultReportList.add("人生只有两季，努力了就是旺季，不努力了就是淡季");
        mReportList = new ArrayList<>();
        resetReportVf();
    }

    /**
     * 重置ViewFlipper
     */
    private void resetReportVf() {
        if (mReportVf != null) {
            mReportVf.removeAllViews();//清空已有的view
            if (mReportVf.isFlipping()) {
                mReportVf.stopFlipping();
            }
        }
        if (mReportList != null && mReportList.size() > 0) {
            for (int i = 0, j = mReportList.size(); i < j; i++) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_main_notification, null);
                ((TextView) layout.findViewById(R.id.layout_home_main_notify_tv)).setText(mReportList.get(i).title);
                mReportVf.addView(layout);
            }
        } else {
            for (int i = 0, j = mDefaultReportList.size(); i < j; i++) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_main_notification, null);
                ((TextView) layout.findViewById(R.id.layout_home_main_notify_tv)).setText(mDefaultReportList.get(i));
                mReportVf.addView(layout);
            }
        }
        mReportVf.startFlipping();
    }

    /**
     * 添加新闻资讯数据
     */
    private void initNewsViewFlipper() {
        if (mNewsVf != null) {
            mNewsVf.removeAllViews();//清空已有的view
            if (mNewsVf.isFlipping()) {
                mNewsVf.stopFlipping();
            }
        }
        for (int i = 0, j = mCityNewsList.size(); i < j; i++) {
            TextView textView = (TextView) createVfView(14, getContext().getResources().getColor(R.color.common_color_333333), mCityNewsList.get(i).title);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsIndexActivity.toNewsIndexAct(getContext(), "VALUE_FROM_TYPE");
                }
            });
            mNewsVf.addView(textView);
        }
        mNewsVf.startFlipping();
    }

    /**
     * 初始化统计数据
     */
    private void initStatistic() {
        mStatisticDataList.add(mTotalDataList);
        mStatisticDataList.add(mMonthDataList);
        mStatisticDataList.add(mWeekDataList);
        mStatisticDataList.add(mTodayDataList);
        mTagList = new ArrayList<>();
        mTagList.add("累计");
        mTagList.add("本月");
        mTagList.add("本周");
        mTagList.add("今日");
        //初始化viewPagerIndicator
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the four tabs over the full width; the pivot only affects scrolling
        // when the tabs do not fit.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mTagList.get(index));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF5A00"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLastPosition = index;
                        updateData(index, mStatisticDataList.get(index));
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF5A00"));
                return indicator;
            }
        });
        mViewPagerIndicator.setNavigator(commonNavigator);
        //初始化统计项
        mHomeStatisticEntityList = new ArrayList<>();
        // Cell i gets label mStatisticTypeArray[i], count "0", period "1" and type i+1, giving
        // types "1", "2", "3" for reported, visited and closed.
        for (int i = 0; i < 3; i++) {
            HomeStatisticEntity entity = new HomeStatisticEntity();
            entity.statisticType = mStatisticTypeArray[i];
            entity.statisticNumber = "0";
            entity.time = String.valueOf(1);
            entity.type = String.valueOf(i + 1);
            mHomeStatisticEntityList.add(entity);
        }
        mHomeStatisticGvAdapter = new HomeStatisticGvAdapter(mHomeStatisticEntityList);
        mGvStatistic.setAdapter(mHomeStatisticGvAdapter);
    }

    /**
     * 初始化按钮容器数据，展示上、下两部分
     */
    private void initBtnContainer() {
        mHomeGvBtnEntityList = new ArrayList<>();
        for (int i = 0, j = mResIdArray.length; i < j; i++) {
            HomeGvBtnEntity entity = new HomeGvBtnEntity();
            entity.btnName = mNameArray[i];
            entity.btnRes = mResIdArray[i];
            entity.btnType = mTypeArray[i];
            mHomeGvBtnEntityList.add(entity);
        }
        mHomeBtnGvAdapter = new HomeBtnGvAdapter(mHomeGvBtnEntityList);
        mNoScrollGridView.setAdapter(mHomeBtnGvAdapter);
        mNoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (mHomeGvBtnEntityList.get(position).btnType) {
                    case TYPE_HOUSE_RETAIL:
                        /*新房分销*/
                        moveToRetail();
                        break;
                    case TYPE_HOT_HOUSE:
                        /*同城热盘*/
                        Intent intent = new Intent(getContext(), HouseListActivity.class);
                        startActivity(intent);
                        break;
                    case TYPE_BILL:
                        /*裂变海报*/
                        moveToBill();
                        break;
                    case TYPE_MINE_REPORTED:
                        /*我的报备*/
                        moveToMyReport();
                        break;
                    case TYPE_MINE_HOUSE:
                        /*我的房源*/
                        moveToMineHouse();
                        break;
                    case TYPE_MINE_SHOP:
                        /*我的店铺*/
                        moveToMineShop();
                        break;
                    case TYPE_HOUSE_NEWS:
                        /*楼市资讯*/
                        jumpToNewsList();
                        break;
                    case TYPE_WX_TALK:
                        /*微信商机*/
                        moveToWxTalk();
                        break;
                    case TYPE_ROB_CUSTOMER:
                        // Online customer grabbing is the one button in this grid that wraps its
                        // screen in a login check inline.
                        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                            @Override
                            public void onHasLoginOperator() {
                                Intent intent = new Intent(getContext(), RobCustomerActivity.class);
                                startActivity(intent);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Both 我的房源 and 二手房源 buttons use this, opening the house source screen with the source tag
     * "home" after login.
     */
    private void moveToMineHouse() {
        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
            @Override
            public void onHasLoginOperator() {
                HouseSourceActivity.startActivity(getContext(), "home");
            }
        });
    }

    /**
     * Opened for a result so that a return with CODE_RESPONSE_RETAIL reloads home data; this
     * method itself does not check login.
     */
    private void moveToRetail() {
        Intent intent = RetailListActivity.launchRetailAct(getContext());
        startActivityForResult(intent, CODE_REQUEST_RETAIl);
    }

    private void moveToWxTalk() {
        LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
            @Override
            public void onHasLoginOperator() {
                Intent intent = new Intent(getContext(), WXTalkListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 跳转到新闻资讯列表
     */
    private void jumpToNewsList() {
        Intent intent = new Intent(getContext(), NewsListActivity.class);
        startActivity(intent);
    }

    /**
     * 设置获取首页数据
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
    public void onHomeDataFail(String errMsg) {
        mPageStatusViewLayout.showErrorStatusView(errMsg);
        finishRefresh();
    }

    /**
     * 关闭refresh
     */
    private void finishRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 更新数据
     *
     * @param homeDataInfo
     */
    private void handleData(HomeDataInfo homeDataInfo) {
        if (homeDataInfo == null) {
            if (mPageStatusViewLayout != null) {
                mPageStatusViewLayout.setEmptyView();
            }
            return;
        }
        hasData = true;
        //轮播数据
        if (homeDataInfo.bannerList != null && homeDataInfo.bannerList.size() > 0) {
            mBannerImageList.clear();
            mBannerImageList.addAll(bannerToString(homeDataInfo.bannerList));
            if (mConvenientBanner != null) {
                mConvenientBanner.notifyDataSetChanged();
                // With one image or fewer, looping and auto-turning are turned off; with two or
                // more both are enabled.
                if (mBannerImageList.size() <= 1) {
                    mConvenientBanner.stopTurning();
                    mConvenientBanner.setCanLoop(false);
                } else {
                    mConvenientBanner.setCanLoop(true);
                    mConvenientBanner.startTurning();
                }
            }
        }
        //楼市资讯
        if (homeDataInfo.hotNews != null && homeDataInfo.hotNews.size() > 0) {
            mCityNewsList.clear();
            mCityNewsList.addAll(homeDataInfo.hotNews);
            initNewsViewFlipper();
        }
        //新增的{今日报备}
        if (homeDataInfo.latestVisit != null && homeDataInfo.latestVisit.size() > 0) {
            mReportList.clear();
            mReportList.addAll(homeDataInfo.latestVisit);
            resetReportVf();
        }
        //统计数据
        initStatisticData(homeDataInfo);
        /*实时访客轨迹*/
        updateTrail(homeDataInfo);
        /*新房分销信息*/
        updateRetail(homeDataInfo);
    }

    /**
     * Shows the distribution section and copies boroughList into the adapter's list when it has
     * entries; a null or empty list hides the whole section instead of showing an empty list.
     */
    private void updateRetail(HomeDataInfo homeDataInfo) {
        if (homeDataInfo.boroughList != null && homeDataInfo.boroughList.size() > 0) {
            if (mLlHouse != null) {
                mLlHouse.setVisibility(View.VISIBLE);
            }
            if (mRetailListItemList == null) {
                mRetailListItemList = new ArrayList<>();
            }
            mRetailListItemList.clear();
            mRetailListItemList.addAll(homeDataInfo.boroughList);
            if (mRetailListAdapter != null) {
                mRetailListAdapter.notifyDataSetChanged();
            }
        } else {
            if (mLlHouse != null) {
                mLlHouse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern for the visitor trail: entries show the section and refill the shared list,
     * nothing hides it.
     */
    private void updateTrail(HomeDataInfo homeDataInfo) {
        if (homeDataInfo.traceList != null && homeDataInfo.traceList.size() > 0) {
            if (mLlTrail != null) {
                mLlTrail.setVisibility(View.VISIBLE);
            }
            if (mHomeTrailEntityList == null) {
                mHomeTrailEntityList = new ArrayList<>();
            }
            mHomeTrailEntityList.clear();
            mHomeTrailEntityList.addAll(homeDataInfo.traceList);
            if (mHomeTrailRvAdapter != null) {
                mHomeTrailRvAdapter.notifyDataSetChanged();
            }
        } else {
            if (mLlTrail != null) {
                mLlTrail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化统计信息
     *
     * @param homeDataInfo
     */
    private void initStatisticData(HomeDataInfo homeDataInfo) {
        mStatisticDataList.clear();
        mTotalDataList.clear();
        mMonthDataList.clear();
        mWeekDataList.clear();
        mTodayDataList.clear();
        //【累计】：客户已报备数、已带看数、已成交数
        // A null count is stored as "0", so each list holds three entries in cell order.
        mTotalDataList.add(homeDataInfo.alreadyCount != null ? String.valueOf(homeDataInfo.alreadyCount) : "0");
        mTotalDataList.add(homeDataInfo.visitCount != null ? String.valueOf(homeDataInfo.visitCount) : "0");
        mTotalDataList.add(homeDataInfo.dealCount != null ? String.valueOf(homeDataInfo.dealCount) : "0");
        mStatisticDataList.add(mTotalDataList);
        //【月度】：本月报备数、本月带看数、本月成交数
        mMonthDataList.add(homeDataInfo.alreadyCountMonth != null ? String.valueOf(homeDataInfo.alreadyCountMonth) : "0");
        mMonthDataList.add(homeDataInfo.visitCountMonth != null ? String.valueOf(homeDataInfo.visitCountMonth) : "0");
        mMonthDataList.add(homeDataInfo.dealCountMonth != null ? String.valueOf(homeDataInfo.dealCountMonth) : "0");
        mStatisticDataList.add(mMonthDataList);
        //【周】：本周报备数、本周带看数、本周成交数
        mWeekDataList.add(homeDataInfo.alreadyCountWeek != null ? String.valueOf(homeDataInfo.alreadyCountWeek) : "0");
        mWeekDataList.add(homeDataInfo.visitCountWeek != null ? String.valueOf(homeDataInfo.visitCountWeek) : "0");
        mWeekDataList.add(homeDataInfo.dealCountWeek != null ? String.valueOf(homeDataInfo.dealCountWeek) : "0");
        mStatisticDataList.add(mWeekDataList);
        //【今天】：今日报备数、今日带看数、今日成交数
        mTodayDataList.add(homeDataInfo.alreadyCountToday != null ? String.valueOf(homeDataInfo.alreadyCountToday) : "0");
        mTodayDataList.add(homeDataInfo.visitCountToday != null ? String.valueOf(homeDataInfo.visitCountToday) : "0");
        mTodayDataList.add(homeDataInfo.dealCountToday != null ? String.valueOf(homeDataInfo.dealCountToday) : "0");
        mStatisticDataList.add(mTodayDataList);
        //按当前选中的标签刷新
        updateData(mLastPosition, mStatisticDataList.get(mLastPosition));
    }

    /**
     * 更新统计数据
     *
     * @param position
     * @param datas
     */
    public void updateData(int position, List<String> datas) {
        if (datas != null && datas.size() > 0) {
            mViewPagerIndicator.onPageSelected(position);
            mViewPagerIndicator.onPageScrolled(position, 0, 0);
            if (mHomeStatisticEntityList != null) {
                for (int i = 0, j = mHomeStatisticEntityList.size(); i < j; i++) {
                    HomeStatisticEntity entity = mHomeStatisticEntityList.get(i);
                    entity.time = String.valueOf(position + 1);
                    entity.type = String.valueOf(i + 1);
                    entity.statisticNumber = datas.get(i);
                }
            } else {
                mHomeStatisticEntityList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    HomeStatisticEntity entity = new HomeStatisticEntity();
                    entity.statisticType = mStatisticTypeArray[i];
                    entity.statisticNumber = datas.get(i);
                    entity.time = String.valueOf(position + 1);
                    entity.type = String.valueOf(i + 1);
                    mHomeStatisticEntityList.add(entity);
                }
            }
            if (mHomeStatisticGvAdapter != null) {
                mHomeStatisticGvAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 新闻资讯构建的textView
     *
     * @param textSize
     * @param textColor
     * @param content
     * @return
     */
    private View createVfView(final float textSize, int textColor, String content) {
        final TextView view = new TextView(getContext());
        view.setTextColor(textColor);
        view.setTextSize(textSize);
        view.setMaxLines(1);
        view.setText(content);
        view.setEllipsize(TextUtils.TruncateAt.END);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * 新手引导页
     */
    private void initNewGuide() {
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);
        NewbieGuide.with(this)
                .setLabel("newHomeGuide")//防止同一界面同时添加多个GuidePage
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        Log.e(TAG, "NewbieGuide onShowed: ");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        Log.e(TAG, "NewbieGuide  onRemoved: ");
                        //引导完毕回到页面顶部
                        if (mScrollView != null) {
                            // When the guide is dismissed the scroll view jumps back to the top.
                            mScrollView.fullScroll(View.FOCUS_UP);
                        }
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                        // Pages are counted from zero, so page 1 is the second guide page.
                        // Scrolling is posted to run after layout; the offsets are 60 dp and 200
                        // dp turned into pixels, e.g. density 3.0 gives 180 px and 600 px.
                        if (page == 1) {
                            if (mScrollView != null) {
                                mScrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int offset = (int) (getContext().getResources().getDisplayMetrics().density * 60);
                                        mScrollView.scrollTo(0, offset);
                                    }
                                });
                            }
                        } else if (page == 2) {
                            mScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    int offset = (int) (getContext().getResources().getDisplayMetrics().density * 200);
                                    mScrollView.scrollTo(0, offset);
                                }
                            });
                        }
                    }
                })
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.layout_main_home_guide_house, R.id.layout_user_guide_tv_next)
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
                        .setLayoutRes(R.layout.layout_main_home_guide_new_function, R.id.layout_user_guide_tv_next)
                        .setEverywhereCancelable(false)
                        .setBackgroundColor(getResources().getColor(R.color.color_translucent))
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.layout_main_home_guide_btn_navigation, R.id.layout_main_home_guide_tv_next)
                        .setEverywhereCancelable(false)
                        .setBackgroundColor(getResources().getColor(R.color.color_translucent))
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation))
                .show();
    }

    /**
     * 轮播图
     *
     * @param bannerDataInfos
     * @return
     */
    private List<String> bannerToString(List<BannerDataInfo> bannerDataInfos) {
        List<String> strings = new ArrayList<>();
        if (bannerDataInfos != null && bannerDataInfos.size() >= 0) {
            for (int i = 0, j = bannerDataInfos.size(); i < j; i++) {
                strings.add(bannerDataInfos.get(i).imgUrl);
            }
        }
        return strings;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_REQUEST_REPORT:
                if (resultCode == CODE_RESPONSE_REPORT) {
                    loadHomeData();
                }
                break;
            case CODE_REQUEST_RETAIl:
                if (resultCode == CODE_RESPONSE_RETAIL) {
                    loadHomeData();
                }
                break;
        }
    }

    /**
     * Both "more" arrows check login first: the distribution arrow opens the retail list for a
     * result, and the trail arrow opens the WeChat leads screen.
     */
    @OnClick({R.id.frag_home_mav_house, R.id.frag_home_mav_visitor_trail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_home_mav_house:
                //Move to 新房分销列表
                LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        moveToRetail();
                    }
                });
                break;
            case R.id.frag_home_mav_visitor_trail:
                //Move to 微信商机
                LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        moveToWxTalk();
                    }
                });
                break;
        }
    }

    /**
     * Public entry for a reload; it runs lazyLoad directly, so it does nothing while the fragment
     * is hidden or not yet initialised.
     */
    public void doRefresh() {
        lazyLoad();
    }

    @Override
    public void onReceiveValue(String s) {
        // Values received through this callback are only logged.
        Log.d("test", "onReceiveValue,val =" + s);
    }

    /**
     * Retail Click listener
     *
     * @param retailListItem
     * @param position
     */
    @Override
    public void onItemClickListener(RetailListItem retailListItem, int position) {
        // Opens the detail screen by the row's id; unlike share and report, this path has no login
        // check.
        Intent intent = RetailDetailActivity.launchRetailDetailActivity(getContext(), retailListItem.id);
        startActivity(intent);
    }

}
