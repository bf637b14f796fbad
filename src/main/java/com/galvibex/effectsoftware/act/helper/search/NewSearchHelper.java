/*
 * Runs news searches and loads news hot words, in both cases through the SearchActivity presenter,
 * and drives the SearchPageLayout through its loading, empty, result and appended-page states.
 * doSearch saves the key, shows loading and calls doNewsSearchAction. That method sends a request
 * only when the context is a SearchActivity. The first successful page builds SearchResultOptions
 * with a click listener, which opens the news detail with a thumbnail bitmap, and a load-more
 * listener, which asks for the next 15 items. Later pages are appended. Both callbacks treat a
 * response as a next page only when mRefreshLayout is set and still loading.
 */
package com.galvibex.effectsoftware.act.helper.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.utils.JsonUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.act.news.NewsDetailActivity;
import com.galvibex.effectsoftware.data.contract.NewsSearchContract;
import com.galvibex.effectsoftware.data.contract.NewsSearchHotContract;
import com.galvibex.effectsoftware.data.contract.SearchDataContract;
import com.galvibex.effectsoftware.data.entity.news.NewsDetailInfo;
import com.galvibex.effectsoftware.data.entity.news.NewsSearchItem;
import com.galvibex.effectsoftware.data.response.NewsSearchHotItem;
import com.galvibex.effectsoftware.data.request.NewsSearchHotRequest;
import com.galvibex.effectsoftware.data.request.SearchRequest;
import com.galvibex.effectsoftware.data.response.NewsSearchInfo;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.galvibex.effectsoftware.widget.searchView.SearchPageLayout;
import com.galvibex.effectsoftware.widget.searchView.entity.SearchResultOptions;
import com.galvibex.effectsoftware.widget.searchView.view.SearchResultView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻搜索帮助类
 */
public class NewSearchHelper extends BaseSearchHelper {

    private SearchPageLayout mSearchPageLayout;

    public NewSearchHelper(SearchPageLayout searchPageLayout, Context context) {
        super(context);
        mSearchPageLayout = searchPageLayout;
    }

    @Override
    public List<String> loadHistoryData() {
        return queryHistoryData();
    }

    @Override
    public void loadHotData(final SearchDataContract.ISearchDataView iSearchView) {
        // The news hot words come from the server, through the activity's presenter as the search does.
        if (!(mContext instanceof SearchActivity)) {
            // Without the activity's presenter, the view gets an empty hot-word list as a success.
            iSearchView.loadHotDataSuccess(new ArrayList<String>());
            return;
        }
        ((SearchActivity) mContext).getPresenter().loadNewsHotData(new NewsSearchHotRequest(), new NewsSearchHotContract.INewsSearchHotView() {
            @Override
            public void onNewsSearchHotSuccess(List<NewsSearchHotItem> newsSearchHotItems) {
                // Keeps each item's keyword in server order; a null response gives an empty list,
                // not a failure.
                List<String> hotWords = new ArrayList<>();
                if (newsSearchHotItems != null) {
                    for (NewsSearchHotItem item : newsSearchHotItems) {
                        hotWords.add(item.keyword);
                    }
                }
                iSearchView.loadHotDataSuccess(hotWords);
            }

            @Override
            public void onNewsSearchHotFail(String errCode, String errMsg) {
                // Only the error code is passed on; the message is dropped.
                iSearchView.loadHotDataFail(errCode);
            }
        });
    }

    @Override
    public String getKey() {
        return KEY_SEARCH_HISTORY_NEW;
    }

    @Override
    public void doSearch(final SearchRequest searchRequest) {

        mSearchKey = searchRequest.searchKey;

        mSearchPageLayout.showLoadingView();

        // The loading view is shown before the context check inside doNewsSearchAction, so with a
        // context that is not a SearchActivity the loading view stays.
        doNewsSearchAction(searchRequest);
    }

    private void doNewsSearchAction(final SearchRequest searchRequest){

        if(mContext instanceof  SearchActivity){

            SearchActivity searchActivity = (SearchActivity) mContext;

            searchActivity.getPresenter().searchNewsList(searchRequest, new NewsSearchContract.INewsSearchView() {
                @Override
                public void onNewsSearchSuccess(NewsSearchInfo data) {

                    // An empty page during load-more closes the footer and shows a no-more-data
                    // toast. An empty fresh search shows the empty view instead.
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

                    // Rounds up to whole pages of 15. For example, count 31 gives 31/15 + 1 = 3
                    // pages, and count 30 gives 2.
                    if(data.count % Integer.valueOf("15") != 0){
                        mTotalPage = data.count/Integer.valueOf("15")+1;
                    }else{
                        mTotalPage = data.count/Integer.valueOf("15");
                    }

                    // A next page is appended, so the options and listeners built for the first
                    // page stay in use.
                    if(null != mRefreshLayout && mRefreshLayout.isLoading()){
                        mRefreshLayout.finishLoadmore();
                        mSearchPageLayout.updateSearchResult(data.list);
                        return;
                    }

                    SearchResultOptions searchResultOptions = new SearchResultOptions();

                    searchResultOptions.searchResultType = "TYPE_SEARCH_RESULT_NEW";

                    searchResultOptions.data = data.list;

                    searchResultOptions.clickListener = new SearchResultView.SearchResultClickListener() {
                        @Override
                        public void searchResultClick(final View clickView, int position, Object object) {

                            // The item opens only after the login check calls back.
                            LoginUtils.doCheckLoginOperator(mContext, new IHasLoginOperatorListener() {
                                @Override
                                public void onHasLoginOperator() {
                                    if(object instanceof NewsSearchItem){

                                        // Posts the search key on the bus under the history-update
                                        // tag before the item is opened.
                                        RxBus.get().post("rxbus_tagrx_bus_update_search_history", searchRequest.searchKey);

                                        // Converts the item through a Gson round trip, so fields
                                        // whose names match carry over to NewsDetailInfo.
                                        NewsDetailInfo newsDetailInfo = JsonUtils.gsonToBean(JsonUtils.gsonString(object), NewsDetailInfo.class);

                                        // Turns on the thumbnail view's drawing cache, copies it
                                        // into a new Bitmap, and turns the cache off again. The
                                        // copy is made before the cache is disabled because
                                        // disabling it can free the cached image.
                                        clickView.findViewById(R.id.layout_search_result_new_lv_item_iv).setDrawingCacheEnabled(true);
                                        Bitmap cacheBitmap = Bitmap.createBitmap(clickView.findViewById(R.id.layout_search_result_new_lv_item_iv).getDrawingCache());
                                        clickView.findViewById(R.id.layout_search_result_new_lv_item_iv).setDrawingCacheEnabled(false);

                                        // The detail screen gets the info, the copied thumbnail
                                        // and a marker saying it was opened from a list item.
                                        Intent intent = NewsDetailActivity.launchIntent(mContext, newsDetailInfo, cacheBitmap, "VALUE_FROM_TYPE_ITEM");
                                        mContext.startActivity(intent);
                                    }
                                }
                            });


                        }
                    };

                    searchResultOptions.loadMoreListener = new SearchResultView.SearchResultLoadMoreListener() {
                        @Override
                        public void onLoadMore(RefreshLayout refreshLayout) {

                            // Keeps the layout so the response callbacks can check isLoading and
                            // close the footer.
                            mRefreshLayout = refreshLayout;

                            // Stops at the last page. For example, with total 3 and current 3 the
                            // footer closes and the toast is shown.
                            if(mTotalPage <= mCurrentPageNo){
                                mRefreshLayout.finishLoadmore();
                                ToastUtil.showMidleToast("没有更多数据了");
                                return;
                            }

                            // The page number is raised before the request; onNewsSearchFail
                            // lowers it again if that page fails.
                            mCurrentPageNo++;

                            // The new request carries only the key, the page and the size.
                            SearchRequest searchRequest = new SearchRequest();

                            searchRequest.searchKey = mSearchKey;

                            searchRequest.pageNo = String.valueOf(mCurrentPageNo);

                            searchRequest.pageSize = "15";

                            doNewsSearchAction(searchRequest);
                        }
                    };

                    mSearchPageLayout.showSearchResult(searchResultOptions);


                }

                @Override
                public void onNewsSearchFail(String retCode, String retMsg) {

                    // A failed next page closes the footer and steps the page counter back. A
                    // failed fresh search shows the server message.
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

    }

    /**
     * Builds a NewsDetailInfo by copying five URL, text and image fields from a search item.
     */
    private NewsDetailInfo getNewsDetailInfo(NewsSearchItem newsItem){

        NewsDetailInfo mNewsDetailInfo = new NewsDetailInfo();

        mNewsDetailInfo.detailUrl = newsItem.detailUrl;

        mNewsDetailInfo.digest = newsItem.digest;

        mNewsDetailInfo.thumb = newsItem.thumb;

        mNewsDetailInfo.title = newsItem.title;

        mNewsDetailInfo.shareUrl = newsItem.shareUrl;

        return mNewsDetailInfo;
    }
}
