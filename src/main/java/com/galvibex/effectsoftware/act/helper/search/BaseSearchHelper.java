/*
 * Holds the paging state and search-history storage that the search helpers share. History is a
 * JSON array of strings kept in SpManager under the key each subclass returns from getKey.
 * saveHistory reads that list, appends a key only when no equal entry is there, and writes the
 * whole list back through saveHistoryData. Subclasses supply the hot words, the history loading
 * and the search request.
 */
package com.galvibex.effectsoftware.act.helper.search;

import android.content.Context;
import android.text.TextUtils;

import com.norvoTro.utils.JsonUtils;
import com.galvibex.effectsoftware.data.contract.SearchDataContract;
import com.galvibex.effectsoftware.data.request.SearchRequest;
import com.galvibex.effectsoftware.utils.SpManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索帮助类，基类
 */
public abstract class BaseSearchHelper {

    public static final String KEY_SEARCH_HISTORY_HOUSE = "KEY_SEARCH_HISTORY_HOUSE";
    public static final String KEY_SEARCH_HISTORY_NEW = "KEY_SEARCH_HISTORY_NEW";
    public static final String KEY_SEARCH_HISTORY_REPORT_RETAIL = "KEY_SEARCH_HISTORY_REPORT_RETAIL";
    public static final String KEY_SEARCH_HISTORY_RETAIL = "KEY_SEARCH_HISTORY_RETAIL";

    protected Context mContext;

    //搜索分页
    protected int mCurrentPageNo = 1;
    protected int mTotalPage;
    /**
     * Null until the first load-more callback passes it in; while it is set and loading, a
     * response counts as a next page rather than a fresh search.
     */
    protected RefreshLayout mRefreshLayout;
    /**
     * Last key given to doSearch, reused to build next-page requests.
     */
    protected String mSearchKey;

    public BaseSearchHelper(Context context) {
        mContext = context;
    }

    /**
     * 加载热搜关键词
     */
    public abstract void loadHotData(SearchDataContract.ISearchDataView iSearchView);

    /**
     * 加载历史搜索记录
     */
    public abstract List<String> loadHistoryData();

    /**
     * 执行搜索动作
     */
    public abstract void doSearch(SearchRequest searchRequest);

    public abstract String getKey();

    /**
     * 保存历史搜索记录
     */
    public void saveHistoryData(List<String> historyDates){

        // Serializes the full list, so the stored value is replaced rather than added to.
        String jsonStr = JsonUtils.toJsonString(historyDates);

        SpManager.getInstance().put(getKey(), jsonStr);

    }

    /**
     * 保存历史搜索记录
     */
    public void saveHistory(String searchKey){
        // Checks every entry with exact, case-sensitive equality. For example, history [a, b] with
        // key b causes no write.
        List<String> historyList = queryHistoryData();
        boolean isSame = false;
        for(String historyKey : historyList){
            if(historyKey.equals(searchKey)){
                isSame = true;
            }
        }
        if(!isSame){
            historyList.add(searchKey);
            saveHistoryData(historyList);
        }
    }

    /**
     * 查询历史搜索数据
     */
    public List<String> queryHistoryData(){
        String historyJsonStr = SpManager.getInstance().get(getKey());

        // Covers both a missing entry and an empty string, and returns a new list that callers can
        // add to.
        if(TextUtils.isEmpty(historyJsonStr)){
            return new ArrayList<String>();
        }

        return JsonUtils.jsonToList(historyJsonStr, String.class);
    }
}
