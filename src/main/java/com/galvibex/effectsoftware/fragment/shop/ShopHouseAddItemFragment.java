/*
 * Lists buildings that can be added to a shop group, page by page, and creates the chosen one in
 * that group when a row is clicked. The KEY_SHOP_HOUSE_ADD_LIST_ITEM_TYPE argument picks one of
 * four modes: create or troop, each plain or search. Plain modes load at start and on
 * pull-to-refresh; search modes load only through doSearch. Each page request goes through
 * doLoadData to the mode's helper and the presenter. Answers come back to
 * onLoadShopHouseAddListSuccess or Fail, which use the page status and the refresh layout's state
 * to decide whether to replace or append rows.
 */
package com.galvibex.effectsoftware.fragment.shop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.helper.shop.AbsShopHouseAddListHelper;
import com.galvibex.effectsoftware.act.helper.shop.ShopHouseAddListOption;
import com.galvibex.effectsoftware.adapter.recyclerview.shop.ShopHouseAddListRvAdapter;
import com.galvibex.effectsoftware.data.contract.shop.ShopHouseAddContract;
import com.galvibex.effectsoftware.data.presenter.shop.ShopHouseAddPresenter;
import com.galvibex.effectsoftware.data.request.shop.ShopHouseAddRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopHouseCreateRequest;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailAddInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopHouseAddItem;
import com.galvibex.effectsoftware.data.response.shop.ShopHouseCreateInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopListItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the list view and the create view of the same presenter, so both kinds of
 * response come back to this instance.
 */
public class ShopHouseAddItemFragment extends AbsTemplateTitleBarFragment<ShopHouseAddContract.IShopHouseListAddView, ShopHouseAddPresenter> implements
        ShopHouseAddContract.IShopHouseListAddView,
        ShopHouseAddContract.IShopHouseDetailCreateView{
    @BindView(R.id.frag_shop_house_add_tv_title)
    TextView mTvTitleContent;
    @BindView(R.id.frag_shop_house_add_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frag_shop_house_add_rv)
    RecyclerView mRecyclerView;

    /**
     * doRefresh and doSearch reset the page counter to 1, and doLoadMore raises it before
     * requesting. A failed load-more lowers it again, so the same page is retried.
     */
    private int mCurrentPageNo = 1;
    private int mCurrentPageSize = 10;

    private ShopHouseAddListRvAdapter mShopHouseAddListRvAdapter;
    private List<ShopHouseAddItem> mShopHouseAddItemList;

    /**
     * Set from hasNext on each successful page; while it is false, the load-more listener finishes
     * at once and sends no request.
     */
    private boolean isHasNext;

    public static final String KEY_SHOP_HOUSE_ADD_LIST_ITEM_TYPE = "KEY_SHOP_HOUSE_ADD_LIST_ITEM_TYPE";

    /**
     * One of four type literals from the arguments; it picks the helper, the boroughType of a
     * create request, search mode and the name used in empty messages.
     */
    private String mKeyType;
    private ShopListItem mShopListItem;

    /**
     * Stored by doSearch so that load-more pages in search mode ask for the same keyword; loadData
     * uses it in place of the null keyword that doRefresh and doLoadMore pass.
     */
    private String mSearchKeyword;

    private AbsShopHouseAddListHelper<ShopHouseAddContract.IShopHouseListAddView, ShopHouseAddPresenter> mAbsShopHouseAddListHelper;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_shop_house_add_list;
    }

    @Override
    protected ShopHouseAddPresenter createPresenter() {
        return new ShopHouseAddPresenter();
    }

    @Override
    protected ShopHouseAddContract.IShopHouseListAddView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mKeyType = bundle.getString(KEY_SHOP_HOUSE_ADD_LIST_ITEM_TYPE);
            // Without arguments the helper stays null and doLoadData sends nothing.
            mAbsShopHouseAddListHelper = AbsShopHouseAddListHelper.createShopHouseAddListHelper(mKeyType);
            mShopListItem = bundle.getParcelable("KEY_SHOP_HOUSE_ADD_LIST_ITEM");
        }
        // Search mode has no pull-to-refresh, but both modes can load more pages.
        if (isSearchFragment()) {
            mSmartRefreshLayout.setEnableRefresh(false);
        } else {
            mSmartRefreshLayout.setEnableRefresh(true);
        }
        mSmartRefreshLayout.setEnableAutoLoadmore(true);
        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (isHasNext) {
                    doLoadMore();
                } else {
                    mSmartRefreshLayout.finishLoadmore();
                    ToastUtil.showMidleToast("没有更多数据了");
                }
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doRefresh();
            }
        });
        mShopHouseAddItemList = new ArrayList<>();
        mShopHouseAddListRvAdapter = new ShopHouseAddListRvAdapter(mShopHouseAddItemList);
        mShopHouseAddListRvAdapter.setShopHouseAddClickListener(new ShopHouseAddListRvAdapter.IShopHouseAddClickListener() {
            @Override
            public void onShopHouseAddClick(ShopHouseAddItem shopHouseAddItem, int position) {
                doCreateShopHouse(shopHouseAddItem);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mShopHouseAddListRvAdapter);
        // Search mode shows nothing until doSearch is called with a keyword.
        if (!isSearchFragment()) {
            loadListData();
        }
    }

    /**
     * 创建添加楼盘详情
     */
    private void doCreateShopHouse(ShopHouseAddItem shopHouseAddItem) {
        ShopHouseCreateRequest shopHouseCreateRequest = new ShopHouseCreateRequest();
        // Create types send boroughType 0 and troop types send 1; any other type leaves
        // boroughType unset.
        if ("TYPE_SHOP_HOUSE_ADD_LIST_CREATE".equals(mKeyType) || "TYPE_SHOP_HOUSE_ADD_LIST_CREATE_SEARCH".equals(mKeyType)) {
            //楼盘类型(0:我的创建,1:我的驻守)
            shopHouseCreateRequest.boroughType = "0";
        } else if ("TYPE_SHOP_HOUSE_ADD_LIST_TROOP".equals(mKeyType) || "TYPE_SHOP_HOUSE_ADD_LIST_TROOP_SEARCH".equals(mKeyType)) {
            shopHouseCreateRequest.boroughType = "1";
        }
        shopHouseCreateRequest.boroughId = shopHouseAddItem.boroughId;
        shopHouseCreateRequest.groupId = mShopListItem.id;
        // The loading dialog is shown only when a request is sent. The create-fail handler hides
        // it; on success, the list reload that follows hides it.
        if (mPresenter != null) {
            showLoadDialog();
            mPresenter.doCreateShopDetail(shopHouseCreateRequest, this);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // isInit and isVisible come from the base class. A plain list reloads from the top each
        // time it becomes visible while the network is available; search mode does nothing here.
        if (isInit && isVisible) {
            if (!isSearchFragment()) {
                if (NetWorkUtils.isNetAvailable(getContext())) {
                    mRecyclerView.smoothScrollToPosition(0);
					mPageStatusViewLayout.showContentStatusView();
					// autoRefresh fires the OnRefreshListener set in initData, which calls
					// doRefresh, and puts the layout in the refreshing state, so the success
					// handler replaces the rows.
					mSmartRefreshLayout.autoRefresh();
				}
            }
        }
    }

    /**
     * 店铺内容操作失败
     */
    private void doShopGroupOperaFail(String errorMessage) {
        hideLoadDialog();
        ToastUtil.showMidleToast(errorMessage);
    }

    /**
     * 店铺内容操作成功
     */
    private void doShopGroupOperaSuccess() {
        // Search mode calls doRefresh directly because pull-to-refresh is disabled there; this
        // reloads page 1 with the saved keyword.
        if (isSearchFragment()) {
            doRefresh();
        } else {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * 加载列表数据
     */
    private void loadListData() {
        // Without network nothing is requested and the page status stays as it was.
        if (NetWorkUtils.isNetAvailable(getContext())) {
            // The loading status tells onLoadShopHouseAddListSuccess that this is a first load.
            mPageStatusViewLayout.showLoadingStatusView();
            doRefresh();
        }
    }

    /**
     * 加载刷新
     */
    private void doRefresh() {
        mCurrentPageNo = 1;
        loadData(String.valueOf(mCurrentPageNo), null);
    }

    /**
     * 加载更多
     */
    private void doLoadMore() {
        mCurrentPageNo++;
        loadData(String.valueOf(mCurrentPageNo), null);
    }

    private void loadData(String pageNo, String keyword) {
        if (!isSearchFragment()) {
            doLoadData(pageNo, keyword);
        } else {
            doLoadData(pageNo, mSearchKeyword);
        }
    }

    public void doSearch(String text) {
        mSearchKeyword = text;
        mCurrentPageNo = 1;
        mPageStatusViewLayout.showLoadingStatusView();
        doLoadData(String.valueOf(mCurrentPageNo), text);
    }

    private void doLoadData(String pageNo, String text) {
        ShopHouseAddRequest shopHouseAddRequest = new ShopHouseAddRequest();
        shopHouseAddRequest.groupId = mShopListItem.id;
        // Null outside search mode, because doRefresh and doLoadMore pass no keyword there.
        shopHouseAddRequest.boroughName = text;
        shopHouseAddRequest.pageNo = pageNo;
        shopHouseAddRequest.pageSize = String.valueOf(mCurrentPageSize);
        if (mAbsShopHouseAddListHelper != null) {
            ShopHouseAddListOption shopHouseAddListOption = new ShopHouseAddListOption();
            shopHouseAddListOption.shopHouseAddRequest = shopHouseAddRequest;
            mAbsShopHouseAddListHelper.loadData(mPresenter, this, shopHouseAddListOption);
        }
    }

    @Override
    public void onLoadShopHouseAddListSuccess(ShopDetailAddInfo data) {
        mTvTitleContent.setText("共" + data.count + "个楼盘");
        isHasNext = data.hasNext;
        // First-load branch, taken after doSearch or loadListData set the loading status; it
        // appends to whatever the list already holds.
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            if (data.list == null || data.list.isEmpty()) {
                showEmptyStatus("暂无" + getFragmentName() + "信息");
            } else {
                mShopHouseAddItemList.addAll(data.list);
                mShopHouseAddListRvAdapter.notifyDataSetChanged();
                mPageStatusViewLayout.showContentStatusView();
            }
        }
        hideLoadDialog();
        // In search mode, an answer that is not a load-more replaces the rows. If the branch above
        // appended a 3-row result, this clears the list and adds the same 3 rows, leaving 3 rows
        // rather than 6.
        if (isSearchFragment()) {
            if (!mSmartRefreshLayout.isLoading()) {
                mShopHouseAddItemList.clear();
                if (data.list == null || data.list.isEmpty()) {
                    showEmptyStatus(getResources().getString(R.string.str_msg_search_empty));
                } else {
                    mShopHouseAddItemList.addAll(data.list);
                    mShopHouseAddListRvAdapter.notifyDataSetChanged();
                }
            }
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            // Ends the pull-to-refresh after 50 ms; a non-empty page replaces the rows and an
            // empty one shows the empty status.
            mSmartRefreshLayout.finishRefresh(50);
            if (data.list == null || data.list.isEmpty()) {
                showEmptyStatus("暂无" + getFragmentName() + "信息");
            } else {
                mShopHouseAddItemList.clear();
                mShopHouseAddItemList.addAll(data.list);
                mShopHouseAddListRvAdapter.notifyDataSetChanged();
            }
        }
        if (mSmartRefreshLayout.isLoading()) {
            // A load-more answer is appended; an empty page only shows a toast and keeps the
            // current rows.
            mSmartRefreshLayout.finishLoadmore(50);
            if (data.list == null || data.list.isEmpty()) {
                ToastUtil.showMidleToast("没有更多数据了");
            } else {
                mShopHouseAddItemList.addAll(data.list);
                mShopHouseAddListRvAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadShopHouseAddListFail(String code, String errorMessage) {
        hideLoadDialog();
        // The error page is shown only on a first load; refresh and load-more failures keep the
        // current rows and only show a toast.
        if (mPageStatusViewLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageStatusViewLayout.showErrorStatusView(errorMessage);
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            ToastUtil.showMidleToast("数据刷新失败");
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            // Undoes the increment from doLoadMore. For example, if page 3 fails, the counter
            // returns to 2 and the next load-more asks for page 3 again.
            mCurrentPageNo--;
            ToastUtil.showMidleToast("数据加载失败");
        }
    }

    @Override
    public void onLoadShopHouseCreateSuccess(ShopHouseCreateInfo data) {
        doShopGroupOperaSuccess();
        // Posts the group id under this tag to any RxBus subscriber, after this list has started
        // reloading.
        RxBus.get().post("rxbus_tagrefresh_shop_detail_list_msg", mShopListItem.id);
    }

    @Override
    public void onLoadShopHouseCreateListFail(String code, String errorMessage) {
        doShopGroupOperaFail(errorMessage);
    }

    /**
     * 是否为查询
     */
    private boolean isSearchFragment() {
        // Calling equals on the literal makes a null mKeyType count as not search.
        return "TYPE_SHOP_HOUSE_ADD_LIST_CREATE_SEARCH".equals(mKeyType) || "TYPE_SHOP_HOUSE_ADD_LIST_TROOP_SEARCH".equals(mKeyType);
    }

    private String getFragmentName() {
        // This default is kept for any type that matches no case.
        String content = "我的创建";
        switch (mKeyType) {
            case "TYPE_SHOP_HOUSE_ADD_LIST_CREATE_SEARCH":
            case "TYPE_SHOP_HOUSE_ADD_LIST_CREATE":
                content = "我的创建";
                break;
            case "TYPE_SHOP_HOUSE_ADD_LIST_TROOP":
            case "TYPE_SHOP_HOUSE_ADD_LIST_TROOP_SEARCH":
                content = "我的驻守";
                break;
        }
        return content;
    }
}
