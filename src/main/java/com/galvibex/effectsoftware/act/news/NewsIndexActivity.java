/*
 * Shows a news index as one scrolling list. The first request fetches a top block with banner
 * headlines, pinned items and a first batch of further items. Each pull-up fetches another page,
 * which is added to the end of the list. The presenter answers through the view-interface
 * callbacks, and both success paths add rows to the shared list field and then hand the whole list
 * to the adapter again. mCurrentPageNo and isHaseNext hold the paging state: a success that
 * reports more data moves the page number forward, and the load-more listener checks isHaseNext
 * before any request is sent.
 */
package com.galvibex.effectsoftware.act.news;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.news.NewsIndexListAdapter;
import com.galvibex.effectsoftware.data.contract.news.NewsIndexContract;
import com.galvibex.effectsoftware.data.entity.news.NewsIndexAItem;
import com.galvibex.effectsoftware.data.entity.news.NewsIndexItem;
import com.galvibex.effectsoftware.data.presenter.news.NewsIndexPresenter;
import com.galvibex.effectsoftware.data.request.news.NewsIndexRequest;
import com.galvibex.effectsoftware.data.response.news.NewsIndexListInfo;
import com.galvibex.effectsoftware.data.response.news.NewsIndexTopInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewsIndexActivity extends AbsTemplateActivity<NewsIndexContract.INewsListView, NewsIndexPresenter> implements NewsIndexContract.INewsListView {

    @BindView(R.id.act_news_index_list_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.act_news_index_list_rv)
    RecyclerView mRecyclerView;
    /**
     * Created in initView and fed by setDatas after every successful response.
     */
    private NewsIndexListAdapter newsIndexListAdapter;
    /**
     * 维护一个头条列表
     */
    public ArrayList<NewsIndexItem> headlinesList = new ArrayList<>();

    /**
     * Pinned items from the top response; onLoadNewsListSuccess also adds the items of each page
     * that arrives while the footer is loading.
     */
    public ArrayList<NewsIndexItem> liaoguestList = new ArrayList<>();

    /**
     * Rows the adapter shows, in display order; entries are only appended here and none are
     * removed, so the banner row comes first, then pinned rows, then picture rows in arrival
     * order.
     */
    public ArrayList<NewsIndexAItem> list = new ArrayList<>();
    /**
     * Page number of the next request; starts at 1 and moves up by one only after a successful
     * response that reports more data.
     */
    private int mCurrentPageNo = 1;
    /**
     * Requested page size; onLoadNewsListSuccess tests against a literal 10, not this field, to
     * decide whether more pages exist.
     */
    private int mPageSize = 10;
    /**
     * False until a response says more pages exist; while false the pull-up gesture ends at once
     * and sends no request.
     */
    private boolean isHaseNext = false;

    public static void toNewsIndexAct(Context context, String data){
        Intent intent = new Intent(context, NewsIndexActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected NewsIndexPresenter createPresenter() {
        return new NewsIndexPresenter();
    }

    @Override
    protected void initData() {
        // Resets paging and shows the loading view before the request; onLoadNewsTopSuccess relies
        // on this loading status to switch to content and fill headlinesList and liaoguestList.
        mCurrentPageNo = 1;
        mPageViewStatusLayout.showLoadingStatusView();
        loadData();

    }

    /**
     * The first page goes to the top-data call, whose reply arrives in onLoadNewsTopSuccess or
     * onLoadNewsTopFail.
     */
    private void loadData() {
        NewsIndexRequest request = new NewsIndexRequest();
        request.pageNo = mCurrentPageNo;
        request.pageSize = mPageSize;
        mPresenter.loadNewsIndexTopData(request);
    }

    /**
     * Later pages go to the list call, and replies arrive in onLoadNewsListSuccess or
     * onLoadNewsListFail. mCurrentPageNo was already moved forward by the previous success, so
     * this asks for the next page.
     */
    private void loadMore() {
        NewsIndexRequest request = new NewsIndexRequest();
        request.pageNo = mCurrentPageNo;
        request.pageSize = mPageSize;
        mPresenter.loadNewsIndexListData(request);
    }


    @Override
    protected void initView() {
        mSmartRefreshLayout.setEnableLoadmore(true);
        // Only pull-up loading is enabled; pull-down refresh is switched off.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!isHaseNext) {
                    // Ends the footer animation here because no request is sent, so no callback
                    // would close it.
                    refreshlayout.finishLoadmore();
                    return;
                }
                doLoadMore();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        newsIndexListAdapter = new NewsIndexListAdapter(mContext);
        mRecyclerView.setAdapter(newsIndexListAdapter);
    }

    private void doLoadMore() {
        loadMore();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if(mAbsTitleBarHelp instanceof CommonTitleBarHelp){
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setTitle("爱撩客");
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setRightTextVisibility(View.VISIBLE);
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    Intent intent = SearchActivity.launchIntent(NewsIndexActivity.this, "VALUE_SEARCH_COME_TYPE_NEW");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onLoadNewsListSuccess(NewsIndexListInfo result) {
        // A page shorter than 10 is taken as the last one: 7 items leave the page number alone and
        // set isHaseNext to false, while exactly 10 move page 2 to 3 and allow another pull.
        if(result.list.size() < 10){
            isHaseNext = false;
        }else {
            mCurrentPageNo += 1;
            isHaseNext = true;
        }
        // Only a load-more in progress is closed here; 50 is the delay in milliseconds before the
        // footer finishes.
        if(mSmartRefreshLayout.isLoading()){
            //更新完成记得结束刷新，否则会出现尴尬的情况，停留或一直刷新
            mSmartRefreshLayout.finishLoadmore(50);
            liaoguestList.addAll(result.list);

        }
        // Each item becomes a one-picture row when it has fewer than 3 thumbnails and a
        // three-picture row when it has exactly 3, so 0, 1 or 2 thumbnails give TYPE_ONE_PIC.
        for (NewsIndexItem newsItem : result.list) {
            NewsIndexAItem newsAItem = new NewsIndexAItem();
            if(newsItem.thumbnailArr.size() < 3){
                newsAItem.type = NewsIndexAItem.TYPE_ONE_PIC;
            }
            if(newsItem.thumbnailArr.size() == 3 ){
                newsAItem.type = NewsIndexAItem.TYPE_THREE_PIC;
            }

            newsAItem.content = newsItem;
            list.add(newsAItem);
        }
        // The whole accumulated list is passed each time, not just the new page.
        newsIndexListAdapter.setDatas(list);
    }

    @Override
    public void onLoadNewsListFail(String code, String msg) {
        // A toast appears only when the footer was loading; otherwise a failed page has no visible
        // effect.
        if(mSmartRefreshLayout.isLoading()){
            mSmartRefreshLayout.finishLoadmore(50);
            ToastUtil.showMidleToast("数据加载失败");
        }
    }

    @Override
    public void onLoadNewsTopSuccess(NewsIndexTopInfo result) {
        // The top reply carries its own has-next flag instead of the size test used for later
        // pages.
        if (result.isHaseNext){
            mCurrentPageNo += 1;
            isHaseNext = true;
        }else {
            isHaseNext =false;
        }

        // Status is loading only after initData, so the banner and pinned lists are copied into
        // the fields just for that first reply.
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageViewStatusLayout.showContentStatusView();
            headlinesList.addAll(result.headlinesList);
            liaoguestList.addAll(result.liaoguestList);
        }
        //整个list的数据显示的model
        NewsIndexAItem newsBannerIndexItem = new NewsIndexAItem();
        // One banner row per top response, placed before the pinned rows and the more rows.
        newsBannerIndexItem.type = NewsIndexAItem.TYPE_HEAD;
        newsBannerIndexItem.banners = result.headlinesList;
        list.add(newsBannerIndexItem);
        NewsIndexAItem newsInexItem;
        for(NewsIndexItem newsItem : result.liaoguestList){
            newsInexItem = new NewsIndexAItem();
            newsInexItem.type = NewsIndexAItem.TYPE_NO_PIC;
            newsInexItem.content = newsItem;
            list.add(newsInexItem);
        }
        // Remaining items use the same thumbnail-count rule as later pages, after the banner and
        // pinned rows.
        List<NewsIndexItem> moreList = result.moreList;
        for (NewsIndexItem newsItem : moreList){
            newsInexItem = new NewsIndexAItem();
            if(newsItem.thumbnailArr.size() < 3){
                newsInexItem.type = NewsIndexAItem.TYPE_ONE_PIC;
            }
            if(newsItem.thumbnailArr.size() == 3 ){
                newsInexItem.type = NewsIndexAItem.TYPE_THREE_PIC;
            }

            newsInexItem.content = newsItem;
            list.add(newsInexItem);
        }
        newsIndexListAdapter.setDatas(list);

    }


    @Override
    public void onLoadNewsTopFail(String code, String errorMsg) {
        // The toast only shows if a refresh was running; the error view replaces the page in every
        // case.
        if(mSmartRefreshLayout.isRefreshing()){
            mSmartRefreshLayout.finishRefresh(50);
            ToastUtil.showMidleToast("数据刷新失败");
        }
        mPageViewStatusLayout.showErrorStatusView(errorMsg);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_news_index;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected NewsIndexContract.INewsListView getIView() {
        return this;
    }
}
