/*
 * Shows the items of one shop group, passed in as a ShopListItem, in a pull-to-refresh list. Rows
 * can be removed with a swipe menu and reordered with a long-press drag, and the title bar offers
 * renaming or deleting the whole group. Requests go through the presenter, or through a new
 * ShopListPresenter for group edits and deletes. Results return through the view callbacks here,
 * which branch on whether the status layout is loading, refreshing or loading more. Successful
 * changes post "rxbus_tagrefresh_shop_list_msg" on RxBus. An incoming
 * "rxbus_tagrefresh_shop_detail_list_msg" reloads the list; the registration made in initView is
 * undone in onDestroy.
 */
package com.galvibex.effectsoftware.act.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Subscribe;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.log.QLog;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.helpImp.HouseShareTitleBar;
import com.norvoTro.titlebar.listener.TitleBarLeftClickListener;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.shop.ShopDetailRvAdapter;
import com.galvibex.effectsoftware.data.contract.shop.ShopDetailContract;
import com.galvibex.effectsoftware.data.contract.shop.ShopListContract;
import com.galvibex.effectsoftware.data.presenter.shop.ShopDetailPresenter;
import com.galvibex.effectsoftware.data.presenter.shop.ShopListPresenter;
import com.galvibex.effectsoftware.data.request.shop.ShopDetailDelRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopDetailRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopDetailSortRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopGroupDelRequest;
import com.galvibex.effectsoftware.data.request.shop.ShopGroupEditRequest;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailDelInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailItem;
import com.galvibex.effectsoftware.data.response.shop.ShopDetailSortInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupDelInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopGroupEditInfo;
import com.galvibex.effectsoftware.data.response.shop.ShopListItem;
import com.galvibex.effectsoftware.utils.DpUtils;
import com.galvibex.effectsoftware.widget.centerDialog.ShopEditCenterDialog;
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
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements five view contracts so that one screen receives the results of list loading, item
 * removal, sorting, group editing and group deletion.
 */
public class ShopDetailActivity extends AbsTemplateActivity<ShopDetailContract.IShopDetailView, ShopDetailPresenter> implements ShopDetailContract.IShopDetailView ,ShopDetailContract.IShopDetailDelView,ShopDetailContract.IShopDetailSortlView,ShopListContract.IShopGroupEditView,ShopListContract.IShopGroupDelView{

    /**
     * Extra key written by launchShopDetailAct and read back with getParcelableExtra in initView.
     */
    public static final String KEY_SHOP_LIST_ITEM = "KEY_SHOP_LIST_ITEM";

    @BindView(R.id.act_shop_detail_tv_count)
    TextView mTvTitle;
    @BindView(R.id.act_shop_detail_smart_refresh_layout)
    SmartRefreshLayout     mSmartRefreshLayout;
    @BindView(R.id.act_shop_detail_swipe_rv)
    SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Sent as a string in every list request; load-more is switched off in initView, so further
     * pages are requested only if that setting is enabled.
     */
    public static final String SHOP_DETAIL_LIST_PAGE_SIZE = "30";

    private ShopListItem mShopListItem;
    /**
     * Holds the name sent in the last edit request; it is applied to the title and to
     * mShopListItem only when that edit succeeds.
     */
    private String mNewName;


    /**
     * Incremented before each load-more request and decremented when that request fails. For
     * example, from 1 a load-more asks for page "2"; if that fails the counter returns to 1, so
     * the next load-more asks for "2" again.
     */
    private int                      mCurrentPageNo       = 1;
    /**
     * The adapter holds this same list instance, so every update mutates it in place and then
     * notifies the adapter; reassigning the field would leave the adapter on the old list.
     */
    private List<ShopDetailItem>     mShopDetailItemList = new ArrayList<>();
    private ShopDetailRvAdapter      mShopDetailRvAdapter;

    /**
     * The item travels as a Parcelable extra, which is how initView reads it back.
     */
    public static Intent launchShopDetailAct(Context context, ShopListItem shopListItem) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra(KEY_SHOP_LIST_ITEM, shopListItem);
        return intent;
    }

    @Override
    protected ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter();
    }

    @Override
    protected void initData() {
        // The adapter has to exist before loadData, because the load callbacks notify
        // mShopDetailRvAdapter.
        initSwipeRecyclerView();
        loadData();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView() {
        // Registration lets updateList receive bus events; it is undone in onDestroy.
        RxBus.get().register(this);
        Intent mIntent = getIntent();
        if (null != mIntent) {
            mShopListItem = mIntent.getParcelableExtra(KEY_SHOP_LIST_ITEM);
            // A negative groupCount leaves the count text as the layout defines it.
            if (null != mShopListItem  && mShopListItem.groupCount >= 0) {
                mTvTitle.setText("共" + mShopListItem.groupCount + "个楼盘");
            }
        }
        // Only pull-to-refresh is active at first, and automatic load-more is off as well.
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableAutoLoadmore(false);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                doLoadMore();
            }
        });
    }

    @Override
    public int getTitleBarLayoutRes() {
        return R.layout.ucrop_layout_house_share_title_bar;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Every title-bar setup below needs the HouseShareTitleBar type and a non-null item;
        // otherwise the bar is left as the base class made it.
        if (mAbsTitleBarHelp instanceof HouseShareTitleBar) {
            if (null != mShopListItem ) {
                //初始化 title
                ((HouseShareTitleBar) mAbsTitleBarHelp).setTitle(mShopListItem.storeGroupName);
                 //初始化右侧开始------------------------------------------------------------------
                ((HouseShareTitleBar) mAbsTitleBarHelp).setDownloadImageView(R.mipmap.ic_shop_top_bar_edit);
                //判断 如果默认 设置隐藏
                if (null != mShopListItem) {
                    // A default group ("1") has its edit icon hidden, so it cannot be renamed or
                    // deleted from here; any value other than "1" or "0" leaves the icon's
                    // visibility untouched.
                    if ("1".equals(mShopListItem.isDefault)) {
                        ((HouseShareTitleBar) mAbsTitleBarHelp).setDownloadImageViewVisibility(View.GONE);
                    } else if ("0".equals(mShopListItem.isDefault)) {
                        //非默认 展示
                        ((HouseShareTitleBar) mAbsTitleBarHelp).setDownloadImageViewVisibility(View.VISIBLE);
                    }
                }

                //初始化右侧开始
                ((HouseShareTitleBar) mAbsTitleBarHelp).setShareImageView(R.mipmap.add_customer);

                //右侧点击监听
                ((HouseShareTitleBar) mAbsTitleBarHelp).setTitleBarDownloadClickListener(new HouseShareTitleBar.TitleBarDownloadClickListener() {
                    @Override
                    public void onTitleBarDownload(View v) {
                        //点击编辑逻辑
                        doHouseEdit();
                    }
                });

                ((HouseShareTitleBar) mAbsTitleBarHelp).setTitleBarShareClickListener(new HouseShareTitleBar.TitleBarShareClickListener() {
                    @Override
                    public void onTitleBarShare(View v) {
                        //添加的动作
                        Intent currentIntent = ShopHouseListAddActivity.launchShopHouseAddAct(ShopDetailActivity.this, mShopListItem);
                        // The add screen receives the same group item, so it knows which group to
                        // add to.
                        startActivity(currentIntent);
                    }
                });

                ((HouseShareTitleBar) mAbsTitleBarHelp).setOnLeftClickListener(new TitleBarLeftClickListener() {
                    @Override
                    public void onLeftClick(View v) {
                        finish();
                    }
                });
            }
        }


    }


    @Override
    public void onLoadShopDetailSuccess(List<ShopDetailItem> shopDetailItemList) {
        // The first branch appends only while the status layout is loading. The refreshing
        // branch replaces the whole list instead, and an empty page there shows the empty view.
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            if (null != shopDetailItemList && !shopDetailItemList.isEmpty()) {
                mShopDetailItemList.addAll(shopDetailItemList);
                mShopDetailRvAdapter.notifyDataSetChanged();
                mPageViewStatusLayout.showContentStatusView();
            } else {
                showEmptyStatus("暂无店铺栏目信息");
            }
        }

        //填充数字
        mTvTitle.setText("共" + (null != shopDetailItemList ? shopDetailItemList.size() : 0) + "个楼盘");

        //刷新
        if (mSmartRefreshLayout.isRefreshing()) {
            // finishRefresh(50) ends the refresh animation after a 50 ms delay.
            mSmartRefreshLayout.finishRefresh(50);
            if (null != shopDetailItemList && !shopDetailItemList.isEmpty()) {
                mShopDetailItemList.clear();
                mShopDetailItemList.addAll(shopDetailItemList);
                mShopDetailRvAdapter.notifyDataSetChanged();
            } else {
                mShopDetailItemList.clear();
                mShopDetailRvAdapter.notifyDataSetChanged();
                showEmptyStatus("暂无店铺栏目信息");
            }
        }
        //加载
        if (mSmartRefreshLayout.isLoading()) {
            // A load-more result is appended; a null or empty page only shows a toast, and
            // mCurrentPageNo keeps the page number just requested.
            mSmartRefreshLayout.finishLoadmore(50);
            if (null != shopDetailItemList && !shopDetailItemList.isEmpty()) {
                mShopDetailItemList.addAll(shopDetailItemList);
                mShopDetailRvAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showMidleToast("没有更多数据了");
            }
        }
    }

    @Override
    public void onLoadShopDetailFail(String code, String message) {
        // The error view with the server message appears only during the first full-page load;
        // refresh and load-more failures show toasts instead.
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageViewStatusLayout.showErrorStatusView(message);
        }

        //刷新
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh(50);
            ToastUtil.showMidleToast("数据刷新失败");
        }
        //加载
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadmore(50);
            // Rolls back the increment made in doLoadMore, so the failed page is requested again
            // next time.
            mCurrentPageNo--;
            ToastUtil.showMidleToast("数据加载失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no bus event reaches the activity after it is
        // destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected ShopDetailContract.IShopDetailView getIView() {
        return this;
    }

    /**
     * 初始化滚动删除列表
     */
    private void initSwipeRecyclerView() {

        // A long-press drag reorders rows; when the drag ends, mOnItemStateChangedListener sends
        // the new order to the server.
        mSwipeRecyclerView.setLongPressDragEnabled(true);   // 开启长按拖拽。

        // 菜单创建器，在Item要创建菜单的时候调用。
        mSwipeRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(ShopDetailActivity.this);
                StateListDrawable stateListDrawable = new StateListDrawable();
                //Normal
                ColorDrawable normalColor = new ColorDrawable(0xFFFF2525);
                //Pressed
                ColorDrawable pressedColor = new ColorDrawable(0xFFEE1010);
                // StateListDrawable uses the first state set that matches. The empty set matches
                // every state, so it must be added after the pressed one, or the pressed color
                // would never show.
                stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, pressedColor);
                stateListDrawable.addState(new int[] {}, normalColor);
                deleteItem.setTextColor(getResources().getColor(R.color.common_color_333333));
                deleteItem.setBackground(stateListDrawable);
                deleteItem.setImage(R.mipmap.ic_shop_detail_del);
                deleteItem.setTextSize(14);
                // 60 dp is converted to pixels for both height and width, which keeps the delete
                // button square on any screen density.
                deleteItem.setHeight(DpUtils.dip2px(ShopDetailActivity.this,60f));
                deleteItem.setWidth(DpUtils.dip2px(ShopDetailActivity.this,60f));
                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            }
        });

        // 菜单点击监听。
        mSwipeRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // getPosition() is the index of the menu button, not of the row; only one button
                // is added on the right, so 0 means delete, while position is the row's adapter
                // position.
                if (menuBridge.getPosition() == 0){
                    doDelShopDetail(position);
                }
                // 关闭菜单。
                menuBridge.closeMenu();
            }
        });

        mSwipeRecyclerView.setOnItemMoveListener(mOnItemMoveListener);// 监听拖拽和侧滑删除，更新UI和数据源。

        mSwipeRecyclerView.setOnItemStateChangedListener(mOnItemStateChangedListener);

        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter takes the same list reference that all the callbacks mutate.
        mShopDetailRvAdapter = new ShopDetailRvAdapter(mShopDetailItemList);
        mSwipeRecyclerView.setAdapter(mShopDetailRvAdapter);
    }

    /**
     * 编辑店铺板块
     */
    private void doHouseEdit() {
        ShopManagerCenterDialog.ShopManagerCenterOptions options = new ShopManagerCenterDialog.ShopManagerCenterOptions();
        // The dialog opens with the current name. The cancel button gets a delete label, and its
        // click leads to doConfirm instead of just closing.
        options.originalName = mShopListItem.storeGroupName;
        options.columnType = "COLUMN_TYPE_EDIT_AND_DELETE";
        options.cancelText = "删除栏目";
        ShopManagerCenterDialog shopManagerCenterDialog = new ShopManagerCenterDialog(this, options);

        shopManagerCenterDialog.setShopManagerCenterConfirmClick(new ShopManagerCenterDialog.IShopManagerCenterConfirmClick() {
            // An unchanged name only shows a toast and sends no request; equals is called on
            // curName, so the dialog must pass a non-null name.
            @Override
            public void onConfirmClick(String curName, String columnType, int columnPosition) {
                // 保存
                if (curName.equals(mShopListItem.storeGroupName)) {
                    ToastUtil.showMidleToast("栏目名称没有变化，不需要修改");
                } else {
                    //调用接口编辑
                    doEditShopGroup(curName);
                }
            }
        });
        shopManagerCenterDialog.setShopManagerCenterCancelClick(new ShopManagerCenterDialog.IShopManagerCenterCancelClick() {
            @Override
            public void onCancelClick(String columnType, int columnPosition) {
                // Deleting the group takes two steps: this second dialog must be confirmed before
                // doDelShopGroup runs.
                doConfirm();
            }
        });
        new XPopup.Builder(ShopDetailActivity.this).asCustom(shopManagerCenterDialog).show();
    }

    /**
     * 确认删除逻辑
     */
    private void doConfirm() {
        ShopEditCenterDialog shopEditCenterDialog = new ShopEditCenterDialog(this);
        shopEditCenterDialog.setShopEditCenterConfirmClickListener(new ShopEditCenterDialog.IShopEditCenterConfirmClickListener() {
            @Override
            public void shopEditCenterConfirmClick() {
                doDelShopGroup();
            }
        });

        new XPopup.Builder(this).asCustom(shopEditCenterDialog).show();
    }

    public void loadData() {
        // Showing the loading status before doRefresh makes onLoadShopDetailSuccess take its
        // first-load branch. Without a network, the network view's click calls loadData again as a
        // retry.
        if (NetWorkUtils.isNetAvailable(this)) {
            mPageViewStatusLayout.showLoadingStatusView();
            doRefresh();
        }else {
            mPageViewStatusLayout.showNetworkView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    public void doRefresh(){
        // A refresh always asks for page "1" and leaves mCurrentPageNo unchanged.
        doLoadShopDetailList("1");
    }

    public void doLoadMore(){
        // The counter is raised before the request is built, so the request carries the new page
        // number.
        mCurrentPageNo++;
        doLoadShopDetailList(String.valueOf(mCurrentPageNo));
    }

    public void doLoadShopDetailList(String pageNo) {
        ShopDetailRequest mShopDetailRequest = new ShopDetailRequest();
        // mShopListItem must already hold the item from the intent; its id selects which group's
        // items are loaded.
        mShopDetailRequest.groupId = mShopListItem.id;
        mShopDetailRequest.pageSize = SHOP_DETAIL_LIST_PAGE_SIZE;
        mShopDetailRequest.pageNo = pageNo;
        // Without a presenter no request is sent.
        if (null != mPresenter) {
            mPresenter.loadShopDetail(mShopDetailRequest);
        }
    }

    /**
     * 取消推荐
     * @param position
     */
    private void doDelShopDetail(int position) {
       // position indexes the list directly, which works because the adapter shows this same list
       // in the same order. The row is not removed here; a successful removal reloads the list
       // through doShopDetailOpera.
       ShopDetailItem  mShopDetailItem = mShopDetailItemList.get(position);

       ShopDetailDelRequest  mShopDetailDelRequest =  new ShopDetailDelRequest();
       mShopDetailDelRequest.id = mShopDetailItem.id;

        if (null != mPresenter) {
            // The loading dialog is closed by the success or failure callback, through
            // doShopDetailOpera or doShopDetailOperaFail.
            showLoadDialog();
            mPresenter.doDelShopDetail(mShopDetailDelRequest,this);
        }
    }

    /**
     *  编辑接口
     *
     * @param curName
     */
    private void doEditShopGroup(String curName) {
        // Kept so that onEditShopGroupSuccess can apply the name the server accepted.
        this.mNewName = curName;
        // Group edits and deletes use a new ShopListPresenter with this activity as the callback
        // view, not mPresenter.
        ShopListPresenter  mShopListPresenter = new ShopListPresenter();
        ShopGroupEditRequest  mShopGroupEditRequest = new ShopGroupEditRequest();
        mShopGroupEditRequest.id = mShopListItem.id;
        mShopGroupEditRequest.storeGroupName = curName;
        showLoadDialog();
        mShopListPresenter.editShopGroup(mShopGroupEditRequest,this);
    }

    private void doDelShopGroup() {
        ShopListPresenter  mShopListPresenter = new ShopListPresenter();
        ShopGroupDelRequest  mShopGroupDelRequest = new ShopGroupDelRequest();
        mShopGroupDelRequest.id = mShopListItem.id;
        showLoadDialog();
        mShopListPresenter.delShopGroup(mShopGroupDelRequest,this);
    }

    //拖动和滑动完成后
    private OnItemMoveListener mOnItemMoveListener = new OnItemMoveListener() {
        // Called during a drag; returning true accepts the move.
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // 获取原始位置。
            int fromPosition = srcHolder.getAdapterPosition();
            // 目标位置。
            int toPosition = targetHolder.getAdapterPosition();
            // 更新界面。
            Collections.swap(mShopDetailItemList, fromPosition, toPosition);
            // The list and the adapter are updated together, so adapter positions keep matching
            // list indices for later deletes and for getSortList.
            mShopDetailRvAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder holder)  {
            // A dismissal removes the row locally only; no request is sent to the server from
            // here.
            int adapterPosition = holder.getAdapterPosition();
            mShopDetailItemList.remove(adapterPosition);
            mShopDetailRvAdapter.notifyItemRemoved(adapterPosition);
        }
    };


    //拖动前后
    private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            // The cast assumes that every row uses ShopDetailRvViewHolder.
            ShopDetailRvAdapter.ShopDetailRvViewHolder shopDetailRvViewHolder  = (ShopDetailRvAdapter.ShopDetailRvViewHolder)viewHolder;

            // Pull-to-refresh is turned off while dragging so a vertical drag is not taken as a
            // pull. While dragging, the row is enlarged to 1.2 times its height and tinted gray.
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                if (null != mSmartRefreshLayout) {
                    mSmartRefreshLayout.setEnableRefresh(false);
                }
                viewHolder.itemView.setScaleY(1.2f);
                shopDetailRvViewHolder.mRvItemView.setBackgroundColor(getResources().getColor(R.color.grayDivider));
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                shopDetailRvViewHolder.mRvItemView.setBackgroundColor(getResources().getColor(R.color.white));
                viewHolder.itemView.setScaleY(1f);
                if (null != mSmartRefreshLayout) {
                    mSmartRefreshLayout.setEnableRefresh(true);
                }

                // Each return to idle sends the full current order from getSortList. A successful
                // sort only closes the dialog, because the local list already shows that order.
                if (mPresenter != null) {
                    showLoadDialog();
                    ShopDetailSortRequest request = new ShopDetailSortRequest();
                    request.groupId = mShopListItem.id;
                    request.idList = getSortList();
                    mPresenter.doSortShopDetail(request,ShopDetailActivity.this);
                }
            }
        }
    };


    //操作完成后
    private void doShopDetailOpera() {
        hideLoadDialog();
        // autoRefresh reloads page "1" through the refresh branch, so the list reflects the server
        // after an item is removed.
        mSmartRefreshLayout.autoRefresh();
    }

    private void doShopDetailOperaFail(String msg) {
        hideLoadDialog();
        ToastUtil.showMidleToast(msg);
    }

    @Override
    public void onLoadShopDetailDelSuccess(ShopDetailDelInfo data) {
        doShopDetailOpera();
        // Tells the shop list screen that this group changed, passing the group item.
        RxBus.get().post("rxbus_tagrefresh_shop_list_msg",mShopListItem);
    }

    @Override
    public void onLoadShopDetailDelFail(String code, String msg) {
        doShopDetailOperaFail("取消推荐失败");
    }

    @Override
    public void onLoadShopDetailSortSuccess(ShopDetailSortInfo data) {
        // No reload is needed: the drag has already put the local list in the order that was sent.
        hideLoadDialog();
    }

    @Override
    public void onLoadShopDetailSortFail(String code, String msg) {
        doShopDetailOperaFail("排序失败");
    }

    @Override
    public void onEditShopGroupSuccess(ShopGroupEditInfo data) {
        //操作完成
        hideLoadDialog();
        //强制刷新 命名解决
        if (mAbsTitleBarHelp instanceof HouseShareTitleBar) {
            ((HouseShareTitleBar) mAbsTitleBarHelp).setTitle(mNewName);
            // Updating the cached item makes the next unchanged-name check in doHouseEdit compare
            // against the new name.
            mShopListItem.storeGroupName = mNewName;
        }
        RxBus.get().post("rxbus_tagrefresh_shop_list_msg",mShopListItem);
    }

    @Override
    public void onEditShopGroupFail(String code, String msg) {
        hideLoadDialog();
        ToastUtil.showMidleToast("编辑当前栏目失败，请稍后重试");
    }

    @Override
    public void onDelShopGroupSuccess(ShopGroupDelInfo data) {
        //操作完成
        hideLoadDialog();
        //返回
        finish();
        // finish() does not end this method, so the post still runs and the shop list screen
        // refreshes.
        RxBus.get().post("rxbus_tagrefresh_shop_list_msg",mShopListItem);
    }

    @Override
    public void onDelShopGroupFail(String code, String msg) {
        hideLoadDialog();
        ToastUtil.showMidleToast("删除当前栏目失败，请稍后重试");
    }


    //Rx 刷新
    @Subscribe(tags = { @Tag("rxbus_tagrefresh_shop_detail_list_msg") },thread = EventThread.MAIN_THREAD)
    public void updateList(String info) {
        // The null check skips refreshing when the views are not bound. Showing the content view
        // first means any empty or error view is replaced, and the reload is handled by the
        // refresh branch of onLoadShopDetailSuccess.
        if (mSmartRefreshLayout != null) {
            QLog.e("refresh shop detail list");
            mPageViewStatusLayout.showContentStatusView();
            mSmartRefreshLayout.autoRefresh();
        }
    }


    /**
     * Collects item ids in the current display order. For example, rows with ids "7", "3" and "9"
     * give ["7", "3", "9"], and an empty list gives an empty idList.
     */
    private List<String> getSortList() {
        List<String> sortList = new ArrayList<>();
        int count = mShopDetailItemList.size();
        for (int i = 0; i < count; i++) {
            ShopDetailItem shopDetailItem = mShopDetailItemList.get(i);
            String shopId = shopDetailItem.id;
            sortList.add(shopId);
        }

        return sortList;
    }
}
