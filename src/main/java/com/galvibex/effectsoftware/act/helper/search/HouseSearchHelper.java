/*
 * Runs house searches through the SearchActivity presenter and moves the SearchPageLayout between
 * its loading, empty, result and appended-page states. doSearch saves the key and shows loading,
 * then calls doSearchAction only when the context is a SearchActivity. The first successful page
 * builds SearchResultOptions with a click listener and a load-more listener. The load-more
 * listener asks for the next 15 items with the saved key, and later responses are appended to the
 * list already shown. Both callbacks treat a response as a next page only when mRefreshLayout is
 * set and still loading.
 */
package com.galvibex.effectsoftware.act.helper.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.data.JsonUtils;

import com.galvibex.effectsoftware.act.House.HouseDetailActivity;
import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.data.contract.HouseSearchContract;
import com.galvibex.effectsoftware.data.contract.SearchDataContract;
import com.galvibex.effectsoftware.data.entity.house.HouseDetailInfo;
import com.galvibex.effectsoftware.data.entity.house.HouseSearchItem;
import com.galvibex.effectsoftware.data.request.SearchRequest;
import com.galvibex.effectsoftware.data.response.HouseSearchInfo;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.galvibex.effectsoftware.widget.searchView.SearchPageLayout;
import com.galvibex.effectsoftware.widget.searchView.entity.SearchResultOptions;
import com.galvibex.effectsoftware.widget.searchView.view.SearchResultView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseSearchHelper extends BaseSearchHelper {

    private SearchPageLayout mSearchPageLayout;

    public HouseSearchHelper(SearchPageLayout searchPageLayout, Context context) {
        super(context);
        mSearchPageLayout = searchPageLayout;

    }

    @Override
    public List<String> loadHistoryData() {
        return queryHistoryData();
    }

    @Override
    public void loadHotData(SearchDataContract.ISearchDataView iSearchView) {
        // House search has no hot words, so an empty list is reported as a success.
        iSearchView.loadHotDataSuccess(new ArrayList<String>());
    }

    @Override
    public String getKey() {
        return KEY_SEARCH_HISTORY_HOUSE;
    }

    @Override
    public void doSearch(final SearchRequest searchRequest){

        mSearchKey = searchRequest.searchKey;

        mSearchPageLayout.showLoadingView();

        // The presenter comes from SearchActivity, so with any other context no request is sent
        // and the loading view stays.
        if(mContext instanceof SearchActivity){
           doSearchAction(searchRequest);
        }
    }


    private void doSearchAction(final SearchRequest searchRequest){

        SearchActivity searchActivity = (SearchActivity) mContext;

        searchActivity.getPresenter().searchHouseList(searchRequest, new HouseSearchContract.IHouseSearchView() {
            @Override
            public void onHouseSearchSuccess(HouseSearchInfo data) {

                // An empty page during load-more closes the footer and shows a no-more-data toast.
                // An empty fresh search shows the empty view instead.
                if(null == data || null == data.list || data.list.isEmpty()){
                    if(mRefreshLayout != null){
                        if(mRefreshLayout.isLoading()){
                            mRefreshLayout.finishLoadmore();
                            ToastUtil.showMidleToast("没有更多数据了");
                        }else{
                            mSearchPageLayout.showSearchEmpty();
                        }
                    }else{
                        mSearchPageLayout.showSearchEmpty();
                    }
                    return;
                }

                // The server sends pageNo as a string; a value that is not numeric makes
                // Integer.valueOf throw.
                mCurrentPageNo = Integer.valueOf(data.pageNo);

                // Page count at 15 items per page. For example, count 31 gives 3 pages, count 30
                // gives 2, and count 15 gives 1.
                if(data.count != Integer.valueOf("15")){
                    mTotalPage = (data.count + Integer.valueOf("15") - 1)/Integer.valueOf("15");
                }else{
                    mTotalPage = 1;
                }

                // A next page is appended with updateSearchResult, so the options and listeners
                // built for the first page stay in use.
                if(null != mRefreshLayout && mRefreshLayout.isLoading()){
                    mRefreshLayout.finishLoadmore();
                    mSearchPageLayout.updateSearchResult(data.list);
                    return;
                }

                SearchResultOptions searchResultOptions = new SearchResultOptions();

                searchResultOptions.searchResultType = "TYPE_SEARCH_RESULT_HOUSE";

                searchResultOptions.data = data.list;

                searchResultOptions.clickListener = new SearchResultView.SearchResultClickListener() {
                    @Override
                    public void searchResultClick(View clickView, int position, Object object) {
                        // The item opens only after the login check calls back.
                        LoginUtils.doCheckLoginOperator(mContext, new IHasLoginOperatorListener() {
                            @Override
                            public void onHasLoginOperator() {
                                if(object instanceof HouseSearchItem){

                                    // Posts the search key on the bus under the history-update tag
                                    // before the item is opened.
                                    RxBus.get().post("rxbus_tagrx_bus_update_search_history", searchRequest.searchKey);

                                    // Converts the item through a JSON round trip, so fields whose
                                    // names match carry over to HouseDetailInfo.
                                    HouseDetailInfo detailInfo = JsonUtils.fromJson(JsonUtils.toJson(object), HouseDetailInfo.class);

                                    Intent intent = HouseDetailActivity.launchIntent(mContext, detailInfo);

                                    mContext.startActivity(intent);
                                }
                            }
                        });

                    }
                };

                searchResultOptions.loadMoreListener = new SearchResultView.SearchResultLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {

                        // Keeps the layout so the response callbacks can check isLoading and close
                        // the footer.
                        mRefreshLayout = refreshLayout;

                        // Stops at the last page. For example, with total 3 and current 3 the
                        // footer closes and the toast is shown.
                        if(mTotalPage <= mCurrentPageNo){
                            mRefreshLayout.finishLoadmore();
                            ToastUtil.showMidleToast("没有更多数据了");
                            return;
                        }

                        // The page number is raised before the request; onHouseSearchFail lowers
                        // it again if that page fails.
                        mCurrentPageNo++;

                        // The new request carries only the key, the page and the size, so fields
                        // on the first request are not passed on.
                        SearchRequest searchRequest = new SearchRequest();

                        searchRequest.searchKey = mSearchKey;

                        searchRequest.pageNo = String.valueOf(mCurrentPageNo);

                        searchRequest.pageSize = "15";

                        doSearchAction(searchRequest);
                    }
                };

                mSearchPageLayout.showSearchResult(searchResultOptions);

            }

            @Override
            public void onHouseSearchFail(String retCode, String retMsg) {

                // A failed next page closes the footer and steps the page counter back. A failed
                // fresh search shows the server message.
                if(null != mRefreshLayout){
                    if(mRefreshLayout.isLoading()){
                        mCurrentPageNo--;
                        mRefreshLayout.finishLoadmore();
                    }else{
                        mSearchPageLayout.showSearchEmpty(retMsg);
                    }
                }else{
                    mSearchPageLayout.showSearchEmpty(retMsg);
                }
            }
        });
    }

    /**
     * Builds a HouseDetailInfo by copying eight address, price, image and URL fields from a search
     * item.
     */
    private HouseDetailInfo getHouseDetailInfo(HouseSearchItem houseItem){

        HouseDetailInfo mHouseDetailInfo = new HouseDetailInfo();

        mHouseDetailInfo.detailUrl = houseItem.detailUrl;

        mHouseDetailInfo.shareUrl = houseItem.shareUrl;

        mHouseDetailInfo.areaName = houseItem.areaName;

        mHouseDetailInfo.boroughAddress = houseItem.boroughAddress;

        mHouseDetailInfo.boroughAvgprice = houseItem.boroughAvgprice;

        mHouseDetailInfo.boroughName = houseItem.boroughName;

        mHouseDetailInfo.boroughThumb = houseItem.boroughThumb;

        mHouseDetailInfo.cityArea = houseItem.cityArea;

        return mHouseDetailInfo;
    }
}
