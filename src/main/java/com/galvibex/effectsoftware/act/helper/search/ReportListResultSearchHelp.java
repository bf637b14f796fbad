/*
 * Runs report-list searches through the SearchActivity presenter and shows their results in the
 * SearchPageLayout. doSearch saves the key and shows loading. It then sends a request only when a
 * network is available, and otherwise shows the network error view. doReportSearchAction copies
 * the keyword, page size and page number into a ReportListRequest. The first page builds
 * SearchResultOptions, and later pages, told apart by a loading mRefreshLayout, are appended. Hot
 * words are always empty, and clicks open the report detail by item id without a login check.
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
 * ReportList 搜索帮助类
 */

public class ReportListResultSearchHelp extends BaseSearchHelper{

    private SearchPageLayout mSearchPageLayout;

    /**
     * Takes the context first, which is the reverse of the other helpers' constructors.
     */
    public ReportListResultSearchHelp(Context mContext, SearchPageLayout mSearchPageLayout) {
        super(mContext);
        this.mSearchPageLayout = mSearchPageLayout;
    }

    @Override
    public void loadHotData(SearchDataContract.ISearchDataView iSearchView) {
        iSearchView.loadHotDataSuccess(new ArrayList<String>());
    }

    @Override
    public List<String> loadHistoryData() {
        // Returns null rather than the list that queryHistoryData would read from
        // KEY_SEARCH_HISTORY_RETAIL.
        return null;
    }

    @Override
    public String getKey() {
        return KEY_SEARCH_HISTORY_RETAIL;
    }

    @Override
    public void doSearch(SearchRequest searchRequest) {

        mSearchKey = searchRequest.searchKey;

        mSearchPageLayout.showLoadingView();

        // Without a network connection no request is made and the network error view is shown.
        if(NetWorkUtils.isNetAvailable(mContext)) doReportSearchAction(searchRequest);
        else mSearchPageLayout.showNetworkError();
    }

    private void doReportSearchAction( final SearchRequest searchRequest){

        if(mContext instanceof SearchActivity){

            SearchActivity searchActivity = (SearchActivity) mContext;

            // Only these three fields are copied, so the search key is sent to the presenter as
            // keyword.
            ReportListRequest request = new ReportListRequest();

            request.keyword = searchRequest.searchKey;
            request.pageSize = searchRequest.pageSize;
            request.pageNo = searchRequest.pageNo;

            searchActivity.getPresenter().searchReportListResult(request, new  IReportListContract.IReportListView(){

                @Override
                public void onLoadReportListSuccess(ReportListInfo data) {

                    // A null response changes nothing, so the loading view or the open footer
                    // stays as it is.
                    if(data == null) return;

                    // pageNo arrives as an int here, so it is taken without parsing.
                    mCurrentPageNo = data.pageNo;

                    // This block does not return. During load-more the toast is shown and the next
                    // block still closes the footer and passes the empty list to
                    // updateSearchResult. On a fresh search the empty view is shown here and again
                    // at the end.
                    if(data.list == null || data.list.isEmpty()){

                        if(mRefreshLayout != null){
                            if(mRefreshLayout.isLoading()){
                                ToastUtil.showMidleToast("没有更多数据了");
                            }else{
                                mSearchPageLayout.showSearchEmpty();
                            }
                        }else{
                            mSearchPageLayout.showSearchEmpty();
                        }
                    }

                    if(null != mRefreshLayout && mRefreshLayout.isLoading()){
                        mRefreshLayout.finishLoadmore();
                        mSearchPageLayout.updateSearchResult(data.list);
                    }else{
                        SearchResultOptions searchResultOptions = new SearchResultOptions();

                        searchResultOptions.searchResultType = "TYPE_SEARCH_RESULT_REPORT";

                        searchResultOptions.data = data.list;

                        searchResultOptions.clickListener = new SearchResultView.SearchResultClickListener() {
                            @Override
                            public void searchResultClick(View clickView, int position, Object object) {
                                if(object instanceof ReportListItem){
                                    ReportListItem mItem = (ReportListItem) object;
                                    // Opens the detail screen with only the item's id.
                                    Intent intent = ReportDetailActivity.launchReportDetailAct(mContext , mItem.id);
                                    mContext.startActivity(intent);
                                }
                            }
                        };

                        searchResultOptions.loadMoreListener = new SearchResultView.SearchResultLoadMoreListener() {

                            @Override
                            public void onLoadMore(RefreshLayout refreshLayout) {
                                // Keeps the layout so the response callbacks can check isLoading
                                // and close the footer.
                                mRefreshLayout = refreshLayout;

                                // Every load-more asks for the next page without comparing against
                                // mTotalPage; the end shows up as an empty response. A failed page
                                // lowers the number again in onLoadReportListFail.
                                mCurrentPageNo ++;

                                SearchRequest searchRequest = new SearchRequest();

                                searchRequest.searchKey = mSearchKey;

                                searchRequest.pageNo = String.valueOf(mCurrentPageNo);

                                searchRequest.pageSize = "15";

                                doReportSearchAction(searchRequest);
                            }
                        };
                        // The listeners are built even when the list is empty, but they are only
                        // handed to the view when there are results.
                        if(data.list == null  || data.list.isEmpty())
                            mSearchPageLayout.showSearchEmpty();
                        else {
                            mSearchPageLayout.showSearchResult(searchResultOptions);
                        }
                    }
                }

                @Override
                public void onLoadReportListFail(String errorCode, String errorMessage) {

                    // A failed next page closes the footer and steps the page counter back. A
                    // failed fresh search shows the error message.
                    if(null != mRefreshLayout){
                        if(mRefreshLayout.isLoading()){
                            mCurrentPageNo--;
                            mRefreshLayout.finishLoadmore();
                        }else{
                            mSearchPageLayout.showSearchEmpty(errorMessage);
                        }
                    }else{
                        mSearchPageLayout.showSearchEmpty(errorMessage);
                    }
                }
            });
        }
    }

}
