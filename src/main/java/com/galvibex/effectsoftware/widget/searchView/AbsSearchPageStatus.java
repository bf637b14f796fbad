/*
 * Supplies the five state views of a search page (history/hot, result, empty, loading and network
 * error) to SearchPageLayout, creating each one lazily on its first getter call and caching it in
 * a field. Each getter first asks the matching get...LayoutRes hook for a layout, inflates it if
 * checkResourceID accepts the ID, and otherwise has the matching init... hook build the stock
 * view. All layout hooks here return 0, so without overrides every getter falls back to the stock
 * views. Subclasses change a state by overriding either hook, or by handing over a view through a
 * constructor or setter before the getter first runs.
 */
package com.galvibex.effectsoftware.widget.searchView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galvibex.effectsoftware.widget.searchView.view.SearchEmptyView;
import com.galvibex.effectsoftware.widget.searchView.view.SearchHistoryHotView;
import com.galvibex.effectsoftware.widget.searchView.view.SearchLoadingView;
import com.galvibex.effectsoftware.widget.searchView.view.SearchNetworkErrorView;
import com.galvibex.effectsoftware.widget.searchView.view.SearchResultView;

public class AbsSearchPageStatus implements ISearchPageStatus {

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    private View mSearchHistoryHotView;
    private View mSearchResultView;
    private View mSearchEmptyView;
    private View mSearchLoadingView;
    private View mSearchNetworkErrorView;

    /**
     * Every other constructor chains here, so this is where the inflater that the lazy getters
     * depend on gets set.
     */
    public AbsSearchPageStatus(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Inflates resId eagerly as the history/hot view, so the history/hot getter returns it without
     * consulting the layout hook. With a null parent the root's XML layout params are not applied;
     * SearchPageLayout supplies its own params when it adds the view.
     */
    public AbsSearchPageStatus(Context context, int resId) {
        this(context);
        mSearchHistoryHotView = mLayoutInflater.inflate(resId, null);
    }

    /**
     * The given view becomes the cached history/hot view, skipping both hooks.
     */
    public AbsSearchPageStatus(Context context, View view) {
        this(context);
        mSearchHistoryHotView = view;
    }

    /**
     * Returning 0 fails checkResourceID, which routes the getter to initSearchHistoryHotView; the
     * other four layout hooks work the same way.
     */
    @Override
    public int getSearchHistoryHotLayoutRes() {
        return 0;
    }

    @Override
    public int getSearchResultLayoutRes() {
        return 0;
    }

    @Override
    public int getSearchEmptyLayoutRes() {
        return 0;
    }

    @Override
    public int getSearchLoadingLayoutRes() {
        return 0;
    }

    @Override
    public int getSearchNetworkErrorLayoutRes() {
        return 0;
    }

    /**
     * Lazy and cached: once the field is non-null, later calls return the same instance even if
     * the layout hook would now give another ID. A null result from inflate also falls back to the
     * init hook. The other four getters follow this pattern.
     */
    public View getSearchHistoryHotView() {
        if (mSearchHistoryHotView == null && mLayoutInflater != null){
            if(checkResourceID(getSearchHistoryHotLayoutRes())){
                mSearchHistoryHotView = mLayoutInflater.inflate(getSearchHistoryHotLayoutRes(), null);
                if(mSearchHistoryHotView == null)
                    mSearchHistoryHotView = initSearchHistoryHotView();
            }else{
                mSearchHistoryHotView = initSearchHistoryHotView();
            }
        }
        return mSearchHistoryHotView;
    }

    public View getSearchResultView() {
        if (mSearchResultView == null && mLayoutInflater != null){
            if(checkResourceID(getSearchResultLayoutRes())){
                mSearchResultView = mLayoutInflater.inflate(getSearchResultLayoutRes(), null);
                if(mSearchResultView == null)
                    mSearchResultView = initSearchResultView();
            }else{
                mSearchResultView = initSearchResultView();
            }
        }
        return mSearchResultView;
    }

    public View getSearchEmptyView() {
        if (mSearchEmptyView == null && mLayoutInflater != null){
            if(checkResourceID(getSearchEmptyLayoutRes())){
                mSearchEmptyView = mLayoutInflater.inflate(getSearchEmptyLayoutRes(), null);
                if(mSearchEmptyView == null)
                    mSearchEmptyView = initSearchEmptyView();
            }else{
                mSearchEmptyView = initSearchEmptyView();
            }
        }
        return mSearchEmptyView;
    }

    public View getSearchLoadingView() {
        if (mSearchLoadingView == null && mLayoutInflater != null){
            if(checkResourceID(getSearchLoadingLayoutRes())){
                mSearchLoadingView = mLayoutInflater.inflate(getSearchLoadingLayoutRes(), null);
                if(mSearchLoadingView == null)
                    mSearchLoadingView = initSearchLoadingView();
            }else{
                mSearchLoadingView = initSearchLoadingView();
            }
        }
        return mSearchLoadingView;
    }

    public View getSearchNetworkErrorView() {
        if (mSearchNetworkErrorView == null && mLayoutInflater != null){
            if(checkResourceID(getSearchNetworkErrorLayoutRes())){
                mSearchNetworkErrorView = mLayoutInflater.inflate(getSearchNetworkErrorLayoutRes(), null);
                if(mSearchNetworkErrorView == null)
                    mSearchNetworkErrorView = initSearchNetworkErrorView();
            }else{
                mSearchNetworkErrorView = initSearchNetworkErrorView();
            }
        }
        return mSearchNetworkErrorView;
    }

    /**
     * Replacing a view here reaches SearchPageLayout only when its matching set...View method runs
     * again, because that method reads the view at call time.
     */
    public void setSearchHistoryHotView(View mSearchHistoryHotView) {
        this.mSearchHistoryHotView = mSearchHistoryHotView;
    }

    public void setSearchResultView(View mSearchResultView) {
        this.mSearchResultView = mSearchResultView;
    }

    public void setSearchEmptyView(View mSearchEmptyView) {
        this.mSearchEmptyView = mSearchEmptyView;
    }

    public void setSearchLoadingView(View mSearchLoadingView) {
        this.mSearchLoadingView = mSearchLoadingView;
    }

    /**
     * Stock views built from the stored context. SearchPageLayout casts each result to its
     * concrete class, so an override must return that same class, or a subclass of it.
     */
    @Override
    public View initSearchHistoryHotView() {
        return new SearchHistoryHotView(mContext);
    }

    @Override
    public View initSearchResultView() {
        return new SearchResultView(mContext);
    }

    @Override
    public View initSearchEmptyView() {
        return new SearchEmptyView(mContext);
    }

    @Override
    public View initSearchLoadingView() {
        return new SearchLoadingView(mContext);
    }

    @Override
    public View initSearchNetworkErrorView() {
        return new SearchNetworkErrorView(mContext);
    }

    /**
     * Tests the top byte of the ID, which in an Android resource ID holds the package id. For
     * example, 0x7f0b0012 >>> 24 is 0x7f, which is 2 or more, so it is accepted; 0 and framework
     * IDs of the form 0x01xxxxxx give less than 2 and are rejected.
     */
    private boolean checkResourceID(int id) {
        if ((id >>> 24) < 0x2) {
            return false;
        }
        return true;
    }

}
