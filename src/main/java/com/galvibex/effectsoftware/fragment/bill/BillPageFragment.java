/*
 * Shows a three-column grid of poster entries for one tab, and pages through them with
 * pull-to-refresh and load-more. The tab is picked by a type string passed in the fragment
 * arguments. initData wires the status layout, the grid and the refresh listeners, then calls
 * lazyLoad, which starts an automatic refresh once the fragment is initialised and visible.
 * Refresh and load-more both go through loadBillPageList, which builds a request and hands it to
 * the presenter; results come back in onLoadBillSuccess or onLoadBillFail. Those callbacks pick a
 * branch from the current status view and the refresh layout's refreshing or loading state. They
 * change mBillPageInfoList, which was passed to the adapter, before calling notifyDataSetChanged.
 */
package com.galvibex.effectsoftware.fragment.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.pagestatus.DefaultPageViewStatus;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.bill.NewBillPageDetailActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.bill.BillPageTemRvAdapter;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.bill.BillPageContract;
import com.galvibex.effectsoftware.data.entity.bill.BillPageInfo;
import com.galvibex.effectsoftware.data.presenter.bill.BillPagePresenter;
import com.galvibex.effectsoftware.data.request.bill.BillPageDataRequest;
import com.galvibex.effectsoftware.data.response.LoginInfo;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报宣传页面 （各个页面一样，通过传参区分）
 */
public class BillPageFragment extends AbsTemplateTitleBarFragment<BillPageContract.IBillPageView, BillPagePresenter> implements
        BillPageContract.IBillPageView, BillPageTemRvAdapter.BillPageItemClickListener {

    /**
     * Argument key that createBundle writes the tab type under and initData reads it back from.
     */
    private static final String KEY_COMMON_FROM_TYPE = "KEY_COMMON_FROM_TYPE";
    /**
     * Tab types a caller passes to createBundle; WIKI is also the default when the fragment has no
     * arguments.
     */
    public static final String VALUE_COMMON_FROM_TYPE_WIKI = "VALUE_COMMON_FROM_TYPE_WIKI";
    public static final String VALUE_COMMON_FROM_TYPE_HOT = "VALUE_COMMON_FROM_TYPE_HOT";
    public static final String VALUE_COMMON_FROM_TYPE_STRIVE = "VALUE_COMMON_FROM_TYPE_STRIVE";
    public static final String VALUE_COMMON_FROM_TYPE_ADVERT = "VALUE_COMMON_FROM_TYPE_ADVERT";
    /**
     * Values for the request's type field; createBillType returns SHOP, HOUSE or BAIKE.
     */
    public static final String VALUE_COMMON_FROM_TYPE_SHOP = "1";
    public static final String VALUE_COMMON_FROM_TYPE_HOUSE = "2";
    public static final String VALUE_COMMON_FROM_TYPE_BAIKE = "3";
    public static final String VALUE_COMMON_FROM_TYPE_NEWS = "4";
    /**
     * Page size sent with every request.
     */
    private static final int MAX_PAGE_SIZE = 15;

    /**
     * The refresh layout and the grid are looked up inside this layout in initData, not bound
     * here.
     */
    @BindView(R.id.layout_fragment_bill_page_view)
    PageViewStatusLayout mChildPageViewStatusLayout;

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Starts at 1; refresh resets it, load more increments it before the request, and a failed
     * load more steps it back.
     */
    private int mCurrentPageNo = 1;//当前请求页码
    /**
     * Data shown in the grid: refresh replaces its contents, load more appends to them.
     */
    private List<BillPageInfo> mBillPageInfoList;
    private BillPageTemRvAdapter mBillPageRvAdapter;
    /**
     * Tab type from the arguments; it drives the empty text, the request type and the detail
     * screen title.
     */
    private String mCurrentTabName = VALUE_COMMON_FROM_TYPE_WIKI;

    /**
     * Builds the arguments for a new instance; pass one of the tab type constants, e.g.
     * createBundle(VALUE_COMMON_FROM_TYPE_HOT).
     */
    public static final Bundle createBundle(String currentType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_COMMON_FROM_TYPE, currentType);
        return bundle;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        super.initData(saveInstanceState);
        Bundle bundle = getArguments();

        //设置占位符
        DefaultPageViewStatus defaultPageViewStatus = new DefaultPageViewStatus(getContext(), R.layout.layout_bill_page_fragment_rl_view);
        // The refresh layout and the list are then found inside mChildPageViewStatusLayout, so
        // they are expected to come from the layout given to this status view.
        mChildPageViewStatusLayout.setViewStatus(defaultPageViewStatus);

        //手动给状态布局，注册控件
        mSmartRefreshLayout = mChildPageViewStatusLayout.findViewById(R.id.layout_fragment_bill_page_refresh_layout);
        mRecyclerView = mChildPageViewStatusLayout.findViewById(R.id.layout_fragment_bill_page_rv);

        // Without arguments the tab stays WIKI and no empty view is shown at this point.
        if (bundle != null) {
            mCurrentTabName = bundle.getString(KEY_COMMON_FROM_TYPE);
            // The empty status shows first; lazyLoad later switches to loading, and the success
            // callback shows content only from the loading status.
            mChildPageViewStatusLayout.showEmptyStatusView("暂无" + crateEmptyMessage(mCurrentTabName) + "海报");
        }

        mBillPageInfoList = new ArrayList<>();
        mBillPageRvAdapter = new BillPageTemRvAdapter(mBillPageInfoList);
        mBillPageRvAdapter.setBillPageItemClickListener(this);
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mBillPageRvAdapter);

        //刷新控制
        mSmartRefreshLayout.setEnableAutoLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadmore(true);
        // Pull-down restarts at page 1; pull-up fetches the next page.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                doLoadMore();
            }
        });
        // lazyLoad fetches only when both isInit and isVisible are set, so this call may do
        // nothing and the fetch then waits for a later lazyLoad call.
        lazyLoad();
    }

    @Override
    protected BillPagePresenter createPresenter() {
        return new BillPagePresenter();
    }


    @Override
    public TitleBarOptions getTitleBarOptions() {
        // No title bar options are supplied for this fragment.
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_bill_page_fragment_view;
    }

    @Override
    protected void lazyLoad() {
        // With no network, the network view is shown and a click on it retries this method.
        // Otherwise the loading status is shown and autoRefresh fires the refresh listener, which
        // leads to doRefresh.
        super.lazyLoad();
        if (isInit && isVisible) {
            if (!NetWorkUtils.isNetAvailable(getActivity())) {
                mChildPageViewStatusLayout.showNetworkView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lazyLoad();
                    }
                });
                return;
            }
            mChildPageViewStatusLayout.showLoadingStatusView();
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected BillPageContract.IBillPageView getIView() {
        return this;
    }

    /**
     * Gives the tab label used in the empty text and the detail title. ADVERT and any other
     * unlisted value give an empty label, so the text is just the fixed prefix and suffix.
     */
    private String crateEmptyMessage(String tabName) {
        String resultName = "";
        switch (tabName) {
            case VALUE_COMMON_FROM_TYPE_WIKI:
                resultName = "爱撩客";
                break;
            case VALUE_COMMON_FROM_TYPE_HOT:
                resultName = "毒鸡汤";
                break;
            case VALUE_COMMON_FROM_TYPE_STRIVE:
                resultName = "正能量";
                break;
        }
        return resultName;
    }

    /**
     * Maps a tab to the request type: WIKI to "1", STRIVE to "2", HOT and ADVERT to "3"; anything
     * else falls back to "1".
     */
    private String createBillType(String tabName) {
        String resultName = "1";
        switch (tabName) {
            case VALUE_COMMON_FROM_TYPE_WIKI:
                resultName = VALUE_COMMON_FROM_TYPE_SHOP;
                break;
            case VALUE_COMMON_FROM_TYPE_STRIVE:
                resultName = VALUE_COMMON_FROM_TYPE_HOUSE;
                break;
            case VALUE_COMMON_FROM_TYPE_HOT:
            case VALUE_COMMON_FROM_TYPE_ADVERT:
                resultName = VALUE_COMMON_FROM_TYPE_BAIKE;
                break;
        }
        return resultName;
    }


    @Override
    public void onLoadBillSuccess(List<BillPageInfo> dataList) {
        //第一次加载显示
        // Only the loading status lets the result replace the status view. A first load can also be a
        // refresh, so both branches may run; the list is then cleared and refilled with the same
        // page.
        if (mChildPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            if (dataList != null && !dataList.isEmpty()) {
                mBillPageInfoList.addAll(dataList);
                mBillPageRvAdapter.notifyDataSetChanged();
                mChildPageViewStatusLayout.showContentStatusView();
            } else {
                mChildPageViewStatusLayout.showEmptyStatusView("暂无" + crateEmptyMessage(mCurrentTabName) + "海报");
            }
        }
        //下拉刷新
        if (mSmartRefreshLayout.isRefreshing()) {
            // Refresh replaces the whole list; a null result leaves the grid empty without
            // changing the status view.
            mSmartRefreshLayout.finishRefresh(50);
            mBillPageInfoList.clear();
            if (dataList != null) {
                mBillPageInfoList.addAll(dataList);
            }
            mBillPageRvAdapter.notifyDataSetChanged();
        }
        //加载更多
        if (mSmartRefreshLayout.isLoading()) {
            // Load more appends; an empty page only shows the no-more-data toast.
            mSmartRefreshLayout.finishLoadmore(50);
            if (dataList != null && !dataList.isEmpty()) {
                mBillPageInfoList.addAll(dataList);
                mBillPageRvAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showMidleToast("没有更多数据了");
            }
        }
    }

    @Override
    public void onLoadBillFail(String code, String message) {
        //第一次加载显示
        if (mChildPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mChildPageViewStatusLayout.showErrorStatusView(message);
        }
        //下拉刷新
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            ToastUtil.showMidleToast("数据刷新失败");
        }
        //加载更多
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            mCurrentPageNo--;
            ToastUtil.showMidleToast("数据加载失败");
        }
    }

    @Override
    public void onBillPageItemClick(BillPageInfo billPageInfo, int pos) {
        // Opens the detail screen for the tapped item, titled with the tab label plus the poster
        // suffix, and passes the tab type along.
        Intent intent = NewBillPageDetailActivity.startActivity(getContext(), billPageInfo, crateEmptyMessage(mCurrentTabName) + "海报", mCurrentTabName);
        startActivity(intent);
    }

    private void loadBillPageList(int currentPage) {
        // Example: page 2 sends pageNo "2" and pageSize "15". A logged-in user is filtered by
        // organisation code, others by the cached city id, and only one of the two fields is set.
        LoginInfo loginInfo = UserDataCacheManager.getInstance().getLoginInfo();
        BillPageDataRequest dataRequest = new BillPageDataRequest();
        dataRequest.pageNo = String.valueOf(currentPage);
        dataRequest.pageSize = String.valueOf(MAX_PAGE_SIZE);
        if (LoginUtils.checkIsLogin()) {
            dataRequest.orgCode = loginInfo.orgCode;
        } else {
            dataRequest.cityId = UserDataCacheManager.getInstance().getCityId();
        }
        dataRequest.type = createBillType(mCurrentTabName);
        mPresenter.loadBillPageData(dataRequest);
    }

    private void doRefresh() {
        // Resets to page 1 so that the refresh result replaces the list.
        mCurrentPageNo = 1;
        loadBillPageList(mCurrentPageNo);
    }

    private void doLoadMore() {
        // Incremented before the request; onLoadBillFail undoes this on failure.
        mCurrentPageNo++;
        loadBillPageList(mCurrentPageNo);
    }
}
