/*
 * Groups what SearchResultView.setData and its load-more hook take: a result type key, a raw item
 * list, an item-click callback and a load-more callback.
 */
package com.galvibex.effectsoftware.widget.searchView.entity;

import com.galvibex.effectsoftware.widget.searchView.view.SearchResultView;

import java.util.List;

public class SearchResultOptions {


    public String searchResultType;



    public List data;


    public SearchResultView.SearchResultClickListener clickListener;


    public SearchResultView.SearchResultLoadMoreListener loadMoreListener;

}
