/*
 * Shows search results in a ListView inside a SmartRefreshLayout that supports pulling up to load
 * more. setData builds an adapter for a type key through SearchResultAdapterFactory and wires item
 * clicks. A pull-up is forwarded to the load-more listener, and the caller answers with
 * updateData, which ends the loading state and hands the new items to the adapter's updateMore.
 * setData must run before updateData, because updateData uses the adapter that setData creates.
 */
package com.galvibex.effectsoftware.widget.searchView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.widget.searchView.adapter.SearchAdapter;
import com.galvibex.effectsoftware.widget.searchView.adapter.SearchResultAdapterFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.List;

/**
 * 结果界面实现
 *
 */

public class SearchResultView extends LinearLayout {

    /**
     * 结果显示列表，上下拉加载更多刷新界面
     */
    private ListView                     mLvResult;
    private SmartRefreshLayout mSmartRefreshLayout;

    public SearchResultView (Context context) {
        this (context, null);
    }

    public SearchResultView (Context context, AttributeSet attrs) {
        this (context, attrs, -1);
    }

    public SearchResultView (Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        initView (context);
    }

    private void initView (Context context) {
        LayoutInflater.from (context).inflate (R.layout.layout_search_page_result, this);
        mLvResult = findViewById (R.id.layout_search_page_result_rv);
        mSmartRefreshLayout = findViewById (R.id.layout_search_page_result_smart_refresh);
        // The load-more field is read when a pull happens, so a pull with no listener set does
        // nothing here.
        mSmartRefreshLayout.setOnLoadmoreListener (new OnLoadmoreListener() {
            @Override
            public void onLoadmore (RefreshLayout refreshLayout) {
                if (mSearchResultLoadMoreListener != null) {
                    mSearchResultLoadMoreListener.onLoadMore (refreshLayout);
                }
            }
        });
    }

    /**
     * 外界数据传递设置
     */
    public SearchAdapter searchAdapter;
    public void setData (String type, List data, SearchResultClickListener clickListener) {
        // Each call builds a new adapter, replacing the previous one together with its items.
        searchAdapter = SearchResultAdapterFactory.createAdapter (type, data);
        mLvResult.setAdapter (searchAdapter);
        mLvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    // Reports the searchAdapter field's item at that position, read at click time,
                    // together with the clicked view and its position.
                    clickListener.searchResultClick (view, position, searchAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * 上拉加载
     */
    public void updateData (List list) {
        // Ends the load-more animation first, then passes the page to the adapter; searchAdapter
        // is null until setData has run.
        mSmartRefreshLayout.finishLoadmore ();
        searchAdapter.updateMore (list);
    }

    /**
     * 结果界面，单个按钮点击监听回调
     */
    public interface SearchResultClickListener {
        void searchResultClick (View view, int position, Object data);
    }

    /**
     * 结果界面，上下拉出发时加载更多的监听回调
     */
    private SearchResultLoadMoreListener mSearchResultLoadMoreListener;
    /**
     * Read each time a pull-up fires, so it may be set before or after setData.
     */
    public void setSearchResultLoadMoreListener (SearchResultLoadMoreListener listener) {
        mSearchResultLoadMoreListener = listener;
    }
    public interface SearchResultLoadMoreListener {
        void onLoadMore (RefreshLayout refreshLayout);
    }

}
