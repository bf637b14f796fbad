/*
 * Runs a paged keyword search for retail reports and moves a SearchPageLayout through its loading,
 * network-error, empty and result states. doSearch records the key and checks the network.
 * doRetailReportSearchAction then sends a ReportListRequest through the hosting SearchActivity's
 * presenter. On success the callback either shows a fresh result list, whose item clicks open the
 * report detail screen, or appends a page when a load-more is underway. The result view's
 * load-more listener re-enters the same action with the next page number, and the page counter,
 * search key and refresh layout it relies on are base-class state shared by all these callbacks.
 */
package com.galvibex.effectsoftware.act.helper.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.act.report.ReportDetailActivity;
import com.galvibex.effectsoftware.data.contract.SearchDataContract;
import com.galvibex.effectsoftware.data.contract.report.IReportListContract;
import com.galvibex.effectsoftware.data.request.SearchRequest;
import com.galvibex.effectsoftware.data.request.report.ReportListRequest;
import com.galvibex.effectsoftware.data.response.report.ReportListInfo;
import com.galvibex.effectsoftware.data.response.report.ReportListItem;
import com.galvibex.effectsoftware.widget.searchView.SearchPageLayout;
import com.galvibex.effectsoftware.widget.searchView.entity.SearchResultOptions;
import com.galvibex.effectsoftware.widget.searchView.view.SearchResultView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Search source for retail reports that offers no history and an empty hot-word list, so only live
 * searches show data.
 */
public class RetailReportSearchHelper extends BaseSearchHelper {

    /**
     * Page container whose state views are switched by each search step and callback.
     */
    private SearchPageLayout mSearchPageLayout;

    public RetailReportSearchHelper(Context context, SearchPageLayout searchPageLayout) {
        super(context);
        mSearchPageLayout = searchPageLayout;
    }

    @Override
    public String getKey() {
        return "KEY_SEARCH_HISTORY_REPORT_RETAIL";
    }

    @Override
    public List<String> loadHistoryData() {
        return null;
    }

    @Override
    public void loadHotData(SearchDataContract.ISearchDataView view) {
        view.loadHotDataSuccess(new ArrayList<String>());
    }

    @Override
    public void doSearch(SearchRequest searchRequest) {
        // Stored so later load-more requests can repeat the same keyword.
        mSearchKey = searchRequest.searchKey;
        mSearchPageLayout.showLoadingView();
        
        // With no network, no request is sent and the network error view replaces the loading
        // view.
        if (!NetWorkUtils.isNetAvailable(mContext)) {
            mSearchPageLayout.showNetworkError();
            return;
        }
        doRetailReportSearchAction(searchRequest);
    }

    private void doRetailReportSearchAction(SearchRequest searchRequest) {
        // The presenter is reached through the hosting SearchActivity, so from any other context
        // no request is sent.
        if (!(mContext instanceof SearchActivity)) {
            return;
        }

        ReportListRequest reportListRequest = new ReportListRequest();
        reportListRequest.keyword = searchRequest.searchKey;
        reportListRequest.pageSize = searchRequest.pageSize;
        reportListRequest.pageNo = searchRequest.pageNo;
        ((SearchActivity)mContext).getPresenter().searchReportListResult(reportListRequest, new IReportListContract.IReportListView() {
            @Override
            public void onLoadReportListSuccess(ReportListInfo reportListInfo) {
                if (reportListInfo == null) {
                    return;
                }
                // The server-reported page becomes the base for the next load-more; for example,
                // page 1 here makes the next load-more ask for page 2.
                mCurrentPageNo = reportListInfo.pageNo;

                // On a fresh search an empty page means there are no results. During a load-more
                // it only marks the end of the list, which gets a toast saying there is no more
                // data instead.
                if (reportListInfo.list == null || reportListInfo.list.isEmpty()) {
                    if (mRefreshLayout != null) {
                        if (!mRefreshLayout.isLoading()) {
                            mSearchPageLayout.showSearchEmpty();
                        }else{
                            ToastUtil.showMidleToast("没有更多数据了");
                        }
                    } else {
                        mSearchPageLayout.showSearchEmpty();
                    }
                }

                // mRefreshLayout is only set once a load-more has fired, so a footer still loading
                // marks this response as the next page to append rather than a new result set.
                if (mRefreshLayout != null && mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                    mSearchPageLayout.updateSearchResult(reportListInfo.list);
                } else {
                    SearchResultOptions searchResultOptions = new SearchResultOptions();
                    searchResultOptions.searchResultType = "TYPE_SEARCH_RESULT_RETAIL_REPORT";
                    searchResultOptions.data = reportListInfo.list;
                    searchResultOptions.clickListener = new SearchResultView.SearchResultClickListener() {
                        @Override
                        public void searchResultClick(View view, int position, Object obj) {
                            if (obj instanceof ReportListItem) {
                                ReportListItem reportListItem = (ReportListItem) obj;
                                Intent intent = ReportDetailActivity.launchReportDetailAct(mContext, reportListItem.id);
                                mContext.startActivity(intent);
                            }
                        }
                    };
                    // Each load-more steps the counter up and asks for the following page of 15
                    // with the stored key. It re-enters this method so the same callbacks handle
                    // the response.
                    searchResultOptions.loadMoreListener = new SearchResultView.SearchResultLoadMoreListener() {
                        @Override
                        public void onLoadMore(RefreshLayout refreshLayout) {
                            // Kept so the next response can finish this footer's loading state.
                            mRefreshLayout = refreshLayout;
                            mCurrentPageNo = mCurrentPageNo + 1;

                            SearchRequest searchRequest = new SearchRequest();
                            searchRequest.searchKey = mSearchKey;
                            searchRequest.pageNo = String.valueOf(mCurrentPageNo);
                            searchRequest.pageSize = "15";
                            doRetailReportSearchAction(searchRequest);
                        }
                    };

                    if (reportListInfo.list != null && !reportListInfo.list.isEmpty()) {
                        mSearchPageLayout.showSearchResult(searchResultOptions);
                    } else {
                        mSearchPageLayout.showSearchEmpty();
                    }
                }
            }

            @Override
            public void onLoadReportListFail(String errCode, String errMsg) {
                // A failed load-more finishes the footer and steps the page counter back so the
                // same page is asked for again. Any other failure shows the error view.
                if (mRefreshLayout != null && mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                    mCurrentPageNo = mCurrentPageNo - 1;
                } else {
                    mSearchPageLayout.showSearchEmpty(errMsg);
                }
            }
        });
    }
}
