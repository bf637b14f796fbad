/*
 * Lists home-page statistics records by page, with pull-to-refresh and load-more. The filter
 * (statistic type and time) comes from an options object passed in the launch Intent, and it also
 * sets the title. initData shows the loading page and requests page 1. The presenter answers with
 * the success or fail callback. Those callbacks decide whether the data fills the first screen,
 * replaces the list or is appended, by checking the page-status layout for loading and the refresh
 * layout for refreshing or loading-more. mCurrentPageNo goes up before a load-more request and
 * back down if it fails.
 */
package com.galvibex.effectsoftware.act.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.HomeReportListRVAdapter;
import com.galvibex.effectsoftware.data.contract.home.IHomeStatisticContract;
import com.galvibex.effectsoftware.data.entity.home.HomeStatisticListOption;
import com.galvibex.effectsoftware.data.presenter.home.HomeStatisticListPresenter;
import com.galvibex.effectsoftware.data.request.home.HomeStatisticListRequest;
import com.galvibex.effectsoftware.data.response.home.HomeStatisticListInfo;
import com.galvibex.effectsoftware.data.response.home.HomeStatisticListItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 首页-报备统计列表
 */
public class HomeStatisticListActivity extends AbsTemplateActivity<IHomeStatisticContract.IHomeStatisticView, HomeStatisticListPresenter> implements IHomeStatisticContract.IHomeStatisticView {
    /**
     * Intent extra key under which launchHomeStatistisList puts the Serializable options read back
     * in initView.
     */
    public static final String KEY_HOME_STATISTIC_LIST_OPTIONS = "KEY_HOME_STATISTIC_LIST_OPTIONS";
    //列表选项
    private HomeStatisticListOption mHomeStatisticListOption;
    //刷新布局
    @BindView(R.id.act_home_statistic_list_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    //列表
    @BindView(R.id.act_home_statistic_list_rv)
    RecyclerView mRecyclerView;
    //适配器
    private HomeReportListRVAdapter homeReportListRVAdapter;
    //当前页大小
    private int mCurrentPageSize = 10;
    //当前页数
    private int mCurrentPageNo = 1;
    //是否有下一页
    private boolean mIsHasNext = true;
    //结果容器
    public ArrayList<HomeStatisticListItem> homeStatisticListItems = new ArrayList<>();

    /**
     * 启动Activity
     *
     * @param context
     * @param options
     */
    public static void launchHomeStatistisList(Context context, HomeStatisticListOption options) {
        // The options object is stored as an extra; initView reads it with getSerializableExtra.
        Intent intent = new Intent(context, HomeStatisticListActivity.class);
        intent.putExtra(KEY_HOME_STATISTIC_LIST_OPTIONS, options);
        context.startActivity(intent);
    }

    @Override
    protected HomeStatisticListPresenter createPresenter() {
        return new HomeStatisticListPresenter();
    }

    @Override
    protected void initData() {
        // The loading status marks the first fill; onLoadHomeStatisticListSuccess checks for it to
        // pick its first-load branch.
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showLoadingStatusView();
        }

        doRefresh();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent the option stays null: the title shows "暂无" and loadData
            // sends no request.
            mHomeStatisticListOption = (HomeStatisticListOption) intent.getSerializableExtra(KEY_HOME_STATISTIC_LIST_OPTIONS);
        }

        mSmartRefreshLayout.setEnableRefresh(true);
        // Auto load-more is on, so scrolling near the end can trigger onLoadmore with no pull.
        mSmartRefreshLayout.setEnableAutoLoadmore(true);
        mSmartRefreshLayout.setEnableLoadmore(true);

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The last response had no next page, so the load-more spinner is closed at once
                // and no request is sent.
                if (!mIsHasNext) {
                    ToastUtil.showMidleToast("没有更多数据了");
                    mSmartRefreshLayout.finishLoadmore();
                    return;
                }
                doLoadMore();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doRefresh();
            }
        });

        // A vertical list, not reversed.
        LinearLayoutManager homeReportListLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(homeReportListLayoutManager);
        //适配器
        homeReportListRVAdapter = new HomeReportListRVAdapter(homeStatisticListItems);
        // The adapter holds homeStatisticListItems itself, so the callbacks change that list in
        // place and call notifyDataSetChanged.
        mRecyclerView.setAdapter(homeReportListRVAdapter);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            if (mHomeStatisticListOption != null) {
                ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle(getTitleBarText(mHomeStatisticListOption.statisticType, mHomeStatisticListOption.statisticTime));
            } else {
                ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("暂无");
            }

            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * Joins a period prefix with the type word, for example type "2" and time "3" give "本周带看量".
     */
    private String getTitleBarText(String type, String time) {
        String titleBarType = getTitleBarType(type);

        // Time "1" is the running total, "2" this month, "3" this week and "4" today; any other
        // value returns null for the title.
        switch (time) {
            case "1":
                return "累计" + titleBarType;
            case "2":
                return "本月" + titleBarType;
            case "3":
                return "本周" + titleBarType;
            case "4":
                return "今日" + titleBarType;
            default:
                return null;
        }
    }

    private String getTitleBarType(String type) {
        // Type "1" is reports, "2" viewings and "3" deals; any other value returns null, and the
        // title then reads for example "今日null".
        switch (type) {
            case "1":
                return "报备量";
            case "2":
                return "带看量";
            case "3":
                return "成交量";
            default:
                return null;
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_home_statistic_list;
    }

    @Override
    protected IHomeStatisticContract.IHomeStatisticView getIView() {
        return this;
    }

    /**
     * 刷新
     */
    private void doRefresh() {
        // A refresh always starts again from page 1.
        mCurrentPageNo = 1;
        loadData(String.valueOf(mCurrentPageNo));
    }

    /**
     * 加载更多
     */
    private void doLoadMore() {
        // The page number is raised before the request; onLoadHomeStatisticListFail lowers it
        // again if a load-more fails.
        mCurrentPageNo += 1;
        loadData(String.valueOf(mCurrentPageNo));
    }

    /**
     * 加载首页统计列表
     */
    private void loadData(String pageNo) {
        // Without options there is nothing to filter on, so no request is sent and the page keeps
        // its current status.
        if (mHomeStatisticListOption == null) {
            return;
        }

        // With no presenter the page shows the empty view instead of waiting forever on the
        // loading view.
        if (mPresenter == null) {
            if (mPageViewStatusLayout != null) {
                mPageViewStatusLayout.showEmptyStatusView();
            }
            return;
        }

        HomeStatisticListRequest homeStatisticListRequest = new HomeStatisticListRequest();
        //页数
        homeStatisticListRequest.pageNo = pageNo;
        //页大小
        homeStatisticListRequest.pageSize = String.valueOf(mCurrentPageSize);
        //查询时间
        homeStatisticListRequest.time = mHomeStatisticListOption.statisticTime;
        //查询类型
        homeStatisticListRequest.type = mHomeStatisticListOption.statisticType;

        // The answer arrives through onLoadHomeStatisticListSuccess or
        // onLoadHomeStatisticListFail.
        mPresenter.loadStatisticList(homeStatisticListRequest);
    }

    /**
     * 加载“首页统计列表”数据请求成功
     */
    @Override
    public void onLoadHomeStatisticListSuccess(HomeStatisticListInfo homeStatisticListInfo) {
        // A null answer shows the empty view, and any spinner left running is not closed here.
        if (homeStatisticListInfo == null) {
            if (mPageViewStatusLayout != null) {
                mPageViewStatusLayout.showEmptyStatusView();
            }
            return;
        }

        //更新页码
        try {
            // The page number sent back by the server replaces the local count; if it is not a
            // whole number, the exception is printed and the local count is kept.
            if (!TextUtils.isEmpty(homeStatisticListInfo.pageNo)) {
                mCurrentPageNo = Integer.valueOf(homeStatisticListInfo.pageNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //是否有下一页
        mIsHasNext = homeStatisticListInfo.hasNext;

        //填充/首次加载
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            // First load: a non-empty page replaces the list and shows content, and an empty one
            // shows "暂无数据".
            if (homeStatisticListInfo.list != null && !homeStatisticListInfo.list.isEmpty()) {
                //替换数据
                homeStatisticListItems.clear();
                homeStatisticListItems.addAll(homeStatisticListInfo.list);
                //通知适配器刷新
                homeReportListRVAdapter.notifyDataSetChanged();

                mPageViewStatusLayout.showContentStatusView();
            } else {
                showEmptyStatus("暂无数据");
            }
        }

        //下拉刷新
        if (mSmartRefreshLayout.isRefreshing()) {
            // Pull-to-refresh: the spinner closes after 50 ms and the old rows are cleared before
            // the new page is looked at.
            mSmartRefreshLayout.finishRefresh(50);
            homeStatisticListItems.clear();

            if (homeStatisticListInfo.list != null && !homeStatisticListInfo.list.isEmpty()) {
                homeStatisticListItems.clear();
                homeStatisticListItems.addAll(homeStatisticListInfo.list);
                homeReportListRVAdapter.notifyDataSetChanged();
            } else {
                // The adapter is notified even when nothing came back, so the cleared rows
                // disappear before the empty status shows.
                homeReportListRVAdapter.notifyDataSetChanged();
                showEmptyStatus("暂无数据");
            }
        }

        //加载更多
        if (mSmartRefreshLayout.isLoading()) {
            // Load-more: new rows are appended after the existing ones; an empty page only shows a
            // toast.
            mSmartRefreshLayout.finishLoadmore(50);

            if (homeStatisticListInfo.list != null && !homeStatisticListInfo.list.isEmpty()) {
                homeStatisticListItems.addAll(homeStatisticListInfo.list);
                homeReportListRVAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showMidleToast("没有更多数据了");
            }
        }
    }

    /**
     * 加载“首页统计列表”数据请求失败
     */
    @Override
    public void onLoadHomeStatisticListFail(String code, String msg) {
        // The error page is shown only during the first load; later failures just close the
        // spinner and show a toast.
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageViewStatusLayout.showErrorStatusView(msg);
        }

        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            ToastUtil.showMidleToast("数据刷新失败");
        }

        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            // Undoes the increment from doLoadMore, so the next attempt asks for the same page
            // again; page 1 is never lowered.
            if (mCurrentPageNo > 1) {
                mCurrentPageNo -= 1;
            }
            ToastUtil.showMidleToast("数据加载失败");
        }
    }
}
