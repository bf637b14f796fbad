/*
 * Shows a paged list of report records filtered by a status code and a property id taken from the
 * arguments, and opens a record's detail screen when it is tapped. initData wires the refresh
 * layout and adapter, shows the loading view and requests page 1. lazyLoad reloads through the
 * refresh header when the base class flags say the fragment is initialised and visible, and
 * onActivityResult calls it again after the detail screen. Requests go through
 * ReportListPresenter, whose answer arrives in onLoadReportListSuccess or onLoadReportListFail.
 * Those callbacks fill, replace or extend mReportItemList depending on the active view state, and
 * a successful answer also resets mCurrentPageNo and mTotalPageSize, which the load-more guard
 * checks.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.adapter.IItemClickListener;
import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.ReportDetailActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.NewRetailReportRvAdapter;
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

/**
 * @class describe:零售楼盘报备中心
 */
public class RetailReportFragment extends AbsTemplateTitleBarFragment<IReportListContract.IReportListView, ReportListPresenter>
        implements IReportListContract.IReportListView {

    @BindView(R.id.frag_layout_retail_report_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.frag_layout_retail_report_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 数据源
     */
    private List<ReportListItem> mReportItemList;
    /**
     * Built over mReportItemList and mCurrentStatus; every change to that list in the success
     * handler is followed by notifyDataSetChanged.
     */
    private NewRetailReportRvAdapter mRetailReportRvAdapter;


    /**
     * Both argument keys are read once in initData. The status is sent as the request state and
     * also given to the adapter, and the house id is sent as boroughInfoId.
     */
    public static final String KEY_RETAIL_REPORT_STATUS = "KEY_RETAIL_REPORT_STATUS";
    public static final String KEY_RETAIL_REPORT_HOUSE_ID = "KEY_RETAIL_REPORT_HOUSE_ID";

    /**
     * 当前的项目id
     */
    private String mHouseId;

    /**
     * 报备状态 全部
     */
    public static final String RETAIL_REPORT_STATUS_ALL = "";

    /**
     * 报备状态 保护期
     */
    public static final String RETAIL_REPORT_STATUS_REPORTED = "2";

    /**
     * 报备状态 已带看
     */
    public static final String RETAIL_REPORT_STATUS_HAS_SHOW = "3";

    /**
     * 报备状态 已结论
     */
    public static final String RETAIL_REPORT_STATUS_CONCLUDED = "4";

    /**
     * 请求页码
     */
    private int mCurrentPageNo = 1;

    /**
     * 请求的最大数
     */
    private int mPageSize = 10;

    /**
     * 分页数
     */
    private int mTotalPageSize = -1;

    /**
     * 当前的状态
     */
    private String mCurrentStatus = RETAIL_REPORT_STATUS_ALL;

    @Override
    protected ReportListPresenter createPresenter() {
        return new ReportListPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments are read before initReportDate because the adapter takes mCurrentStatus. If
        // arguments exist without the status key, getString yields null in place of the empty
        // default, and that null is what the request and the adapter receive.
        super.initData(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurrentStatus = bundle.getString(KEY_RETAIL_REPORT_STATUS);
            mHouseId=bundle.getString(KEY_RETAIL_REPORT_HOUSE_ID);
        }

        initSmartRefresh();
        initReportDate();

        //显示加载状态
        if (mPageStatusViewLayout != null) {
            // Showing the loading view makes the first success take the branch that fills the list
            // and shows the content or the empty message.
            mPageStatusViewLayout.showLoadingStatusView();
        }
        doRefresh();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The content view is shown before autoRefresh, so the answer is handled by the refreshing
        // branch, which clears the list before filling it, rather than by the loading branch,
        // which only appends.
        if (isInit && isVisible) {
            if (NetWorkUtils.isNetAvailable(getActivity())) {
                //显示列表到第一条
                mRecyclerView.smoothScrollToPosition(0);

                //显示内容
                mPageStatusViewLayout.showContentStatusView();

                //请求数据
                mSmartRefreshLayout.autoRefresh();
            } else {
                // The retry handler reruns lazyLoad, so the network is checked again on each tap.
                showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lazyLoad();
                    }
                });
            }
        }

    }

    /**
     * 初始化报备列表页面试图
     */
    private void initReportDate() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mReportItemList = new ArrayList<>();
        mRetailReportRvAdapter = new NewRetailReportRvAdapter(mReportItemList, mCurrentStatus);
        // The detail screen is started for a result so that onActivityResult can reload the list
        // on return.
        mRetailReportRvAdapter.setOnItemClickListener(new IItemClickListener<ReportListItem>() {
            @Override
            public void onItemClick(ReportListItem bean, int position) {
                //跳转到报备详情
                Intent intent = ReportDetailActivity.launchReportDetailAct(getContext(),bean.id);
                startActivityForResult(intent,MSG_RETAIL_REQUEST_CODE);
            }
        });
        mRecyclerView.setAdapter(mRetailReportRvAdapter);
    }

    /**
     * 初始化刷新组件
     */
    private void initSmartRefresh() {
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableAutoLoadmore(true);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // mTotalPageSize is -1 before the first success, so load-more is refused until
                // then. With a total of 3, it is refused once mCurrentPageNo reaches 3, and with a
                // total of 0 it is refused at once.
                if (mCurrentPageNo >= mTotalPageSize) {
                    ToastUtil.showMidleToast("没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    doLoadMore();
                }
            }
        });
    }

    /**
     * 上拉加载更多
     */
    private void doLoadMore() {
        // Runs only when the guard allows another page. The page number is advanced before the
        // request and stepped back by onLoadReportListFail if the request fails.
        mCurrentPageNo = mCurrentPageNo + 1;
        doLoadReportList(String.valueOf(mCurrentPageNo));
    }

    /**
     * 刷新
     */
    private void doRefresh() {
        mCurrentPageNo = 1;
        doLoadReportList("1");
    }


    /**
     * 加载网络数据接口
     *
     * @param currentPageNo
     */
    private void doLoadReportList(String currentPageNo) {
        // Filters by mCurrentStatus and mHouseId as they were read from the arguments; the page
        // size is fixed at 10.
        ReportListRequest request = new ReportListRequest();
        request.pageNo=currentPageNo;
        request.pageSize=String.valueOf(mPageSize);
        request.state=mCurrentStatus;
        request.boroughInfoId=mHouseId;

        if (mPresenter != null) {
            mPresenter.loadReportList(request);
        }

    }

    /**
     * 加载报备列表成功
     *
     * @param response
     */
    @Override
    public void onLoadReportListSuccess(ReportListInfo response) {

        // A null response returns at once and leaves any open header or footer as it is. Otherwise
        // the server's pageNo replaces mCurrentPageNo, and count is rounded up to a page total:
        // count 23 gives (23 + 9) / 10 = 3, count 20 gives 2, and count 0 gives 0.
        if (response == null) {
            return;
        }
        //当前页码
        mCurrentPageNo = response.pageNo;
        //总页数
        mTotalPageSize = (response.count + mPageSize - 1) / mPageSize;

        // This branch appends without clearing; on the load started by initData the list is still
        // empty.
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            if (response.list == null || response.list.isEmpty()) {
                showEmptyStatus("暂无报备信息");
            } else {
                mReportItemList.addAll(response.list);
                mRetailReportRvAdapter.notifyDataSetChanged();
                mPageStatusViewLayout.showContentStatusView();
            }
        }

        //关闭下拉刷新界面
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);

            // The list is cleared before the empty check, so an empty refresh drops the old
            // records and shows the empty message.
            mReportItemList.clear();
            if (response.list == null || response.list.isEmpty()) {
                showEmptyStatus("暂无报备信息");
            } else {
                mReportItemList.addAll(response.list);
                mRetailReportRvAdapter.notifyDataSetChanged();
            }
        }

        //关闭上拉加载
        if (mSmartRefreshLayout.isLoading()) {
            // New records are appended to the end; an empty page only shows a toast and keeps the
            // server's page number.
            mSmartRefreshLayout.finishLoadmore(50);
            if (response.list == null || response.list.isEmpty()) {
                ToastUtil.showMidleToast("没有更多数据了");
            } else {
                mReportItemList.addAll(response.list);
                mRetailReportRvAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 加载报备列表失败
     *
     * @param errCode
     * @param errMsg
     */
    @Override
    public void onLoadReportListFail(String errCode, String errMsg) {

        // A failed first load turns the loading view into an error view showing errMsg, while a
        // failed refresh keeps the current records and only shows a toast.
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageStatusViewLayout.showErrorStatusView(errMsg);
        }

        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            ToastUtil.showMidleToast("数据刷新失败");
        }

        // A failed load-more rolls back mCurrentPageNo, which doLoadMore had already
        // advanced.
        if (mSmartRefreshLayout.isLoading()) {
            mCurrentPageNo = mCurrentPageNo - 1;
            mSmartRefreshLayout.finishLoadmore(50);
            ToastUtil.showMidleToast("数据加载失败");
        }
    }

    public static final int MSG_RETAIL_REQUEST_CODE=1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED includes leaving the detail screen with back. Returning that way reloads
        // the list through lazyLoad.
        if(resultCode==Activity.RESULT_CANCELED && requestCode==MSG_RETAIL_REQUEST_CODE){
            //刷新当前的报备列表
            lazyLoad();
        }
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_layout_retail_report;
    }


    @Override
    protected IReportListContract.IReportListView getIView() {
        return this;
    }
}
