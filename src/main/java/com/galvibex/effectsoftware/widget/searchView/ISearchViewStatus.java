/*
 * State switches for a search page, implemented by SearchPageLayout. The variants that take an
 * argument fill the target view with data before showing it; the ones without arguments only
 * switch visibility.
 */
package com.galvibex.effectsoftware.widget.searchView;

import com.galvibex.effectsoftware.widget.searchView.entity.SearchHistoryHotInfo;
import com.galvibex.effectsoftware.widget.searchView.entity.SearchResultOptions;

public interface ISearchViewStatus {

    void showSearchHistoryHot(SearchHistoryHotInfo searchHistoryHotInfo);

    void showSearchHistoryHot();

    void showSearchResult(SearchResultOptions searchResultOptions);

    void showSearchEmpty(String content);

    void showSearchEmpty();

    void showLoadingView();

    void showNetworkError();

}
