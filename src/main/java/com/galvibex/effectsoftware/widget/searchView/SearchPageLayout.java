/*
 * Frame layout that hosts one ordinary content child plus five stacked, full-size status views,
 * and shows the status view for a requested state while hiding the rest. setViewStatus pulls each
 * view from an AbsSearchPageStatus, tags it as a status view with its type, adds it and hides it.
 * show(type) then walks the children and toggles visibility by that type tag. The
 * ISearchViewStatus methods load data into the matching view before calling show. setViewStatus
 * must run before the show and update methods, which dereference the view fields without null
 * checks; updateSearchResult is the exception.
 */
package com.galvibex.effectsoftware.widget.searchView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.searchView.entity.SearchHistoryHotInfo;
import com.galvibex.effectsoftware.widget.searchView.entity.SearchResultOptions;
import com.galvibex.effectsoftware.widget.searchView.view.SearchEmptyView;
import com.galvibex.effectsoftware.widget.searchView.view.SearchHistoryHotView;
import com.galvibex.effectsoftware.widget.searchView.view.SearchLoadingView;
import com.galvibex.effectsoftware.widget.searchView.view.SearchNetworkErrorView;
import com.galvibex.effectsoftware.widget.searchView.view.SearchResultView;

import java.util.List;

public class SearchPageLayout extends FrameLayout implements ISearchViewStatus {
    
    /**
     * Type tags stored on each status view and matched by show. CONTENT marks the history/hot
     * view, not the hosted content child, which carries no type tag.
     */
    public final static int TYPE_SEARCH_VIEW_CONTENT = 0;
    public final static int TYPE_SEARCH_VIEW_EMPTY = 1;
    public final static int TYPE_SEARCH_VIEW_RESULT = 2;
    public final static int TYPE_SEARCH_VIEW_LOADING = 3;
    public final static int TYPE_SEARCH_VIEW_NETWORK_ERROR = 4;

    private AbsSearchPageStatus absSearchPageStatus;

    private SearchHistoryHotView mSearchHistoryHotView;
    private SearchEmptyView mSearchEmptyView;
    private SearchResultView mSearchSearchResultView;
    private SearchLoadingView mSearchLoadingView;
    private SearchNetworkErrorView mSearchNetworkErrorView;
    /**
     * One params instance is shared by all five status views, so each fills the whole frame and
     * they overlap.
     */
    private FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public SearchPageLayout(Context context) {
        this(context, null);
    }

    public SearchPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SearchPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only one child without a status type tag is allowed besides the status views
        boolean childIsStatusView = false;
        // A child counts as a status view only when it carries the type tag and its status tag is
        // true. The setters set both tags before adding their view, which is why they pass this
        // check.
        if (child.getTag(R.id.tag_search_page_view_status_type) != null) {
            childIsStatusView = (boolean) child.getTag(R.id.tag_search_page_view_status);
        }
        // A plain child is therefore accepted only as the first child. For example, an XML child
        // added before setViewStatus passes, but adding one after the status views exist throws.
        if (!childIsStatusView && getChildCount() > 0) {
            throw new IllegalStateException("StatusLayout can host only one direct child");
        }

        super.addView(child, index, params);
    }

    /**
     * Rebuilds all five status views from the new provider and leaves each one hidden. Call it
     * again after replacing views in the provider.
     */
    public SearchPageLayout setViewStatus(AbsSearchPageStatus absSearchPageStatus) {
        this.absSearchPageStatus = absSearchPageStatus;
        setHistoryHotView();
        setSearchEmptyView();
        setSearchResultView();
        setSearchLoadingView();
        setSearchNetworkErrorView();
        return this;
    }

    /**
     * Removes the previous history/hot view before adding the new one, so repeated calls never
     * stack duplicates of a type. The cast requires the provider to return a SearchHistoryHotView.
     * The tags go on before addView so that the single-child check lets the view through.
     */
    public SearchPageLayout setHistoryHotView() {
        removeView(mSearchHistoryHotView);
        mSearchHistoryHotView = (SearchHistoryHotView) absSearchPageStatus.getSearchHistoryHotView();
        mSearchHistoryHotView.setTag(R.id.tag_search_page_view_status, true);
        mSearchHistoryHotView.setTag(R.id.tag_search_page_view_status_type, TYPE_SEARCH_VIEW_CONTENT);
        addView(mSearchHistoryHotView, params);
        mSearchHistoryHotView.setVisibility(GONE);
        return this;
    }

    /**
     * Same steps as setHistoryHotView, applied to the result view. The empty, loading and network
     * error setters follow the same pattern with their own type.
     */
    public SearchPageLayout setSearchResultView() {
        removeView(mSearchSearchResultView);
        mSearchSearchResultView = (SearchResultView) absSearchPageStatus.getSearchResultView();
        mSearchSearchResultView.setTag(R.id.tag_search_page_view_status, true);
        mSearchSearchResultView.setTag(R.id.tag_search_page_view_status_type, TYPE_SEARCH_VIEW_RESULT);
        addView(mSearchSearchResultView, params);
        mSearchSearchResultView.setVisibility(GONE);
        return this;
    }

    public SearchPageLayout setSearchEmptyView() {
        removeView(mSearchEmptyView);
        mSearchEmptyView = (SearchEmptyView) absSearchPageStatus.getSearchEmptyView();
        mSearchEmptyView.setTag(R.id.tag_search_page_view_status, true);
        mSearchEmptyView.setTag(R.id.tag_search_page_view_status_type, TYPE_SEARCH_VIEW_EMPTY);
        addView(mSearchEmptyView, params);
        mSearchEmptyView.setVisibility(GONE);
        return this;
    }

    public SearchPageLayout setSearchLoadingView() {
        removeView(mSearchLoadingView);
        mSearchLoadingView = (SearchLoadingView) absSearchPageStatus.getSearchLoadingView();
        mSearchLoadingView.setTag(R.id.tag_search_page_view_status, true);
        mSearchLoadingView.setTag(R.id.tag_search_page_view_status_type, TYPE_SEARCH_VIEW_LOADING);
        addView(mSearchLoadingView, params);
        mSearchLoadingView.setVisibility(GONE);
        return this;
    }

    public SearchPageLayout setSearchNetworkErrorView() {
        removeView(mSearchNetworkErrorView);
        mSearchNetworkErrorView = (SearchNetworkErrorView) absSearchPageStatus.getSearchNetworkErrorView();
        mSearchNetworkErrorView.setTag(R.id.tag_search_page_view_status, true);
        mSearchNetworkErrorView.setTag(R.id.tag_search_page_view_status_type, TYPE_SEARCH_VIEW_NETWORK_ERROR);
        addView(mSearchNetworkErrorView, params);
        mSearchNetworkErrorView.setVisibility(GONE);
        return this;
    }

    /**
     * Only children with a type tag are touched, so the hosted content child keeps its visibility.
     * For example, show(TYPE_SEARCH_VIEW_LOADING) with all five status views sets the loading view
     * VISIBLE and the other four GONE; a type no view carries hides all five.
     */
    public void show(int type) {
        for(int i=0, count = getChildCount() ; i<count; ++i){
            if(getChildAt(i).getTag(R.id.tag_search_page_view_status_type) != null){
                if(((int)getChildAt(i).getTag(R.id.tag_search_page_view_status_type)) == type)
                    getChildAt(i).setVisibility(VISIBLE);
                else
                    getChildAt(i).setVisibility(GONE);
            }
        }
    }

    @Override
    public void showSearchHistoryHot(SearchHistoryHotInfo searchHistoryHotInfo) {
        // A null info shows the empty view instead and leaves the history/hot data as it was.
        if(searchHistoryHotInfo == null){
            show(TYPE_SEARCH_VIEW_EMPTY);
            return;
        }
        mSearchHistoryHotView.setHistory(searchHistoryHotInfo.historyList, searchHistoryHotInfo.historyItemClickListener);
        mSearchHistoryHotView.setHotData(searchHistoryHotInfo.hotList, searchHistoryHotInfo.hotItemClickListener);
        mSearchHistoryHotView.setClearHistoryListener(searchHistoryHotInfo.clearHistoryListener);
        show(TYPE_SEARCH_VIEW_CONTENT);
    }

    @Override
    public void showSearchHistoryHot() {
        show(TYPE_SEARCH_VIEW_CONTENT);
    }

    @Override
    public void showSearchResult(SearchResultOptions searchResultOptions) {
        // Null options fall back to the empty view and keep the previous result data.
        if(searchResultOptions == null){
            show(TYPE_SEARCH_VIEW_EMPTY);
            return;
        }
        mSearchSearchResultView.setData(searchResultOptions.searchResultType, searchResultOptions.data, searchResultOptions.clickListener);
        mSearchSearchResultView.setSearchResultLoadMoreListener(searchResultOptions.loadMoreListener);
        show(TYPE_SEARCH_VIEW_RESULT);
    }

    @Override
    public void showSearchEmpty(String content) {
        // Null or empty text keeps whatever the empty view last displayed.
        if(!TextUtils.isEmpty(content))
            mSearchEmptyView.setContent(content);
        show(TYPE_SEARCH_VIEW_EMPTY);
    }

    @Override
    public void showSearchEmpty() {
        showSearchEmpty(null);
    }

    @Override
    public void showLoadingView() {
        show(TYPE_SEARCH_VIEW_LOADING);
    }

    @Override
    public void showNetworkError() {
        show(TYPE_SEARCH_VIEW_NETWORK_ERROR);
    }

    /**
     * The retry listener goes on the whole error view and stays there for later calls to
     * showNetworkError without arguments.
     */
    public void showNetworkError(OnClickListener retryListener){
        showNetworkError();
        mSearchNetworkErrorView.setOnClickListener(retryListener);
    }
    
    /**
     * Also switches to the history/hot view, unlike updateHistory, which changes data only.
     */
    public void updateHot(List<String> list){
        mSearchHistoryHotView.setHotData(list);
        show(TYPE_SEARCH_VIEW_CONTENT);
    }

    public void updateHistory(String str){
        mSearchHistoryHotView.setHistory(str);
    }

    /**
     * The only update method that tolerates a missing result view; it does nothing before
     * setViewStatus has run.
     */
    public void updateSearchResult(List list){
        if(mSearchSearchResultView != null)
            mSearchSearchResultView.updateData(list);
    }

}
