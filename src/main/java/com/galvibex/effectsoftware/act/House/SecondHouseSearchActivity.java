/*
 * Searches second-hand house listings by keyword, one page at a time, and shows recent search
 * words as tags. On start the presenter is asked for the saved words. A tag tap or the keyboard's
 * search action goes through startSearch, which saves the word, stores it in mKeyword and asks
 * doSearch for a fresh first page; load-more later calls doSearch with that same mKeyword. The
 * presenter owns the result list and the page counter, and the adapter reads that list directly.
 * The view callbacks apply each result and decide whether the history tags or the result panel is
 * shown.
 */
package com.galvibex.effectsoftware.act.House;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.SoftInputUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.SimpleSecondHouseAdapter;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.secondhouse.SecondHouseListContract;
import com.galvibex.effectsoftware.data.db.SecondHouseSearch;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.presenter.secondhouse.SecondHouseListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索我的二手房源：按关键字分页搜索，最近的搜索词保存在本地（SecondHouseSearch 表），
 * 点击结果打开房源详情。
 */
public class SecondHouseSearchActivity extends AbsTemplateActivity<SecondHouseListContract.IHouseListView, SecondHouseListPresenter>
        implements SecondHouseListContract.IHouseListView {

    @BindView(R.id.act_second_house_search_et)
    EditText mSearchEt;
    @BindView(R.id.act_second_house_search_iv_clear)
    ImageView mSearchIvClear;
    @BindView(R.id.act_second_house_search_ll_history)
    LinearLayout mHistoryLl;
    @BindView(R.id.act_second_house_search_tfl_history)
    TagFlowLayout mHistoryTfl;
    @BindView(R.id.act_second_house_search_ll_result)
    View mResultContainer;
    @BindView(R.id.act_second_house_search_smart_rf)
    SmartRefreshLayout mSmartRf;
    @BindView(R.id.act_second_house_search_rv)
    RecyclerView mResultRv;
    @BindView(R.id.act_second_house_search_tv_empty)
    TextView mEmptyTv;

    private SimpleSecondHouseAdapter mHouseAdapter;
    private HistoryAdapter mHistoryAdapter;
    /**
     * The same list object backs mHistoryAdapter, so it is always cleared and refilled in place
     * and never replaced.
     */
    private List<SecondHouseSearch> mHistoryList = new ArrayList<>();
    /**
     * 当前搜索的关键字，翻页时沿用
     */
    private String mKeyword = "";

    /**
     * Takes no extras, because the keyword is always read from the search box.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SecondHouseSearchActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_second_house_search;
    }

    @Override
    protected void initTitleBar() {
        // The search box has its own cancel button, so the template title bar is hidden.
        mAbsTitleBarHelp.getTitleBar().setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // The adapter reads the presenter's own list. Every change made through the presenter must
        // therefore be followed by notifyDataSetChanged to show up.
        mHouseAdapter = new SimpleSecondHouseAdapter(this, mPresenter.getList(), false);
        mHouseAdapter.setItemClickListener(new SimpleSecondHouseAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(SimpleSecondHouseAdapter.HouseListViewHolder holderView, int position,
                                            SecondHouseListBean.SimpleSecondHouseBean houseInfo) {
                // houseInfo is the bean of the tapped row, taken from the presenter's current
                // list, and its id selects the detail to open.
                SecondHouseDetailActivity.startActivity(SecondHouseSearchActivity.this, houseInfo.id);
            }
        });
        mResultRv.setLayoutManager(new LinearLayoutManager(this));
        mResultRv.setAdapter(mHouseAdapter);
        // Pull-to-refresh is off: a fresh first page comes only from startSearch, and the refresh
        // layout serves only load-more.
        mSmartRf.setEnableRefresh(false);
        mSmartRf.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more uses mKeyword, not the box text, so editing the box without submitting
                // does not change the query for the next page.
                doSearch(false);
            }
        });

        // The adapter wraps mHistoryList itself, so notifyDataChanged after the list is changed in
        // place is enough to redraw the tags.
        mHistoryAdapter = new HistoryAdapter(mHistoryList);
        mHistoryTfl.setAdapter(mHistoryAdapter);
        mHistoryTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A position beyond the current list is ignored.
                if (position < mHistoryList.size()) {
                    // Setting non-empty text only shows the clear icon in onTextChanged. The
                    // cursor is then moved to the end and the word is searched.
                    mSearchEt.setText(mHistoryList.get(position).getContent());
                    mSearchEt.setSelection(mSearchEt.getText().length());
                    startSearch();
                }
                return true;
            }
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchIvClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                // Clearing the box drops the results and brings the recent words back.
                if (TextUtils.isEmpty(s)) {
                    mPresenter.clearList();
                    mHouseAdapter.notifyDataSetChanged();
                    mResultContainer.setVisibility(View.GONE);
                    // The history panel comes back only through onLoadHouseHotWordSuccessful, and
                    // only when at least one word is returned.
                    mPresenter.getHotWord(UserDataCacheManager.getInstance().getUserId());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the soft keyboard's search action or a hardware Enter key. Only the
                // key-down event counts, so one key press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    startSearch();
                    return true;
                }
                // Other actions are left to the default handling.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Only the recent words are loaded here; nothing is searched until the user submits a
        // word.
        showContentStatus();
        mPresenter.getHotWord(UserDataCacheManager.getInstance().getUserId());
    }

    /**
     * 用输入框的内容开始新的搜索，并把它存为最近搜索词
     */
    private void startSearch() {
        // The text is trimmed, so a box holding only spaces counts as empty and is rejected with a
        // toast. For example, "  villa " is saved and searched as "villa".
        String keyword = mSearchEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showMidleToast("搜索内容不能为空");
            return;
        }
        SoftInputUtils.hideSoftForWindow(this);
        SecondHouseSearch entity = new SecondHouseSearch();
        entity.setUserId(UserDataCacheManager.getInstance().getUserId());
        entity.setContent(keyword);
        entity.setLastUpdateTime(System.currentTimeMillis());
        // The word is saved with the current time as its last-update time, before the search is
        // started.
        mPresenter.saveHotWord(UserDataCacheManager.getInstance().getUserId(), entity);
        mKeyword = keyword;
        doSearch(true);
    }

    private void doSearch(boolean isRefresh) {
        // When offline the request is skipped and the page counter is left unchanged.
        // finishLoadmore stops any load-more footer that is still running.
        if (!NetWorkUtils.isNetAvailable(this)) {
            ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
            mSmartRf.finishLoadmore();
            return;
        }
        if (isRefresh) {
            // A new search starts again from the presenter's first page. The old list stays until
            // that page arrives, when onLoadHouseListSuccessful clears it.
            mPresenter.resetPageNo();
        }
        // Load-more asks for the next page; the counter only advances once that page arrives.
        // Every status and room count; newest first (2 sorts by creation time).
        mPresenter.getHouseList(isRefresh, mKeyword, 0, "全部", 2,
                isRefresh ? mPresenter.getPageNo() : mPresenter.getPageNo() + 1);
    }

    @OnClick({R.id.act_second_house_search_iv_clear, R.id.act_second_house_search_tv_cancel,
            R.id.act_second_house_search_tv_clear_history})
    public void onClick(View view) {
        // The clear icon empties the box, which runs the reset in onTextChanged. Clearing history
        // waits for onClearHotWord before the tags are emptied.
        switch (view.getId()) {
            case R.id.act_second_house_search_iv_clear:
                mSearchEt.setText("");
                break;
            case R.id.act_second_house_search_tv_cancel:
                finish();
                break;
            case R.id.act_second_house_search_tv_clear_history:
                mPresenter.clearHotWord();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadHouseListSuccessful(boolean isRefresh, SecondHouseListBean result) {
        // A refresh replaces the list. A load-more appends and advances the counter even when the
        // page comes back empty; for example, an empty reply to a page-3 request still moves the
        // counter to 3.
        if (isRefresh) {
            mPresenter.clearList();
        } else {
            mPresenter.increasePageNo();
        }
        if (result != null && result.list != null) {
            mPresenter.addList(result.list);
        }
        mSmartRf.finishLoadmore();
        // The no-more-data toast is shown only for load-more. An empty first page shows mEmptyTv
        // instead.
        if (!isRefresh && (result == null || result.list == null || result.list.isEmpty())) {
            ToastUtil.showMidleToast(getResources().getString(R.string.no_more_data));
        }
        // Any successful load switches from the history tags to the result panel.
        mHistoryLl.setVisibility(View.GONE);
        mResultContainer.setVisibility(View.VISIBLE);
        mEmptyTv.setVisibility(mPresenter.getList().isEmpty() ? View.VISIBLE : View.GONE);
        mHouseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadHouseListFailure(String message) {
        // A failure leaves the list and the page counter as they were. The message from the
        // failure is shown, or a generic one when it is empty.
        mSmartRf.finishLoadmore();
        ToastUtil.showMidleToast(TextUtils.isEmpty(message) ? getResources().getString(R.string.common_load_error) : message);
    }

    @Override
    public void onLoadHouseHotWordSuccessful(List<SecondHouseSearch> result) {
        // A null result leaves the tags empty and hides the history panel.
        mHistoryList.clear();
        if (result != null) {
            mHistoryList.addAll(result);
        }
        mHistoryAdapter.notifyDataChanged();
        mHistoryLl.setVisibility(mHistoryList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The save result is not used, so a newly saved word appears among the tags only after
     * getHotWord runs again.
     */
    @Override
    public void onSaveHouseHotWordSuccessful(boolean result) {
    }

    @Override
    public void onClearHotWord() {
        mHistoryList.clear();
        mHistoryAdapter.notifyDataChanged();
        mHistoryLl.setVisibility(View.GONE);
    }

    @Override
    public void onUpdateStatusResult(String houseId, String houseStatus) {
    }

    /**
     * The loading hooks are left empty. The only progress shown is the load-more footer, which the
     * list callbacks stop.
     */
    @Override
    public void onStartLoading(String channel) {
    }

    @Override
    public void onComplete(String channel) {
    }

    @Override
    public void onFailed(String code, String message, String channel) {
    }

    @Override
    protected SecondHouseListPresenter createPresenter() {
        // A new presenter is made for each activity, so the result list and the page counter start
        // fresh every time the screen opens.
        return new SecondHouseListPresenter();
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        // No title bar options are given, in line with initTitleBar hiding the bar.
        return null;
    }

    /**
     * 最近搜索词标签
     */
    private class HistoryAdapter extends TagAdapter<SecondHouseSearch> {
        HistoryAdapter(List<SecondHouseSearch> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, SecondHouseSearch data) {
            // Each tag is a freshly inflated TextView that is not attached to the parent, and
            // getView returns it to the flow layout.
            TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_search_history_hot_tv_item, parent, false);
            tv.setText(data.getContent());
            return tv;
        }
    }
}
