/*
 * Shows a paged list of property news for the borough id taken from the fragment arguments.
 * lazyLoad starts the first refresh once the fragment is visible and the list is empty,
 * pull-to-refresh resets to page 1, and load-more moves to the next page. Each of these builds a
 * HouseDYListRequest and sends it through the presenter. The presenter answers through
 * onLoadIHouseDYListSuccess or onLoadIHouseDYListFail. These check the page-status layout's
 * loading state and the refresh layout's refreshing or loading state to decide whether to replace
 * the items, append them or show the empty view. mCurrentPageNo and mTotalPageSize are shared by
 * all of these paths.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.HouseDYListAdapter;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.HouseDYItem;
import com.galvibex.effectsoftware.data.contract.dy.DYContract;
import com.galvibex.effectsoftware.data.presenter.dy.HouseDYListPresenter;
import com.galvibex.effectsoftware.data.request.dy.HouseDYListRequest;
import com.galvibex.effectsoftware.data.response.dy.HouseDYListInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘动态
 */
public class HouseDynamicFragment extends AbsRetailDetailFragment<DYContract.IHouseDYListView, HouseDYListPresenter> implements DYContract.IHouseDYListView {


    @BindView(R.id.layout_page_status_empty_ll_container)
    RelativeLayout llEmpty;

    @BindView(R.id.fragment_hous_dy_list_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.fragment_hous_dy_list_rv)
    RecyclerView mRecyclerView;

    private HouseDYListAdapter houseDYListAdapter;

    /**
     * The single item list; it is handed to the adapter with setDatas after every change.
     */
    private List<HouseDYItem> houseDYItems = new ArrayList<>();

    private int mCurrentPageNo = 1;
    private int mPageSize = 10;
    /**
     * Stays -1 until the first success. On load-more the check 1 >= -1 is true, so the gesture
     * just finishes without a request.
     */
    private int mTotalPageSize = -1;
    /**
     * Stays "" when there are no arguments. Bundle.getString returns null if the key is absent.
     */
    private String mBoroughInfoId = "";

    @Override
    public String getTitle() {
        return "楼盘动态";
    }

    @Override
    protected HouseDYListPresenter createPresenter() {
        return new HouseDYListPresenter();
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_house_dynamic_layout;
    }

    @Override
    protected DYContract.IHouseDYListView getIView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mBoroughInfoId = bundle.getString("boroughInfoId");
        }

        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // With count 25 and page size 10 the total is 3, so load-more on page 3 only ends
                // the gesture.
                if (mCurrentPageNo >= mTotalPageSize) {
                    refreshLayout.finishLoadmore();
                    return ;
                }
                doLoadMore();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        houseDYListAdapter = new HouseDYListAdapter(mContext);
        mRecyclerView.setAdapter(houseDYListAdapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Does nothing until the base class has marked the view as both initialized and visible.
        if (!this.isInit || !this.isVisible) {
            return;
        }
        if (NetWorkUtils.isNetAvailable(getActivity())) {
            // Loads only when the list is empty, so becoming visible again does not refetch. The
            // loading status must be set before doRefresh because the success handler checks for
            // it.
            if (houseDYItems.size() == 0) {
                mPageStatusViewLayout.showLoadingStatusView();
                doRefresh();
            }
        } else {
            // The retry click runs lazyLoad again, which checks the network once more.
            this.showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lazyLoad();
                }
            });
        }
    }

    private void doLoadMore() {
        // Incremented before the request is sent; the failure handler decrements it again.
        mCurrentPageNo++;
        doLoadHouseDYList(String.valueOf(mCurrentPageNo));
    }

    private void doRefresh() {
        mCurrentPageNo = 1;
        doLoadHouseDYList("1");
    }

    private void doLoadHouseDYList(String pageNo) {
        HouseDYListRequest request = new HouseDYListRequest();
        request.pageNo = pageNo;
        request.pageSize = String.valueOf(mPageSize);
        request.boroughInfoId = mBoroughInfoId;
        // Without a presenter no request is sent.
        if (mPresenter == null || !(mPresenter instanceof HouseDYListPresenter))
            return;
        mPresenter.loadHouseDYList(request);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadIHouseDYListSuccess(HouseDYListInfo houseDYListInfo) {
        if (houseDYListInfo == null) {
            return ;
        }
        // The page number returned by the server replaces the local one.
        mCurrentPageNo = houseDYListInfo.pageNo;
        // Rounded up: count 25 gives 3, and count 20 gives 2.
        mTotalPageSize = (houseDYListInfo.count + mPageSize - 1) / mPageSize;
        //首次加载中的页面状态
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            // First-load branch, taken while the loading status set by lazyLoad is showing: either
            // show the empty view or replace the items.
            if (houseDYListInfo.list == null || houseDYListInfo.list.isEmpty()) {
                mPageStatusViewLayout.showContentStatusView();
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.GONE);
                houseDYItems.clear();
                houseDYItems.addAll(houseDYListInfo.list);
                houseDYListAdapter.setDatas(houseDYItems);
                mPageStatusViewLayout.showContentStatusView();
            }
        }

        // Pull-to-refresh branch: ends the animation, then clears the items and either shows the
        // empty view or refills them with page 1.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            houseDYItems.clear();
            if (houseDYListInfo.list == null || houseDYListInfo.list.isEmpty()) {
                mPageStatusViewLayout.showContentStatusView();
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.GONE);
                houseDYItems.clear();
                houseDYItems.addAll(houseDYListInfo.list);
                houseDYListAdapter.setDatas(houseDYItems);
            }
        }

        // Load-more branch: appends the page to the existing items, or shows a toast when the page
        // is empty.
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            if (houseDYListInfo.list == null || houseDYListInfo.list.isEmpty()) {
                ToastUtil.showMidleToast("没有更多数据了");
            } else {
                houseDYItems.addAll(houseDYListInfo.list);
                houseDYListAdapter.setDatas(houseDYItems);
            }
        }
    }

    @Override
    public void onLoadIHouseDYListFail(String errorCode, String errorMessage) {
        // On a failed first load the empty view is shown, and on a failed refresh the existing
        // items stay. On a failed load-more the page counter is rolled back, for example from 3 to
        // 2, so the next load-more asks for page 3 again.
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageStatusViewLayout.showContentStatusView();
            llEmpty.setVisibility(View.VISIBLE);
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            ToastUtil.showMidleToast("数据刷新失败");
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            mCurrentPageNo--;
            ToastUtil.showMidleToast("数据加载失败");
        }
    }

}
