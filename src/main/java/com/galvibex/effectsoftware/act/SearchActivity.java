/*
 * Runs one search page whose behaviour is picked once, in initView, from the comeType extra. One
 * of four helpers then loads hot words, keeps the search history and performs the search, reaching
 * the network through the presenter this activity exposes. initData asks the helper for hot words,
 * and the result is drawn together with the stored history; on failure an empty list stands in for
 * the hot words. Taps on hot or history tags and the keyboard search key all end in doSearch,
 * which checks the keyword and the network before building page one of the request. Keywords
 * posted on RxBus join the history while the activity is registered, from initView until
 * onDestroy.
 */
package com.galvibex.effectsoftware.act;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.helper.search.BaseSearchHelper;
import com.galvibex.effectsoftware.act.helper.search.HouseSearchHelper;
import com.galvibex.effectsoftware.act.helper.search.NewSearchHelper;
import com.galvibex.effectsoftware.act.helper.search.ReportListResultSearchHelp;
import com.galvibex.effectsoftware.act.helper.search.RetailReportSearchHelper;
import com.galvibex.effectsoftware.data.contract.SearchDataContract;
import com.galvibex.effectsoftware.data.presenter.SearchDataPresenter;
import com.galvibex.effectsoftware.data.request.SearchRequest;
import com.galvibex.effectsoftware.utils.UIUtils;
import com.galvibex.effectsoftware.widget.searchView.DefaultSearchPageStatus;
import com.galvibex.effectsoftware.widget.searchView.SearchPageLayout;
import com.galvibex.effectsoftware.widget.searchView.entity.SearchHistoryHotInfo;
import com.galvibex.effectsoftware.widget.searchView.view.SearchHistoryHotView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页。comeType 决定搜什么：楼盘、资讯、报备列表、分销报备，各由 act/helper/search 下的一个
 * 帮助类完成；帮助类通过 getPresenter() 发请求，把结果画进 SearchPageLayout。
 */
public class SearchActivity extends AbsTemplateActivity<SearchDataContract.ISearchDataView, SearchDataPresenter> implements SearchDataContract.ISearchDataView {

    /**
     * Extra key written by launchIntent and read back in initView; its value picks the helper.
     */
    private static final String KEY_SEARCH_COME_TYPE = "KEY_SEARCH_COME_TYPE";
    /**
     * Values for launchIntent's comeType. Any other value, or none at all, falls back to the house
     * helper.
     */
    public static final String VALUE_SEARCH_COME_TYPE_HOUSE = "VALUE_SEARCH_COME_TYPE_HOUSE";
    public static final String VALUE_SEARCH_COME_TYPE_NEW = "VALUE_SEARCH_COME_TYPE_NEW";
    public static final String VALUE_SEARCH_COME_TYPE_REPORT_LIST = "VALUE_SEARCH_COME_TYPE_REPORT_LIST";
    public static final String VALUE_SEARCH_COME_TYPE_RETAIL_REPORT = "VALUE_SEARCH_COME_TYPE_RETAIL_REPORT";

    /**
     * First page of every search; the helpers ask for the next pages themselves.
     */
    private static final String PAGE_SIZE = "15";

    @BindView(R.id.act_search_edt_key)
    EditText mEdtSearchKey;
    @BindView(R.id.act_search_page_layout)
    SearchPageLayout mSearchPageLayout;

    private BaseSearchHelper mSearchHelper;
    /**
     * Hot words shown by the latest loadHotDataSuccess. The hot-tag listener indexes into it, so
     * it is replaced on each load and never left null.
     */
    private List<String> mHotList = new ArrayList<>();

    public static Intent launchIntent(Context context, String comeType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_SEARCH_COME_TYPE, comeType);
        return intent;
    }

    /**
     * The helpers run their requests through this presenter.
     */
    public SearchDataPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected SearchDataPresenter createPresenter() {
        return new SearchDataPresenter();
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // The helpers post a keyword here when one of its results is opened.
        RxBus.get().register(this);
        mSearchPageLayout.setViewStatus(new DefaultSearchPageStatus(this));
        String comeType = getIntent().getStringExtra(KEY_SEARCH_COME_TYPE);
        // The constants sit on the left of equals, so a missing extra (null) raises no error and
        // reaches the default branch.
        if (VALUE_SEARCH_COME_TYPE_NEW.equals(comeType)) {
            mSearchHelper = new NewSearchHelper(mSearchPageLayout, this);
        } else if (VALUE_SEARCH_COME_TYPE_REPORT_LIST.equals(comeType)) {
            mSearchHelper = new ReportListResultSearchHelp(this, mSearchPageLayout);
        } else if (VALUE_SEARCH_COME_TYPE_RETAIL_REPORT.equals(comeType)) {
            mSearchHelper = new RetailReportSearchHelper(this, mSearchPageLayout);
        } else {
            mSearchHelper = new HouseSearchHelper(mSearchPageLayout, this);
        }
        mEdtSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(mEdtSearchKey.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // The search bar of the page takes the place of the title bar.
        mAbsTitleBarHelp.hiddenTitleBar();
    }

    @Override
    protected void initData() {
        mSearchHelper.loadHotData(this);
    }

    @OnClick(R.id.act_search_tv_cancel)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void loadHotDataSuccess(List<String> strings) {
        // A null list becomes an empty one, so the hot view shows no tags.
        mHotList = strings == null ? new ArrayList<String>() : strings;
        SearchHistoryHotInfo info = new SearchHistoryHotInfo();
        info.hotList = mHotList;
        info.historyList = mSearchHelper.loadHistoryData();
        info.hotItemClickListener = new SearchHistoryHotView.HotItemClickListener() {
            @Override
            public void onHotItemClick(View view, int position, FlowLayout parent) {
                // The position is the tag's index in mHotList; for example, the third tag searches
                // mHotList.get(2).
                searchFromTag(mHotList.get(position));
            }
        };
        info.historyItemClickListener = new SearchHistoryHotView.HistoryItemClickListener() {
            @Override
            public void onHistoryItemClick(View view, int position, FlowLayout parent) {
                // Read again, as keywords are added while the page is open.
                searchFromTag(mSearchHelper.queryHistoryData().get(position));
            }
        };
        info.clearHistoryListener = new SearchHistoryHotView.ClearHistoryListener() {
            @Override
            public void onClearHistory() {
                // Clearing writes an empty list through the helper rather than removing anything
                // from the layout here.
                mSearchHelper.saveHistoryData(new ArrayList<String>());
            }
        };
        mSearchPageLayout.showSearchHistoryHot(info);
    }

    @Override
    public void loadHotDataFail(String errCode) {
        // Without hot words the page still offers the history.
        loadHotDataSuccess(null);
    }

    private void searchFromTag(String searchKey) {
        mEdtSearchKey.setText(searchKey);
        // Puts the cursor after the copied keyword so further typing appends to it.
        mEdtSearchKey.setSelection(searchKey.length());
        doSearch(searchKey);
    }

    private void doSearch(final String searchKey) {
        // Empty covers both null and "". Keys typed in the box are trimmed first, so a key made
        // only of spaces also lands here.
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtil.showMidleToast("请输入搜索内容");
            return;
        }
        // The keyboard is hidden before the network check, so it also stays out of the way of the
        // error view.
        UIUtils.hideKeyboard(mEdtSearchKey);
        if (!NetWorkUtils.isNetAvailable(this)) {
            // The retry listener keeps the same keyword. A tap repeats the whole search, including
            // these checks, once the network is back.
            mSearchPageLayout.showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSearch(searchKey);
                }
            });
            return;
        }
        SearchRequest request = new SearchRequest();
        request.searchKey = searchKey;
        // Every new keyword starts from page "1"; SearchRequest carries page number and size as
        // strings.
        request.pageNo = "1";
        request.pageSize = PAGE_SIZE;
        mSearchHelper.doSearch(request);
    }

    /**
     * A keyword whose result was opened joins the history of this kind of search.
     */
    @Subscribe(tags = {@Tag("rxbus_tagrx_bus_update_search_history")}, thread = EventThread.MAIN_THREAD)
    public void onUpdateSearchHistory(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        // The helper stores the keyword first, and the layout then redraws its history from the
        // helper's key, so the new keyword is already included.
        mSearchHelper.saveHistory(searchKey);
        mSearchPageLayout.updateHistory(mSearchHelper.getKey());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is printed and swallowed, so destruction still
        // completes.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
