/*
 * Shows a paged list of houses with pull-to-refresh and load-more. Pages come from the presenter
 * and are shown through an adapter that shares houseInfoList with this activity. initData builds
 * the list and adapter, then starts the first load. Each server response arrives in
 * onLoadHouseListSuccess or onLoadHouseListFail. Those methods choose what to do from the current
 * UI state: the status layout still loading, the refresh layout refreshing, or the refresh layout
 * loading more. Tapping an item or its share button runs only after a login check passes.
 */
package com.galvibex.effectsoftware.act.House;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.data.JsonUtils;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.SearchActivity;
import com.galvibex.effectsoftware.act.helper.share.HouseShareHelp;
import com.galvibex.effectsoftware.adapter.recyclerview.HouseListRvAdapter;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.data.contract.HouseListContract;
import com.galvibex.effectsoftware.data.entity.house.HouseDetailInfo;
import com.galvibex.effectsoftware.data.entity.house.HouseListItem;
import com.galvibex.effectsoftware.data.presenter.HouseListPresenter;
import com.galvibex.effectsoftware.data.request.HouseListRequest;
import com.galvibex.effectsoftware.data.response.HouseListInfo;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own presenter view (getIView returns this) and as the adapter's item-click and
 * share-click listener.
 */
public class HouseListActivity extends AbsTemplateActivity<HouseListContract.IHouseLiseView, HouseListPresenter> implements HouseListRvAdapter.ItemClickListener, HouseListContract.IHouseLiseView, HouseListRvAdapter.IShareClickListener {
    @BindView(R.id.act_build_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.act_build_list_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private Context mContext;
    private HouseListRvAdapter mHouseListRvAdapter;
    /**
     * Last page number reported by the server. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int mCurrentPageNo = 1;
    /**
     * Stays 0 until the first success, so any load-more before then takes the "no more data"
     * branch, because 0 <= mCurrentPageNo.
     */
    private int mTotalPageNo = 0;
    /**
     * The same list instance is handed to the adapter, so addAll followed by notifyDataSetChanged
     * is enough to show new rows.
     */
    private List<HouseListItem> houseInfoList;
    //页面大小
    public static final String PAGE_SIZE = "15";
    /**
     * Created in initData with the activity's loading dialog, and used only after a login check
     * passes.
     */
    private HouseShareHelp mHouseShareHelp;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_build_list;
    }

    @Override
    protected HouseListPresenter createPresenter() {
        return new HouseListPresenter();
    }

    @Override
    protected void initView() {
        // Pull-down always triggers a page-1 request; pull-up is handled by the load-more listener
        // below.
        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load more only while pages remain. For example, at page 3 of 3 the activity
                // shows a toast and closes the footer after 50 ms without making a request.
                if (mTotalPageNo <= mCurrentPageNo) {
                    ToastUtil.showMidleToast("没有更多数据了");
                    refreshLayout.finishLoadmore(50);
                } else {
                    doLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The list must exist before the adapter is built, because the adapter is given this
        // instance.
        houseInfoList = new ArrayList<>();
        mContext = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mHouseListRvAdapter = new HouseListRvAdapter(this, houseInfoList);
        mHouseListRvAdapter.setItemClickListener(this);
        mHouseListRvAdapter.setShareClickListener(this);
        mRecyclerView.setAdapter(mHouseListRvAdapter);
        // mLoadingDialog comes from the base class; an existing one is reused, and the share
        // helper receives the same dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mHouseShareHelp = new HouseShareHelp(this, mLoadingDialog);
        // The first request is sent only after the adapter is attached, so a response always has
        // an adapter to notify.
        loadData();
    }

    private void loadData() {
        // When offline, the network view's click calls loadData again, so each retry repeats the
        // connectivity check.
        if (NetWorkUtils.isNetAvailable(this)) {
            mPageViewStatusLayout.showLoadingStatusView();
            doRefresh();
        } else {
            mPageViewStatusLayout.showNetworkView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    /**
     * Builds the page request. The cached city id is attached only when no user is logged in. If
     * the presenter is null, nothing is sent and no callback follows.
     */
    private void doLoadHouseList(String pageNo) {
        HouseListRequest houseListRequest = new HouseListRequest();
        houseListRequest.pageNo = pageNo;
        houseListRequest.pageSize = PAGE_SIZE;
        if (!LoginUtils.checkIsLogin()) {
            houseListRequest.cityId = UserDataCacheManager.getInstance().getCityId();
        }
        if (mPresenter != null) {
            mPresenter.loadHouseList(houseListRequest);
        }
    }

    /**
     * Always requests page 1; mCurrentPageNo is updated only when the response arrives.
     */
    private void doRefresh() {
        doLoadHouseList("1");
    }

    /**
     * Advances the page before sending, e.g. from 2 it requests "3". onLoadHouseListFail steps it
     * back if the request fails.
     */
    private void doLoadMore() {
        mCurrentPageNo += 1;
        doLoadHouseList(String.valueOf(mCurrentPageNo));
    }

    @Override
    protected void initTitleBar() {
        // Title, back and search handlers are set only when the base helper is a
        // CommonTitleBarHelp. The right text opens SearchActivity with the house search type.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            mCommonTitleBarHelp.setRightTextVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setTitle("楼盘");
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
            mCommonTitleBarHelp.setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    Intent intent = SearchActivity.launchIntent(HouseListActivity.this, "VALUE_SEARCH_COME_TYPE_HOUSE");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected HouseListContract.IHouseLiseView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void onLoadHouseListSuccess(HouseListInfo houseListInfo) {
        // The page number arrives as a string; Integer.valueOf throws NumberFormatException if it
        // is not numeric.
        mCurrentPageNo = Integer.valueOf(houseListInfo.pageNo);
        // Total pages come from the item count, rounded up, e.g. count 40 gives 3, count 30 gives 2,
        // count 15 gives 1, count 0 gives 1.
        mTotalPageNo = houseListInfo.count > 0 ? (houseListInfo.count + Integer.valueOf(PAGE_SIZE) - 1) / Integer.valueOf(PAGE_SIZE) : 1;
        // still showing the initial loading view
        if(mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING){
            // On the first load the shared list is still empty, so rows are appended. A null or
            // empty page switches to the empty status instead.
            if(houseListInfo.list != null && !houseListInfo.list.isEmpty()){
                houseInfoList.addAll(houseListInfo.list);
                mHouseListRvAdapter.notifyDataSetChanged();
                mPageViewStatusLayout.showContentStatusView();
            }else {
                showEmptyStatus("暂无楼盘信息");
            }
        }

        // The three checks are independent ifs, not else-ifs. On refresh, the shared list is
        // cleared and the new page is passed to the adapter's update.
        if(mSmartRefreshLayout.isRefreshing()){
            mSmartRefreshLayout.finishRefresh(50);
            houseInfoList.clear();
            mHouseListRvAdapter.update(houseListInfo.list);
        }

        // An empty load-more page closes the footer and shows a toast; the rows already shown are
        // kept.
        if(mSmartRefreshLayout.isLoading()){
            mSmartRefreshLayout.finishLoadmore(50);
            if(houseListInfo.list != null && !houseListInfo.list.isEmpty()){
                houseInfoList.addAll(houseListInfo.list);
                mHouseListRvAdapter.notifyDataSetChanged();
            }else {
                ToastUtil.showMidleToast("没有更多数据了");
            }
        }
    }

    @Override
    public void onLoadHouseListFail(String errorCode, String errorMsg) {
        // Only the initial load replaces the screen with the error view. A failed refresh keeps
        // the existing rows and only shows a toast.
        if(mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING){
            mPageViewStatusLayout.showErrorStatusView(errorMsg);
        }

        if(mSmartRefreshLayout.isRefreshing()){
            mSmartRefreshLayout.finishRefresh(50);
            ToastUtil.showMidleToast("数据刷新失败");
        }

        if(mSmartRefreshLayout.isLoading()){
            mSmartRefreshLayout.finishLoadmore(50);
            // Rolls back the advance made in doLoadMore. For example, if page 3 fails the counter
            // returns to 2, so the next pull-up asks for page 3 again.
            mCurrentPageNo -= 1;
            ToastUtil.showMidleToast("数据加载失败");
        }
    }

    @Override
    public void onItemClickListener(HouseListRvAdapter.HouseListViewHolder viewHolder, final int position, final HouseListItem houseListItem) {
        // The detail screen opens only from the listener's onHasLoginOperator callback.
        LoginUtils.doCheckLoginOperator(this, new IHasLoginOperatorListener() {
            @Override
            public void onHasLoginOperator() {
                // Converts the list item by serializing it to JSON and parsing that as
                // HouseDetailInfo, so only what survives the mapping reaches the detail screen.
                HouseDetailInfo houseDetailInfo = JsonUtils.fromJson(JsonUtils.toJson(houseListItem), HouseDetailInfo.class);
                Intent intent = HouseDetailActivity.launchIntent(HouseListActivity.this, houseDetailInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickShare(int position, final HouseListItem houseListItem) {
        LoginUtils.doCheckLoginOperator(this, new IHasLoginOperatorListener() {
            @Override
            public void onHasLoginOperator() {
                if(mHouseShareHelp != null){
                    // Tags the source on the adapter's own item object, so the tag stays on that
                    // row's item after the panel closes.
                    houseListItem.fromType = "SHARE_TYPE_FROM_HOUSE";
                    mHouseShareHelp.showSharePanel(houseListItem);
                }
            }
        });
    }
}
