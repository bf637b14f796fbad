/*
 * Per-state hooks for the five search page views: a layout resource for each state, plus a factory
 * view used when that resource is not a usable ID.
 */
package com.galvibex.effectsoftware.widget.searchView;

import android.view.View;

public interface ISearchPageStatus {
    int getSearchHistoryHotLayoutRes();

    int getSearchResultLayoutRes();

    int getSearchEmptyLayoutRes();

    int getSearchLoadingLayoutRes();

    int getSearchNetworkErrorLayoutRes();

    View initSearchHistoryHotView();

    View initSearchResultView();

    View initSearchEmptyView();

    View initSearchLoadingView();

    View initSearchNetworkErrorView();

}
