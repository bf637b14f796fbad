/*
 * Shows a paged list of reports filtered by a status taken from the fragment arguments, with
 * pull-to-refresh and load-more. Every request goes through doLoadReportList to the presenter, and
 * the answer comes back through onLoadReportListSuccess or onLoadReportListFail. Those handlers
 * choose what to do from the current state: the initial loading view, an active refresh or an
 * active load-more. The page counters mCurrentPageNo and mTotalPageSize are shared by the
 * load-more check, the request builder and both handlers. A reload is started by lazyLoad, by a
 * canceled return from the detail screen, or by an RxBus event registered in initData and
 * unregistered in onDestroy.
 */
package com.galvibex.effectsoftware.fragment.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.ReportDetailActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.report.ReportListRVAdapter;
import com.galvibex.effectsoftware.data.contract.report.IReportListContract;
import com.galvibex.effectsoftware.data.presenter.report.ReportListPresenter;
import com.galvibex.effectsoftware.data.request.report.ReportListRequest;
import com.galvibex.effectsoftware.data.response.report.ReportListInfo;
import com.galvibex.effectsoftware.data.response.report.ReportListItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ReportListFragment extends AbsTemplateTitleBarFragment<IReportListContract.IReportListView, ReportListPresenter> implements IReportListContract.IReportListView,
        ReportListRVAdapter.IReportListItemClickListener {

    /**
     * Request code for the detail screen; onActivityResult checks for it before reloading.
     */
    public static final int MSG_REQUEST_CODE = 1005;
    public static final String KEY_REPORT_LIST_STATUS = "KEY_REPORT_LIST_STATUS";

    /**
     * Status values are sent as the request's state and passed to the adapter; the empty string
     * asks for every status.
     */
    public static final String REPORT_LIST_STATUS_ALL = "";
    public static final String REPORT_LIST_STATUS_REPORTED = "2";
    public static final String REPORT_LIST_STATUS_HAS_SHOW = "3";
    public static final String REPORT_LIST_STATUS_CONCLUDED = "4";

    @BindView(R.id.fragment_report_list_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_report_list_rv)
    RecyclerView mRecyclerView;

    /**
     * The adapter is given this same list, which is changed in place and followed by
     * notifyDataSetChanged, so the list must not be replaced by a new one.
     */
    private List<ReportListItem> mReportListItemList;
    private ReportListRVAdapter mReportListRVAdapter;

    private int mCurrentPageNo = 1;
    private int mPageSize = 10;
    /**
     * Stays at -1 until the first success, so the load-more check 1 >= -1 refuses to load more
     * before any total is known.
     */
    private int mTotalPageSize = -1;
    private String mCurrentStatus = "";

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_report_list_view;
    }

    @Override
    protected ReportListPresenter createPresenter() {
        return new ReportListPresenter();
    }

    @Override
    protected IReportListContract.IReportListView getIView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the default empty status, meaning all reports, is kept.
            mCurrentStatus = arguments.getString(KEY_REPORT_LIST_STATUS);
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
                // Example: page 3 of 3 pages shows a toast and ends the load-more gesture without
                // sending a request.
                if (mCurrentPageNo >= mTotalPageSize) {
                    ToastUtil.showMidleToast("没有更多数据了");
                    refreshLayout.finishLoadmore();
                    return;
                }
                doLoadMore();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mReportListItemList = new ArrayList<>();
        mReportListRVAdapter = new ReportListRVAdapter(mReportListItemList, mCurrentStatus);
        mReportListRVAdapter.setReportListItemClickListener(this);
        mRecyclerView.setAdapter(mReportListRVAdapter);
        // The loading status is set before the first request so that the handlers take their
        // initial-load branch.
        mPageStatusViewLayout.showLoadingStatusView();
        doRefresh();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Reloads only when the parent's isInit and isVisible flags are both set.
        if (isInit && isVisible) {
            if (NetWorkUtils.isNetAvailable(getActivity())) {
                mRecyclerView.smoothScrollToPosition(0);
                mPageStatusViewLayout.showContentStatusView();
                // autoRefresh starts the refresh gesture, whose listener calls doRefresh, so the
                // reply is handled by the refreshing branch, which replaces the list.
                mSmartRefreshLayout.autoRefresh();
            } else {
                showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry runs lazyLoad again, which checks the network afresh.
                        lazyLoad();
                    }
                });
            }
        }
    }

    private void doLoadMore() {
        // The counter is advanced before the request; a successful response overwrites it with the
        // server's pageNo, and a failed load-more steps it back.
        mCurrentPageNo++;
        doLoadReportList(String.valueOf(mCurrentPageNo));
    }

    private void doRefresh() {
        // Resetting to page 1 makes the next load-more ask for page 2.
        mCurrentPageNo = 1;
        doLoadReportList("1");
    }

    private void doLoadReportList(String pageNo) {
        ReportListRequest reportListRequest = new ReportListRequest();
        reportListRequest.pageNo = pageNo;
        reportListRequest.pageSize = String.valueOf(mPageSize);
        reportListRequest.state = mCurrentStatus;
        // Without a presenter, no request is sent.
        if (mPresenter != null) {
            mPresenter.loadReportList(reportListRequest);
        }
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadReportListSuccess(ReportListInfo reportListInfo) {
        if (reportListInfo == null) {
            return;
        }
        // The server's page number replaces the local counter, which keeps later load-more
        // requests in step with the server.
        mCurrentPageNo = reportListInfo.pageNo;
        // Example: count 25 with page size 10 gives (25 + 9) / 10 = 3 pages.
        mTotalPageSize = (reportListInfo.count + mPageSize - 1) / mPageSize;
        // the page is still showing its initial loading view
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            if (reportListInfo.list == null || reportListInfo.list.isEmpty()) {
                showEmptyStatus("暂无报备信息");
            } else {
                mReportListItemList.addAll(reportListInfo.list);
                mReportListRVAdapter.notifyDataSetChanged();
                mPageStatusViewLayout.showContentStatusView();
            }
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            // Clearing before adding makes a refresh replace the list with the first page instead
            // of appending to it.
            mReportListItemList.clear();
            if (reportListInfo.list == null || reportListInfo.list.isEmpty()) {
                showEmptyStatus("暂无报备信息");
            } else {
                mReportListItemList.addAll(reportListInfo.list);
                mReportListRVAdapter.notifyDataSetChanged();
            }
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            if (reportListInfo.list == null || reportListInfo.list.isEmpty()) {
                ToastUtil.showMidleToast("没有更多数据了");
            } else {
                mReportListItemList.addAll(reportListInfo.list);
                mReportListRVAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadReportListFail(String errCode, String errMsg) {
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            // An error view is shown only while the initial loading view is up; during a refresh
            // the existing items stay visible.
            mPageStatusViewLayout.showErrorStatusView(errMsg);
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            ToastUtil.showMidleToast("数据刷新失败");
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            // Rolling the counter back makes the next load-more request the same page again.
            mCurrentPageNo--;
            ToastUtil.showMidleToast("数据加载失败");
        }
    }

    @Override
    public void onReportListItemClick(ReportListItem reportListItem, int position) {
        // Opens the detail screen for this item's id and waits for a result under
        // MSG_REQUEST_CODE.
        startActivityForResult(ReportDetailActivity.launchReportDetailAct(getContext(), reportListItem.id), MSG_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a canceled result from the detail screen reloads the list; other result codes leave
        // it as it is.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == MSG_REQUEST_CODE) {
            lazyLoad();
        }
    }

    @Subscribe(tags = {@Tag("RX_BUS_TAG_REFRESH_REPORT_LIST")})
    public void updateList(String msg) {
        lazyLoad();
    }
}
