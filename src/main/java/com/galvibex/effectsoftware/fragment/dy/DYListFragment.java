/*
 * Shows a vertical list of entries filtered by a status passed in the arguments, with
 * pull-to-refresh and page-by-page load-more. initData registers the fragment with RxBus, wires
 * the refresh listeners and the adapter, shows the loading status and sends the first request.
 * onDestroy unregisters the fragment from RxBus. Every request goes through doLoadDYList to the
 * presenter, and its results come back in onLoadDYListSuccess or onLoadDYListFail. The success
 * callback takes the page number and total count from the response and uses them to stop load-more
 * at the last page.
 */
package com.galvibex.effectsoftware.fragment.dy;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.DYListAdapter;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.DYItem;
import com.galvibex.effectsoftware.data.contract.dy.DYContract;
import com.galvibex.effectsoftware.data.presenter.dy.DYListPresenter;
import com.galvibex.effectsoftware.data.request.dy.DYListRequest;
import com.galvibex.effectsoftware.data.response.dy.DYListInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DYListFragment extends AbsTemplateTitleBarFragment<DYContract.IDYListView, DYListPresenter> implements DYContract.IDYListView {

    @BindView(R.id.fragment_dy_list_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_dy_list_rv)
    RecyclerView mRecyclerView;

    /**
     * Overwritten by the page number the server returns on success.
     */
    private int mCurrentPageNo = 1;//当前请求页码
    /**
     * Items per request; also the divisor for the page count.
     */
    private int mPageSize = 10;
    /**
     * Page count from the last response. It is -1 until then, so the load-more guard (1 >= -1)
     * blocks pull-up before the first success.
     */
    private int mTotalPageSize = -1;
    /**
     * All items loaded so far; each change hands the whole list to the adapter through setDatas.
     */
    private List<DYItem> dyItems;
    private DYListAdapter dyListAdapter;

    public static final int MSG_REQUEST_CODE = 1005;
    /**
     * Argument key for the status filter; the value is sent unchanged as the request's state
     * field.
     */
    public static final String KEY_REPORT_LIST_STATUS = "KEY_REPORT_LIST_STATUS";
    public static final String REPORT_LIST_STATUS_ALL = "";
    public static final String REPORT_LIST_STATUS_REPORTED = "2";
    public static final String REPORT_LIST_STATUS_HAS_SHOW = "3";
    public static final String REPORT_LIST_STATUS_CONCLUDED = "4";
    /**
     * Stays ALL without arguments; otherwise the argument value replaces it.
     */
    private String mCurrentStatus = REPORT_LIST_STATUS_ALL;

    @Override
    protected DYListPresenter createPresenter() {
        //创建Presenter的位置
        return new DYListPresenter();
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        super.initData(saveInstanceState);
        //注册Rxbus事件
        RxBus.get().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            //Fragment间传参，在这里获取
            mCurrentStatus = bundle.getString(KEY_REPORT_LIST_STATUS);
        }

        //设置刷新属性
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
                // Stops at the last page without sending a request. Example: a count of 25 gives 3
                // pages, so on page 3 the check 3 >= 3 shows the toast and closes the footer.
                if (mCurrentPageNo >= mTotalPageSize) {
                    ToastUtil.showMidleToast("没有更多数据了");
                    refreshLayout.finishLoadmore();
                    return;
                }
                doLoadMore();
            }
        });
        //初始化列表数据
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        dyItems = new ArrayList<>();
        // The adapter gets its data only through setDatas in the callbacks.
        dyListAdapter = new DYListAdapter(mContext);
        mRecyclerView.setAdapter(dyListAdapter);

        // Showing the loading status first makes the first callback take its loading branch.
        mPageStatusViewLayout.showLoadingStatusView();
        // This request is sent directly, not through autoRefresh, so the refresh layout is not
        // refreshing and only the loading branch applies.
        doRefresh();
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_dy_list_view;
    }

    @Override
    protected DYContract.IDYListView getIView() {
        return this;
    }

    @Override
    protected void lazyLoad() {
        // With no network, the error view's click retries this method. Otherwise the list scrolls
        // to the top, content is shown, and autoRefresh reaches doRefresh through the refresh
        // listener.
        super.lazyLoad();
        if (isInit && isVisible) {
            if (!NetWorkUtils.isNetAvailable(getActivity())) {
                showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lazyLoad();
                    }
                });
                return;
            }
            mRecyclerView.smoothScrollToPosition(0);
            mPageStatusViewLayout.showContentStatusView();
            mSmartRefreshLayout.autoRefresh();
        }
    }

    private void doLoadMore() {
        mCurrentPageNo++;
        //这里做上拉加载更多
        doLoadDYList(String.valueOf(mCurrentPageNo));
    }

    private void doRefresh() {
        //进入页面或者刷新这里处理刷新
        mCurrentPageNo = 1;
        // Page 1 is sent as a literal, matching the counter reset above.
        doLoadDYList("1");
    }

    /**
     * Builds the request from the page, the fixed page size and the status filter; nothing is sent
     * while there is no presenter.
     */
    private void doLoadDYList(String pageNo) {
        DYListRequest request = new DYListRequest();
        request.pageNo = pageNo;
        request.pageSize = String.valueOf(mPageSize);
        request.state = mCurrentStatus;
        if (mPresenter != null) {
            mPresenter.loadDYList(request);
        }
    }

    @Override
    public void onDestroy() {
        //解除注册Rxbus事件
        RxBus.get().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onLoadDYListSuccess(DYListInfo pageInfo) {
        if (pageInfo == null) return;
        // Using the server's page number keeps the load-more guard in step with what was actually
        // returned.
        mCurrentPageNo = pageInfo.pageNo;
        // Example: a count of 25 with page size 10 gives (25 + 9) / 10 = 3 pages, rounding up so
        // an exact multiple of the page size adds no extra page.
        mTotalPageSize = (pageInfo.count + mPageSize - 1) / mPageSize;
        // Only the loading status lets the result replace the status view.
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            if (pageInfo.list != null && !pageInfo.list.isEmpty()) {
                dyItems.addAll(pageInfo.list);
                dyListAdapter.setDatas(dyItems);
                mPageStatusViewLayout.showContentStatusView();
            } else {
                showEmptyStatus("暂无报备信息");
            }
        }
        // Refresh clears and refills the list; an empty first page switches to the empty status.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            dyItems.clear();
            if (pageInfo.list != null && !pageInfo.list.isEmpty()) {
                dyItems.addAll(pageInfo.list);
                dyListAdapter.setDatas(dyItems);
            } else {
                showEmptyStatus("暂无报备信息");
            }
        }
        // Load more appends; an empty page only shows the no-more-data toast.
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            if (pageInfo.list != null && !pageInfo.list.isEmpty()) {
                dyItems.addAll(pageInfo.list);
                dyListAdapter.setDatas(dyItems);
            } else {
                ToastUtil.showMidleToast("没有更多数据了");
            }
        }
    }

    @Override
    public void onLoadDYListFail(String code, String message) {
        // On a first load the error view shows the server message. A failed load more steps the
        // counter back so a retry asks for the same page.
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageStatusViewLayout.showErrorStatusView(message);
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
