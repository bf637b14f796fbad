/*
 * Shows a paged list of retail properties in one of two modes: a normal list that loads itself
 * when created, or a search list that loads only when doKeywordSearch is called and has
 * pull-to-refresh turned off. initData builds the adapter and its click, share and report
 * callbacks, reads the mode from the arguments and starts the first load. Each request is packed
 * into a RetailListRequest and handed to the presenter, whose answer comes back through
 * onLoadRetailListSuccess or onLoadRetailListFail. Those callbacks decide whether to replace or
 * extend the shared item list by checking which state is active: the page's loading view, the
 * refresh header or the load-more footer. mCurrentPageNo is shared between the request builders
 * and the failure path that steps it back.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.galvibex.effectsoftware.act.helper.share.HouseShareHelp;
import com.galvibex.effectsoftware.act.report.CreateReportActivity;
import com.galvibex.effectsoftware.act.retail.RetailDetailActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.RetailListAdapter;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.retail.IRetailListContract;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.entity.report.ReportInfo;
import com.galvibex.effectsoftware.data.presenter.retail.RetailListPresenter;
import com.galvibex.effectsoftware.data.request.retail.RetailListRequest;
import com.galvibex.effectsoftware.data.response.retail.RetailListItem;
import com.galvibex.effectsoftware.utils.business.ReportUtils;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * @class describe:零售楼盘结果列表页
 */
public class RetailListResultFragment extends AbsTemplateTitleBarFragment<IRetailListContract.IRetailListView, RetailListPresenter>
        implements RetailListAdapter.IRetailListItemClickListener, IRetailListContract.IRetailListView {

    /**
     * Filled by RetailListResultFragment_ViewBinding from the inflated layout, as is mRecyclerView
     * below.
     */
    @BindView(R.id.act_retail_list_result_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.act_retail_list_result_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * 数据源
     */
    private List<RetailListItem> mRetailListItemList;
    /**
     * Built over mRetailListItemList; the success handler follows every change to that list with
     * notifyDataSetChanged.
     */
    private RetailListAdapter mRetailListAdapter;
    /**
     * Created in initData with the fragment's loading dialog and used only by the share callback
     * to open its panel.
     */
    private HouseShareHelp mHouseShareHelp;

    /**
     * Set to the hosting activity in initData and passed to ReportUtils.isToReport for the report
     * dialog.
     */
    private Context context;

    /**
     * 结果类型
     */
    private String mResultType = TYPE_RETAIL_LIST_RESULT_NORMAL;
    /**
     * Argument key that holds one of the two type constants. If arguments exist but lack this key,
     * getString returns null, which matches neither type: no initial load runs, pull-to-refresh
     * stays on, and empty results show the search message.
     */
    public static final String KEY_RETAIL_LIST_RESULT_TYPE = "KEY_RETAIL_LIST_RESULT_TYPE";

    /**
     * 普通零售列表页面类型
     */
    public static final String TYPE_RETAIL_LIST_RESULT_NORMAL = "TYPE_RETAIL_LIST_RESULT_NORMAL";

    /**
     * 搜索列表页
     */
    public static final String TYPE_RETAIL_LIST_RESULT_SEARCH = "TYPE_RETAIL_LIST_RESULT_SEARCH";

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
     * 搜索关键字
     */
    private String mKeyword;

    @Override
    protected RetailListPresenter createPresenter() {
        return new RetailListPresenter();
    }

    /**
     * The adapter and its callbacks are wired before the arguments are read, and the refresh
     * switches are set afterwards because turning pull-to-refresh off depends on mResultType.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        context=getActivity();
        mHouseShareHelp = new HouseShareHelp(getContext(), mLoadingDialog);
        mRetailListItemList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRetailListAdapter = new RetailListAdapter(getContext(), mRetailListItemList);
        mRetailListAdapter.setRetailListItemClickListener(this);
        mRetailListAdapter.setRetailListItemShareListener(new RetailListAdapter.IRetailListItemShareListener() {
            @Override
            public void onRetailListShare(RetailListItem retailListItem, int position) {
                // Sharing runs only inside the onHasLoginOperator callback of the login check, and
                // the item is first converted by getHouseListItem because the share helper takes a
                // HouseListItem.
                LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        if (mHouseShareHelp != null) {
                            HouseListItem houseListItem = getHouseListItem(retailListItem);
                            mHouseShareHelp.showSharePanel(houseListItem);
                        }
                    }
                });
            }
        });

        mRetailListAdapter.setRetailListItemReportListener(new RetailListAdapter.IRetailListItemReportListener() {
            @Override
            public void onRetailListReport(RetailListItem retailListItem, int position) {
                LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        // Reporting needs both the login check and the ReportUtils confirmation;
                        // only toReport builds the ReportInfo and opens CreateReportActivity.
                        ReportUtils.isToReport(context, new ReportUtils.ReportDialogCallBack() {
                            @Override
                            public void toReport() {
                                // The report is keyed by the item's id, the same value used to
                                // open RetailDetailActivity. isCain is true only when reportingTel
                                // is exactly "1", and because equals is called on the literal, a
                                // null reportingTel gives false.
                                ReportInfo reportInfo = new ReportInfo();
                                reportInfo.boroughId = retailListItem.id;
                                reportInfo.boroughName = retailListItem.projectName;
                                //拿到此楼盘是否是采销楼盘
                                reportInfo.isCain = "1".equals(retailListItem.reportingTel);
                                //保护期规则
                                reportInfo.reportRules = ReportUtils.getReportRules(reportInfo.isCain,retailListItem.beforeTimeType,retailListItem.beforeTime,retailListItem.effectiveTimeType,retailListItem.effectiveTime);
                                CreateReportActivity.startActivity(getContext(),reportInfo);
                            }
                        });
                    }
                });
            }
        });
        mRecyclerView.setAdapter(mRetailListAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mResultType = bundle.getString(KEY_RETAIL_LIST_RESULT_TYPE);
        }

        // Load-more is enabled in both modes; auto load-more lets the footer call loadMore when
        // the list is scrolled to its end.
        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableAutoLoadmore(true);

        if (TYPE_RETAIL_LIST_RESULT_SEARCH.equals(mResultType)) {
            //如果是搜索页面则不需要下拉刷新
            mSmartRefreshLayout.setEnableRefresh(false);
        }
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // Only the normal mode requests anything here; a search list stays empty until
        // doKeywordSearch runs.
        doLoadData();
    }

    /**
     * 加载数据
     */
    private void doLoadData() {
        // Without network, the error view's retry handler calls doLoadData again, so each retry
        // rechecks the network before showing the loading view.
        if (TYPE_RETAIL_LIST_RESULT_NORMAL.equals(mResultType)) {
            //普通列表
            if (NetWorkUtils.isNetAvailable(getActivity())) {
                // The loading view is shown before the request so that onLoadRetailListSuccess
                // takes its first branch, which replaces the list and shows either the content or
                // the empty message.
                mPageStatusViewLayout.showLoadingStatusView();
                doRefresh();
            } else {
                showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doLoadData();
                    }
                });
            }
        }
    }

    @Override
    public void onItemClickListener(RetailListItem retailListItem, int position) {
        // Opens the detail screen with the item's id; position is not used.
        Intent intent = RetailDetailActivity.launchRetailDetailActivity(getContext(), retailListItem.id);
        startActivity(intent);
    }

    /**
     * 下拉刷新数据
     */
    private void doRefresh() {
        // Always asks for page 1. Whether the result replaces the list is decided in
        // onLoadRetailListSuccess by which view state is active, not by this page number.
        mCurrentPageNo = 1;
        doLoadData(mCurrentPageNo);
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // The page number is advanced before the request. It stays advanced when that page comes
        // back empty, and is stepped back when the request fails.
        mCurrentPageNo = mCurrentPageNo + 1;
        doLoadData(mCurrentPageNo);
    }

    /**
     * 加载网络数据接口
     */
    private void doLoadData(int page) {
        // Page numbers and sizes are sent as strings, with the size fixed at mPageSize (10). In
        // search mode the stored mKeyword is added, so load-more keeps the last search term. A
        // city id is sent only when the user is not logged in, taken from the cached City; a null
        // cached city leaves cityId unset.
        RetailListRequest retailListRequest = new RetailListRequest();
        retailListRequest.pageNo=String.valueOf(page);
        retailListRequest.pageSize=String.valueOf(mPageSize);
        if (TYPE_RETAIL_LIST_RESULT_SEARCH.equals(mResultType)) {
            retailListRequest.boroughName = mKeyword;
        }
        if (!LoginUtils.checkIsLogin()) {
            City city = UserDataCacheManager.getInstance().getCityData();
            if (city != null) {
                retailListRequest.cityId = city.getCode();
            }
        }
        if (mPresenter != null) {
            mPresenter.loadRetailList(retailListRequest);
        }
    }


    /**
     * 关键字搜索
     *
     * @param keyword
     */
    public void doKeywordSearch(String keyword) {
        // The keyword is stored before the request so that later loadMore calls, which go through
        // doLoadData(int), reuse it. Without network the no-argument showNetworkError is used, so
        // unlike doLoadData no retry listener is attached.
        mCurrentPageNo = 1;
        mKeyword = keyword;
        if (NetWorkUtils.isNetAvailable(getActivity())) {
            doSearch(keyword);
        } else {
            showNetworkError();
        }
    }

    /**
     * 关键字搜索接口
     *
     * @param keyword
     */
    private void doSearch(String keyword) {
        // Shows the loading view first so the result replaces the list through the first branch of
        // onLoadRetailListSuccess. Unlike doLoadData(int), the city id comes from getCityId on the
        // cache rather than from a City object.
        mPageStatusViewLayout.showLoadingStatusView();
        RetailListRequest retailListRequest = new RetailListRequest();
        retailListRequest.pageSize=String.valueOf(mPageSize);
        retailListRequest.pageNo=String.valueOf(mCurrentPageNo);
        retailListRequest.boroughName=keyword;
        if (!LoginUtils.checkIsLogin()) {
             retailListRequest.cityId=UserDataCacheManager.getInstance().getCityId();
        }
        if (mPresenter != null) {
            mPresenter.loadRetailList(retailListRequest);
        }
    }

    /**
     * 加载零售列表结果页面成功
     *
     * @param retailListItems
     */
    @Override
    public void onLoadRetailListSuccess(List<RetailListItem> retailListItems) {
        // Three checks in turn pick the handling: the loading view means a first load or a new
        // search, the refresh header means pull-to-refresh, and the footer means load-more. Only
        // the first two replace the list and post the rx_bus_repor_lis_is_show_btn event, which
        // carries true when items arrived and false for null or empty results.
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            if (retailListItems == null || retailListItems.isEmpty()) {
                // Normal mode uses this fixed text; any other mode, including search and a null
                // type, uses str_msg_search_empty.
                String showMsg = "暂无楼盘";
                if (!TYPE_RETAIL_LIST_RESULT_NORMAL.equals(mResultType)) {
                    showMsg = getResources().getString(R.string.str_msg_search_empty);
                }
                //没有搜索到结果不显示报备按钮
                showEmptyStatus(showMsg);
            } else {
                mRetailListItemList.clear();
                mRetailListItemList.addAll(retailListItems);
                mRetailListAdapter.notifyDataSetChanged();
                mPageStatusViewLayout.showContentStatusView();
            }
            RxBus.get().post("rx_bus_repor_lis_is_show_btn", (retailListItems == null || retailListItems.isEmpty()) ? false : true);
        }

        //关闭下拉刷新界面
        if (mSmartRefreshLayout.isRefreshing()) {
            // finishRefresh(50) closes the header after a 50 ms delay before the list is swapped
            // or the empty message is shown.
            mSmartRefreshLayout.finishRefresh(50);
            if (retailListItems == null || retailListItems.isEmpty()) {
                String showMsg = "暂无楼盘";
                if (!TYPE_RETAIL_LIST_RESULT_NORMAL.equals(mResultType)) {
                    showMsg = getResources().getString(R.string.str_msg_search_empty);
                }
                showEmptyStatus(showMsg);
            } else {
                mRetailListItemList.clear();
                mRetailListItemList.addAll(retailListItems);
                mRetailListAdapter.notifyDataSetChanged();
            }
            RxBus.get().post("rx_bus_repor_lis_is_show_btn", (retailListItems == null || retailListItems.isEmpty()) ? false : true);
        }

        //关闭上拉加载
        if (mSmartRefreshLayout.isLoading()) {
            // A non-empty page is appended. After an empty page mCurrentPageNo stays where it is,
            // so if page 3 comes back empty, the next load-more requests page 4.
            mSmartRefreshLayout.finishLoadmore(50);
            if (retailListItems == null || retailListItems.isEmpty()) {
                ToastUtil.showMidleToast("没有更多数据了");
            } else {
                mRetailListItemList.addAll(retailListItems);
                mRetailListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加载零售列表结果页面失败
     */
    @Override
    public void onLoadRetailListFail(String errCode, String errMsg) {
        // On failure the loading view becomes an error view showing errMsg and the event hides the
        // button. A failed refresh keeps the current list and only shows a toast.
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageStatusViewLayout.showErrorStatusView(errMsg);
            RxBus.get().post("rx_bus_repor_lis_is_show_btn", false);
        }

        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            ToastUtil.showMidleToast("数据刷新失败! " + errMsg);
        }

        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            // Undoes loadMore's increment. For example, a failed request for page 3 leaves
            // mCurrentPageNo at 2, so the next load-more asks for page 3 again.
            mCurrentPageNo = mCurrentPageNo - 1;
            ToastUtil.showMidleToast("数据加载失败! " + errMsg);
        }

    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_retail_list_result_view;
    }

    /**
     * 获取分享的实体
     */
    private HouseListItem getHouseListItem(RetailListItem retailListItem) {
        // Copies the retail fields into the HouseListItem shape the share helper takes. The id
        // comes from projectCode rather than id, areaName takes cityName while cityArea takes
        // areaName, and fromType is set to SHARE_TYPE_FROM_RETAIL.
        HouseListItem houseListItem = new HouseListItem();
        houseListItem.boroughName = retailListItem.projectName;
        houseListItem.cityArea = retailListItem.areaName;
        houseListItem.boroughThumb = retailListItem.boroughThumb;
        houseListItem.boroughType = retailListItem.boroughType;
        houseListItem.boroughFeature = getFeatureList(retailListItem.boroughFeature);
        houseListItem.boroughAvgprice = String.valueOf(retailListItem.boroughAvgprice);
        houseListItem.detailUrl = retailListItem.detailUrl;
        houseListItem.shareUrl = retailListItem.shareUrl;
        houseListItem.areaName = retailListItem.cityName;
        houseListItem.boroughAddress = retailListItem.address;
        houseListItem.maxRoomSize =retailListItem.maxRoomSize ;
        houseListItem.minRoonSize = retailListItem.minRoomSize;
        houseListItem.areaMax = retailListItem.areaMax;
        houseListItem.areaInterval = retailListItem.areaInterval;
        houseListItem.boroughAddress = retailListItem.address;
        houseListItem.id = retailListItem.projectCode;
        houseListItem.fromType = "SHARE_TYPE_FROM_RETAIL";

        return houseListItem;
    }

    /**
     * Splits the feature text on commas without trimming, and null or empty text gives an empty
     * list. String.split keeps inner empty parts and drops trailing ones, so "a,,b," gives ["a",
     * "", "b"] and "a, b" gives "a" and " b".
     */
    private List<String> getFeatureList(String featureText) {
        List<String> boroughFeatureLs = new ArrayList<>();
        if (!TextUtils.isEmpty(featureText)) {
            String[] features = featureText.split(",");
            for (String value : features) {
                boroughFeatureLs.add(value);
            }
        }
        return boroughFeatureLs;
    }

    /**
     * The presenter reports back through this fragment, which implements IRetailListView.
     */
    @Override
    protected IRetailListContract.IRetailListView getIView() {
        return this;
    }
}
