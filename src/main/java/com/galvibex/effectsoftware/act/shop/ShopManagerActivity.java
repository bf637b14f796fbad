/*
 * Shows a paged list of shop columns and lets the user add, rename and delete them. initData
 * builds the swipe list and calls loadData, which shows the loading page and asks the presenter
 * for page 1. Results come back to onLoadShopListSuccess or onLoadShopListFail, which fill,
 * replace or append to mShopListItemList depending on the page status and on whether the refresh
 * layout is refreshing or loading more. Add, edit and delete also go through the presenter, and
 * each success triggers autoRefresh so the list reloads from page 1. RxBus events from other
 * screens trigger the same refresh; the registration made in initView is undone in onDestroy.
 */
package com.galvibex.effectsoftware.act.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.shop.ShopManagerRvAdapter;
import com.galvibex.effectsoftware.data.contract.shop.ShopListContract;
import com.galvibex.effectsoftware.data.presenter.shop.ShopListPresenter;
import com.galvibex.effectsoftware.data.request.shop.ShopGroupAddRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopGroupDelRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopGroupEditRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopListRequest;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupAddInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupDelInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupEditInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopListInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopListItem;
import com.galvibex.effectsoftware.utils.DpUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.widget.centerDialog.ShopManagerCenterDialog;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺管理
 */
public class ShopManagerActivity extends AbsTemplateActivity<ShopListContract.IShopListView, ShopListPresenter>
        implements ShopListContract.IShopListView, ShopListContract.IShopGroupAddView, ShopListContract.IShopGroupDelView, ShopListContract.IShopGroupEditView {

    /**
     * Page size sent with every list request, held as a string because the request fields take
     * strings; 10 rows per page.
     */
    public static final String PAGE_SIZE = String.valueOf(10);
    /**
     * Last page number requested: doRefresh resets it to 1, doLoadMore increments it, and
     * onLoadShopListFail steps it back when a load-more fails so the same page is asked for next
     * time.
     */
    private int mCurrentPageNo = 1;
    /**
     * Total row count from the latest list response; the load-more listener compares the loaded
     * row count with it to decide whether to keep paging.
     */
    private int mTotalCount = 0;
    private ShopManagerRvAdapter mShopManagerRvAdapter;

    @BindView(R.id.act_shop_manager_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.act_shop_manager_swipe_rv)
    SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Backing list shared by the adapter, the swipe-menu creator and the menu click handler, so
     * list indexes equal adapter positions; each change to it is followed by notifyDataSetChanged
     * to keep them in step.
     */
    private List<ShopListItem> mShopListItemList;

    /**
     * Builds the Intent that opens this screen; it carries no extras.
     */
    public static Intent launchShopManagerAct(Context context) {
        return new Intent(context, ShopManagerActivity.class);
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Only the common title bar helper supports the title, back and add-button setup below;
        // any other helper type keeps its defaults.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setTitle("店铺管理");
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });

            ((CommonTitleBarHelp)mAbsTitleBarHelp).getRightTv().setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.add_customer,0);
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setRightImageVisibility(View.VISIBLE);
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setRightText("");
            ((CommonTitleBarHelp)mAbsTitleBarHelp).setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    // Opens the column dialog in add mode with no original name and -1 as the
                    // position, since no row is involved.
                    doEditNewShopItem("COLUMN_TYPE_ADD", null, -1);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Created before the adapter so that the adapter and every callback below share this one
        // instance.
        mShopListItemList = new ArrayList<>();
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        mShopManagerRvAdapter = new ShopManagerRvAdapter(mShopListItemList);
        mShopManagerRvAdapter.setShopManagerItemClickListener(new ShopManagerRvAdapter.IShopManagerItemClickListener() {
            @Override
            public void onShopManagerItemClick(ShopListItem item, int position) {
                // Tapping a row opens that column's detail screen with the tapped item.
                Intent intent = ShopDetailActivity.launchShopDetailAct(ShopManagerActivity.this,item);
                startActivity(intent);
            }
        });

        mSwipeRecyclerView.setSwipeItemMenuEnabled(true);
        mSwipeRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // This is called per row with its adapter position. An empty list gives every
                // row an empty menu, so nothing swipes.
                if (null == mShopListItemList || mShopListItemList.size() <= 0)
                    return;

                // 只有 isDefault 为 "0" 的栏目才能编辑、删除
                if (!"0".equals(mShopListItemList.get(position).isDefault)) {
                    return;
                }

                // 编辑
                SwipeMenuItem editMenu = new SwipeMenuItem(ShopManagerActivity.this);
                // The pressed state is added first because a StateListDrawable uses the first
                // matching state set, and the empty set matches any state; in the other order the
                // pressed colour would never show.
                StateListDrawable editDrawable = new StateListDrawable();
                editDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(getResources().getColor(R.color.common_color_1A6BD1)));
                editDrawable.addState(new int[]{}, new ColorDrawable(getResources().getColor(R.color.common_color_1C82FF)));
                editMenu.setBackground(editDrawable);
                editMenu.setText("编辑");
                editMenu.setTextColor(Color.WHITE);
                editMenu.setTextSize(13);
                editMenu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // 60dp converted to pixels for this device so the button width is the same on
                // every screen density.
                editMenu.setWidth(DpUtils.dip2px(ShopManagerActivity.this, 60));
                // Edit is added first, so it is menu index 0 in the click handler below and delete
                // becomes index 1.
                rightMenu.addMenuItem(editMenu);

                // 删除
                SwipeMenuItem deleteMenu = new SwipeMenuItem(ShopManagerActivity.this);
                StateListDrawable deleteDrawable = new StateListDrawable();
                deleteDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFEE1010));
                deleteDrawable.addState(new int[]{}, new ColorDrawable(0xFFFF2525));
                deleteMenu.setBackground(deleteDrawable);
                deleteMenu.setText("删除");
                deleteMenu.setTextColor(Color.WHITE);
                deleteMenu.setTextSize(13);
                deleteMenu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteMenu.setWidth(DpUtils.dip2px(ShopManagerActivity.this, 60));
                rightMenu.addMenuItem(deleteMenu);
            }
        });


        mSwipeRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge adapterBridge, int position) {
                // getPosition is the index of the tapped menu item within the swipe menu, while
                // position is the adapter row; the cases depend on the order the items were added
                // in onCreateMenu.
                int menuPosition = adapterBridge.getPosition();
                switch (menuPosition) {
                    case 0: {
                        // 编辑
                        ShopListItem editShopListItem = mShopListItemList.get(position);
                        // Passes the current name so the dialog can show it, and the row position
                        // so doEditShopGroup can find the item id once the user confirms.
                        doEditNewShopItem("COLUMN_TYPE_EDIT", editShopListItem.storeGroupName, position);
                        break;
                    }

                    case 1: {
                        // 删除
                        ShopListItem delShopListItem = mShopListItemList.get(position);
                        ShopGroupDelRequest request = new ShopGroupDelRequest();
                        // Only the id is sent; the row stays in the list until the success
                        // callback refreshes it from the server.
                        request.id = delShopListItem.id;
                        if (null != mPresenter)
                            mPresenter.delShopGroup(request,ShopManagerActivity.this);
                        break;
                    }
                }

                // Closes the open menu after either action so the row slides back.
                adapterBridge.closeMenu();
            }
        });

        mSwipeRecyclerView.setAdapter(mShopManagerRvAdapter);

        // The first load runs only after the adapter is attached, so the rows it adds are shown
        // right away.
        loadData();
    }

    @Override
    protected void initView() {
        // Lets the two @Subscribe methods below receive refresh events; unregistered in onDestroy.
        RxBus.get().register(this);
        mSmartRefreshLayout.setEnableLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        // With auto load-more, reaching the end of the list starts a load-more without a pull
        // gesture.
        mSmartRefreshLayout.setEnableAutoLoadmore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Stops paging once the loaded rows reach the server count: with 20 of 20 loaded
                // it shows the toast and ends the animation; with 10 of 25 it requests page 2.
                if (mShopListItemList.size() >= mTotalCount) {
                    ToastUtil.showMidleToast("没有更多数据了");
                    mSmartRefreshLayout.finishLoadmore();
                } else
                    doLoadMore();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no refresh event reaches this activity while it
        // is being destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_shop_manager;
    }

    @OnClick({R.id.act_shop_manager_preview_ll_btn_container})
    public void onClick(View view) {
        int vId = view.getId();

        if (vId == R.id.act_shop_manager_preview_ll_btn_container) {// 页面预览
            ShareUtils.toWxMiniAppUserIndex(this);
        }
    }


    @Override
    public void onLoadShopListSuccess(ShopListInfo shopListInfo) {
        // A null response shows the empty page and leaves mTotalCount and the list unchanged.
        if (null == shopListInfo) {
            showEmptyStatus("暂无店铺栏目信息");
            return;
        }

        // The count is stored before the branches below so the next load-more check uses the
        // latest total.
        mTotalCount = shopListInfo.count;

        // Three cases follow, told apart by UI state rather than by page number: the full-page
        // loading view marks the first load from loadData, so rows are appended to the empty list
        // and the content is shown; a pull refresh replaces the whole list; a load-more appends.
        if(mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            if(null == shopListInfo.list || shopListInfo.list.isEmpty()) {
                showEmptyStatus("暂无店铺栏目信息");
            } else {
                mShopListItemList.addAll(shopListInfo.list);
                mShopManagerRvAdapter.notifyDataSetChanged();
                mPageViewStatusLayout.showContentStatusView();
            }
        }

        if(mSmartRefreshLayout.isRefreshing()) {
            // Ends the refresh animation after a 50 ms delay, then replaces all rows with page 1;
            // a null list leaves the list empty.
            mSmartRefreshLayout.finishRefresh(50);
            mShopListItemList.clear();
            if (null != shopListInfo.list) {
                mShopListItemList.addAll(shopListInfo.list);
            }
            mShopManagerRvAdapter.notifyDataSetChanged();
        }

        if(mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            // An empty page only shows the toast; mCurrentPageNo keeps the value doLoadMore gave
            // it.
            if(null == shopListInfo.list || shopListInfo.list.isEmpty()) {
                ToastUtil.showMidleToast("没有更多数据了");
            } else  {
                mShopListItemList.addAll(shopListInfo.list);
                mShopManagerRvAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadShopListFail(String errorCode,String errorMsg) {
        // A failure during the first load replaces the whole page with the error view and the
        // server message.
        if(mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageViewStatusLayout.showErrorStatusView(errorMsg);
        }

        if(mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            ToastUtil.showMidleToast("数据刷新失败");
        }

        if(mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            // Rolls back the page that doLoadMore advanced so the next load-more asks for it
            // again, e.g. a failure on page 3 sets it back to 2; the guard keeps it at 1 or more.
            if (mCurrentPageNo > 1) {
                mCurrentPageNo--;
            }
            ToastUtil.showMidleToast("数据加载失败");
        }
    }


    ///////编辑///////
    private void doEditNewShopItem(String columnType, String originalName, int columnPosition) {
        // The options carry the mode, the current name and the row position; the dialog hands the
        // mode and position back to onConfirmClick, which routes on them.
        ShopManagerCenterDialog.ShopManagerCenterOptions basicOptions = new ShopManagerCenterDialog.ShopManagerCenterOptions();
        basicOptions.columnPosition = columnPosition;
        basicOptions.columnType = columnType;
        basicOptions.originalName = originalName;
        ShopManagerCenterDialog basicMenuCenterDialog = new ShopManagerCenterDialog(ShopManagerActivity.this,basicOptions);
        basicMenuCenterDialog.setShopManagerCenterConfirmClick(new ShopManagerCenterDialog.IShopManagerCenterConfirmClick() {
            @Override
            public void onConfirmClick(String columnName, String columnType, int columnPosition) {
                // Add sends only the new name; the loading dialog stays up until the add success
                // or failure callback hides it.
                if ("COLUMN_TYPE_ADD".equals(columnType)) {// 添加
                    if (null != mPresenter) {
                        showLoadDialog();
                        ShopGroupAddRequest request = new ShopGroupAddRequest();
                        request.storeGroupName = columnName;
                        mPresenter.addShopGroup(request,ShopManagerActivity.this);
                    }

                } else if ("COLUMN_TYPE_EDIT".equals(columnType)) {// 编辑
                   // Edit finds the row again by the position the dialog passed back.
                   doEditShopGroup(columnPosition,columnName);
                }
            }
        });
        new XPopup.Builder(ShopManagerActivity.this).asCustom(basicMenuCenterDialog).show();
    }

    private void doEditShopGroup(int position, String columnName) {
        // The id comes from the row at this position and the new name from the dialog.
        ShopListItem editShopListItem = mShopListItemList.get(position);
        ShopGroupEditRequest request = new ShopGroupEditRequest();
        request.id = editShopListItem.id;
        request.storeGroupName = columnName;
        if (null != mPresenter) {
            showLoadDialog();
            mPresenter.editShopGroup(request,ShopManagerActivity.this);
        }
    }


    //////请求数据/////
    public void loadData() {
        // Without a network a retry view is shown, and its click calls loadData again, so the
        // check runs on every attempt.
        if (NetWorkUtils.isNetAvailable(this)) {
            // The loading status must be shown before doRefresh, because onLoadShopListSuccess
            // uses it to recognise the first load.
            mPageViewStatusLayout.showLoadingStatusView();
            doRefresh();
        } else {
            mPageViewStatusLayout.showNetworkView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData();
                }
            });
        }
    }

    public void doRefresh() {
        mCurrentPageNo = 1;
        doLoadShopList("1");
    }

    public void doLoadMore() {
        // The page is advanced before the request; onLoadShopListFail undoes this if the request
        // fails.
        mCurrentPageNo++;
        doLoadShopList(String.valueOf(mCurrentPageNo));
    }

    public void doLoadShopList(String pageNum) {
        ShopListRequest request = new ShopListRequest();
        request.pageNo = pageNum;
        request.pageSize = PAGE_SIZE;
        // Without a presenter no request is sent.
        if (null != mPresenter)
            mPresenter.loadShopList(request);
    }


    // 新增/删除/编辑  刷新列表
    @Subscribe(tags = {@Tag("rxbus_tagrefresh_shop_list_msg")} ,thread = EventThread.MAIN_THREAD)
    public void rxBusRefreshList(ShopListItem editShopListItem){
        if (null != mSmartRefreshLayout) {
            // autoRefresh puts the layout into the refreshing state, so the response takes the
            // replace-list branch of onLoadShopListSuccess; the event payload is not used.
            mSmartRefreshLayout.autoRefresh();
        }
    }

    // 店铺详情列表变更后刷新
    @Subscribe(tags = {@Tag("rxbus_tagrefresh_shop_detail_list_msg")} ,thread = EventThread.MAIN_THREAD)
    public void updateList(String item){
        // Same refresh as above for changes made on the detail screen; the string payload is
        // ignored.
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onAddShopGroupSuccess(ShopGroupAddInfo shopGroupAddInfo) {
        doShopGroupOperaSuccess();
    }

    @Override
    public void onAddShopGroupFail(String errorCode, String errorMsg) {
        doShopGroupOperaFail("栏目添加失败! " + errorMsg);
    }

    @Override
    public void onDelShopGroupSuccess(ShopGroupDelInfo shopGroupDelInfo) {
        doShopGroupOperaSuccess();
    }

    @Override
    public void onDelShopGroupFail(String errorCode, String errorMsg) {
        doShopGroupOperaFail("栏目删除失败！ " + errorMsg);
    }

    /**
     * On failure the list is kept as it is; only the loading dialog is closed and the message is
     * shown.
     */
    private void doShopGroupOperaFail(String msg) {
        hideLoadDialog();
        ToastUtil.showMidleToast(msg);
    }

    private void doShopGroupOperaSuccess() {
        hideLoadDialog();
        // The list reloads from page 1 so it shows the server's state after the change; add, edit
        // and delete all end here.
        mSmartRefreshLayout.autoRefresh();
    }


    @Override
    public void onEditShopGroupSuccess(ShopGroupEditInfo shopGroupEditInfo) {
        doShopGroupOperaSuccess();
    }

    @Override
    public void onEditShopGroupFail(String errorCode, String errorMsg) {
        doShopGroupOperaFail("栏目编辑失败! " + errorMsg);
    }

    @Override
    protected ShopListContract.IShopListView getIView() {
        // The activity acts as its own list view for the presenter.
        return this;
    }
}
