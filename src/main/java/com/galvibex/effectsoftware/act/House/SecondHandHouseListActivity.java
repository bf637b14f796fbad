/*
 * Shows the user's own second-hand house listings as a paged list with pull-to-refresh, load-more,
 * two filter popups and a sort toggle. Each row also has swipe actions to put a listing on or off
 * the shelf, or to delete it. The presenter holds the row list, page number, filter positions and
 * sort flag, and this activity only sends requests through it. Presenter callbacks rebuild the
 * rows, the empty view and the refresh state. EventBus events trigger reloads. Pause/resume flags
 * and onActivityResult together detect a returned phone call and open the follow-customer screen.
 */
package com.galvibex.effectsoftware.act.House;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.FollowCustomerActivity;
import com.galvibex.effectsoftware.act.helper.share.SecondHouseShareHelp;
import com.galvibex.effectsoftware.adapter.recycler.SimpleSecondHouseAdapter;
import com.galvibex.effectsoftware.data.contract.secondhouse.SecondHouseListContract;
import com.galvibex.effectsoftware.data.db.SecondHouseSearch;
import com.galvibex.effectsoftware.data.entity.customer.FollowCustomerDetailInfo;
import com.galvibex.effectsoftware.data.entity.customer.SimpleCustomerResponse;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.data.event.NetworkChangeEvent;
import com.galvibex.effectsoftware.data.event.RefreshSecondHouseList;
import com.galvibex.effectsoftware.data.presenter.secondhouse.SecondHouseListPresenter;
import com.galvibex.effectsoftware.utils.CommonUtils;
import com.galvibex.effectsoftware.utils.DialogUtils;
import com.galvibex.effectsoftware.utils.DpUtils;
import com.galvibex.effectsoftware.utils.PhoneCallUtils;
import com.galvibex.effectsoftware.widget.CustomSortPopWindow;
import com.galvibex.effectsoftware.widget.OnItemClickListener;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的房源列表
 */
public class SecondHandHouseListActivity extends AbsTemplateActivity<SecondHouseListContract.IHouseListView, SecondHouseListPresenter>
        implements SecondHouseListContract.IHouseListView, SimpleSecondHouseAdapter.IShareClickListener {

    /**
     * Request code for the direct call; onActivityResult matches it, and a RESULT_CANCELED result
     * sets isHasDial.
     */
    public static final int CODE_REQUEST_PHONE_CALL = 1001;
    /**
     * Permission request code; when every permission is granted, onRequestPermissionsResult places
     * the call to mPhoneNumber.
     */
    public static final int REQUEST_PHONE_CALL_CODE = 99;

    @BindView(R.id.layout_common_title_tv_right)
    TextView mTitleConfirmTv;
    @BindView(R.id.layout_page_status_empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.custom_level_fl)
    FrameLayout mCustomLevelFl;
    @BindView(R.id.custom_level_tv)
    TextView mCustomerLevelTv;
    @BindView(R.id.custom_state_tv)
    TextView mCustomerStateTv;
    @BindView(R.id.custom_mark_tv)
    TextView mCustomerMarkTv;
    @BindView(R.id.custom_sort_ll)
    LinearLayout mCustomSortLl;
    @BindView(R.id.second_hand_empty_ll)
    View emptyViewContainer;
    @BindView(R.id.smart_rf)
    SmartRefreshLayout mSmartRf;
    @BindView(R.id.customer_sort_network_ll)
    View mNetworkLl;

    private TelephonyManager mTelephonyManater;
    @BindView(R.id.refresh_rv)
    SwipeRecyclerView mRefreshRv;
    /**
     * Created on first use in showSortDialog and shared by both filter columns; its listeners are
     * replaced each time it opens.
     */
    private CustomSortPopWindow mPopWindow;
    /**
     * Built in initData around the shared loading dialog; onClickShare checks it for null.
     */
    private SecondHouseShareHelp mHouseShareHelp;

    /**
     * Built over the list returned by mPresenter.getList(); the success callback changes that list
     * through the presenter and then calls notifyDataSetChanged.
     */
    private SimpleSecondHouseAdapter mSimpleHouseAdapter;

    /**
     * 当前是否可以弹出Toast
     */
    private boolean isShowToast = true;
    /**
     * 拨号返回后为true，回到页面时跳转跟进客户
     */
    private boolean isHasDial = false;
    /**
     * 通话是否已结束
     */
    private boolean isCallEnd = false;
    /**
     * 页面暂停时为true，恢复时为false
     */
    private boolean isCanCallPhone = false;
    private String mPhoneNumber;

    /**
     * Customer whose name, number and id jumpToFollowCustomer copies.
     */
    private SimpleCustomerResponse.List mClickCustomer;

    /**
     * 打开我的房源列表
     *
     * @param context
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SecondHandHouseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected SecondHouseListPresenter createPresenter() {
        return new SecondHouseListPresenter();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so no refresh or network event reaches a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 拨打电话弹出的窗口,需要重写pause和resume方法,
     * 才能动态监听是否拨打电话成功
     */
    @Override
    public void onPause() {
        super.onPause();
        isShowToast = false;
        isCanCallPhone = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowToast = true;
        isCanCallPhone = false;
        // Hides the soft keyboard for the refresh layout's window. The hide is posted with a 300
        // ms delay on a view, so it runs on the main thread after onResume returns.
        mCustomLevelFl.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSmartRf.getWindowToken(), 0);
            }
        }, 300);

        // The flag is set in onActivityResult, which Android delivers before onResume; clearing it
        // here opens the follow screen only once per call.
        if (isHasDial) {
            jumpToFollowCustomer();
            isHasDial = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before loadData so that refresh-list and network events are handled from the
        // first load until onDestroy.
        EventBus.getDefault().register(this);

        mSimpleHouseAdapter = new SimpleSecondHouseAdapter(this, mPresenter.getList(), true);
        // Share taps on a row come back to onClickShare.
        mSimpleHouseAdapter.setShareClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRefreshRv.setLayoutManager(linearLayoutManager);
        mRefreshRv.setAdapter(mSimpleHouseAdapter);

        // Pull-to-refresh passes true, which resets the page number, and the success callback then
        // clears the list; load-more passes false, which moves on one page.
        mSmartRf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestHouseList(true);
            }
        });

        mSmartRf.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestHouseList(false);
            }
        });


        // Opens the detail screen using the tapped row's id.
        mSimpleHouseAdapter.setItemClickListener(new SimpleSecondHouseAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(SimpleSecondHouseAdapter.HouseListViewHolder holder, int position, SecondHouseListBean.SimpleSecondHouseBean bean) {
                SecondHouseDetailActivity.startActivity(SecondHandHouseListActivity.this, bean.id);
            }
        });

        // Runs after the listeners are set, because loadData's autoRefresh fires the refresh
        // listener registered above.
        loadData();
    }

    /**
     * With a network connection it scrolls to the top, hides the empty view and starts an auto
     * refresh, which leads to requestHouseList(true). Without one it shows the base class's
     * network error state.
     */
    private void loadData() {
        if (NetWorkUtils.isNetAvailable(this)) {
            mRefreshRv.smoothScrollToPosition(0);
            emptyViewContainer.setVisibility(View.INVISIBLE);
            mSmartRf.autoRefresh();
        } else {
            showNetworkError();
        }
    }

    /**
     * Toggles the network banner. The full-page error appears only when no rows are loaded, so
     * rows already shown stay visible while offline.
     */
    public void showNetworkErrorTips(boolean isShow) {
        mNetworkLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow && mPresenter.getList().isEmpty()) {
            showNetworkError();
        }
    }

    @Override
    protected void initData() {
        // Creates a loading dialog only if the base class has not set one, so the share helper
        // below always gets a non-null dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mHouseShareHelp = new SecondHouseShareHelp(SecondHandHouseListActivity.this, mLoadingDialog);
    }

    @Override
    protected void initView() {
        mSmartRf.setEnableRefresh(true);
        mSmartRf.setEnableLoadmore(true);
        // Builds each row's right menu from that row's status. Status "3" gets only delete, at
        // index 0. Status "1" gets a take-down item and status "2" a put-on item, each followed by
        // delete at index 1.
        mRefreshRv.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

                // The position indexes the presenter's list, so it must match the adapter's rows.
                String status = mPresenter.getList().get(position).status;
                if (!"3".equals(status)) {
                    //上架，下架
                    SwipeMenuItem statusMenu = new SwipeMenuItem(SecondHandHouseListActivity.this);
                    if ("1".equals(status)) {
                        statusMenu.setText("下架");
                        statusMenu.setTextColor(getResources().getColor(R.color.white));
                        statusMenu.setBackgroundColor(getResources().getColor(R.color.common_color_FF6F21));
                    } else if ("2".equals(status)) {
                        statusMenu.setText("上架");
                        statusMenu.setTextColor(getResources().getColor(R.color.common_color_333333));
                        statusMenu.setBackgroundColor(getResources().getColor(R.color.common_color_F6F6F6));
                    }
                    statusMenu.setTextSize(14);
                    statusMenu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    // Both menu items fill the row height and are 60 dp wide, converted to pixels
                    // for this screen.
                    statusMenu.setWidth(DpUtils.dip2px(SecondHandHouseListActivity.this, 60));
                    rightMenu.addMenuItem(statusMenu);
                }

                // 添加一个删除侧滑菜单
                SwipeMenuItem deleteItem = new SwipeMenuItem(SecondHandHouseListActivity.this);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setBackgroundColor(getResources().getColor(R.color.color_FF1A2F));
                deleteItem.setTextSize(14);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setWidth(DpUtils.dip2px(SecondHandHouseListActivity.this, 60));
                rightMenu.addMenuItem(deleteItem);
            }
        });

        mRefreshRv.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();

                // Index inside the right menu. A status "3" row has only delete, so index 0 on
                // that row means delete, which is why the "3" branch below calls showDeletePow.
                int menuPosition = menuBridge.getPosition(); // 被点击的菜单项位置

                String houseId = mPresenter.getList().get(position).id;

                String status = mPresenter.getList().get(position).status;
                if (menuPosition == 0) {
                    // Works out the target status. "1" becomes "2", "2" keeps the default "1", and
                    // any other value except "3" is sent unchanged. Example: a row with status "2"
                    // whose item 0 is tapped sends "1", and onUpdateStatusResult("1") then shows
                    // the put-on toast.
                    String statusType = "1";
                    if ("1".equals(status)) {
                        statusType = "2";
                    } else if ("3".equals(status)) {
                        showDeletePow(houseId);
                        return;
                    } else if (!"2".equals(status)) {
                        statusType = status;
                    }
                    //判断网络
                    if (NetWorkUtils.isNetAvailable(SecondHandHouseListActivity.this)) {
                        // The loading dialog stays up until onUpdateStatusResult runs, or until
                        // onFailed runs with action "update_status".
                        showLoadDialog();
                        mPresenter.updateHouseStatus(houseId, statusType);
                    } else {
                        ToastUtil.show(R.string.net_error);
                    }
                } else if (menuPosition == 1) {
                    showDeletePow(houseId);
                }
            }
        });
    }

    /**
     * Asks for confirmation, then sends status "4", which onUpdateStatusResult reports as a
     * deletion. Without a network connection it shows a toast and opens no dialog.
     */
    public void showDeletePow(String houseId) {
        //判断网络
        if (NetWorkUtils.isNetAvailable(this)) {
            Dialog dialog = DialogUtils.showContentDialog(this, null, "确认删除该房源？", "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    showLoadDialog();
                    mPresenter.updateHouseStatus(houseId, "4");
                    dialogInterface.dismiss();
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            // Sets the returned dialog's window to 300 dp wide, and touching outside the dialog
            // does not cancel it.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = SizeUtils.dp2px(this, 300);
            dialog.getWindow().setAttributes(layoutParams);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
        }
    }

    @Override
    protected void initTitleBar() {
        // The title bar is set up only when the helper is a CommonTitleBarHelp. Its right button
        // opens community search with the same channel as the add button in onClick.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp helper = (CommonTitleBarHelp) mAbsTitleBarHelp;
            helper.setTitle("我的房源");
            helper.setLeftImageVisibility(View.VISIBLE);
            helper.setRightImageVisibility(View.VISIBLE);
            helper.getRightTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.add_customer, 0);
            helper.setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View view) {
                    CommunitySearchActivity.startActivity(SecondHandHouseListActivity.this, "channel_from_add");
                }
            });

            helper.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * 根据id获取列对应的数据源
     *
     * @param id
     * @return
     */
    private List<String> getDataBy(int id) {
        // Only the two filter column ids are valid, and any other id throws, so showSortDialog
        // must only receive those ids.
        switch (id) {
            case R.id.custom_level_fl:
                return mPresenter.getTypeCodesText();
            case R.id.custom_state_fl:
                return mPresenter.getStatusCodesText();
            default:
                throw new IllegalArgumentException("id is illegal");
        }
    }

    /**
     * 根据id显示对应的列表
     *
     * @param id 筛选栏的id
     */
    private void showSortDialog(final int id) {
        if (mPopWindow == null) {
            mPopWindow = new CustomSortPopWindow(getAppCompatActivity());
        }
        // Listeners are set again on every open, so the captured id matches the column that opened
        // the popup. Dismissing it calls updateSelectedView(0), which falls to the default branch
        // and clears both column highlights.
        mPopWindow.setDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateSelectedView(0);
            }
        });
        mPopWindow.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String value) {
                // Stores the chosen position in the presenter and shows the chosen label. The auto
                // refresh then requests page one using the presenter's current codes.
                if (id == R.id.custom_level_fl) {
                    mPresenter.setTypeCheckedPosition(position);
                    mCustomerLevelTv.setText(value);
                } else if (id == R.id.custom_state_fl) {
                    mPresenter.setStatusCheckedPosition(position);
                    mCustomerStateTv.setText(value);
                }
                mSmartRf.autoRefresh();
            }
        });
        // Shown anchored to the filter bar. The options and the checked position are filled in
        // after it is shown.
        mPopWindow.showView(mCustomSortLl, 0, 0);
        mPopWindow.setData(getDataBy(id));
        if (id == R.id.custom_level_fl) {
            mPopWindow.setCheckedPosition(mPresenter.getTypeCheckedPosition());
        } else if (id == R.id.custom_state_fl) {
            mPopWindow.setCheckedPosition(mPresenter.getStatusCheckedPosition());
        }
        updateSelectedView(id);
    }

    /**
     * Highlights the column whose popup is open. Every branch sets the sort label's selected state
     * from the presenter's sort flag.
     */
    private void updateSelectedView(int id) {
        switch (id) {
            case R.id.custom_level_fl:
                mCustomerLevelTv.setSelected(true);
                mCustomerStateTv.setSelected(false);
                mCustomerMarkTv.setSelected(mPresenter.isSortByCreateTime());
                break;
            case R.id.custom_mark_fl:
                mCustomerLevelTv.setSelected(false);
                mCustomerStateTv.setSelected(false);
                mCustomerMarkTv.setSelected(mPresenter.isSortByCreateTime());
                break;
            case R.id.custom_state_fl:
                mCustomerLevelTv.setSelected(false);
                mCustomerStateTv.setSelected(true);
                mCustomerMarkTv.setSelected(mPresenter.isSortByCreateTime());
                break;
            default:
                mCustomerLevelTv.setSelected(false);
                mCustomerStateTv.setSelected(false);
                mCustomerMarkTv.setSelected(mPresenter.isSortByCreateTime());
                break;
        }
    }

    /**
     * The level and state columns toggle their popup, so a second tap closes it. The mark column
     * flips the sort flag, closes any open popup, updates the highlights and reloads.
     */
    @OnClick({R.id.add_new_second_house, R.id.custom_level_fl, R.id.custom_state_fl, R.id.custom_mark_fl,
            R.id.custom_top_search_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_new_second_house:
                CommunitySearchActivity.startActivity(SecondHandHouseListActivity.this, "channel_from_add");
                break;
            case R.id.custom_level_fl:
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.hideView();
                } else {
                    showSortDialog(view.getId());
                }
                break;
            case R.id.custom_mark_fl:
                mPresenter.setSortByCreateTime(!mPresenter.isSortByCreateTime());
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.hideView();
                }
                updateSelectedView(view.getId());
                mSmartRf.autoRefresh();
                break;
            case R.id.custom_top_search_ll:
                SecondHouseSearchActivity.startActivity(this);
                break;
            case R.id.custom_state_fl:
                if (mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.hideView();
                } else {
                    showSortDialog(view.getId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Other screens post RefreshSecondHouseList; it is handled on the main thread because it
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSecondHouseList refreshList) {
        mSmartRf.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkChangeEvent event) {
        // On reconnect the list is reloaded from the top; on disconnect the banner is shown.
        if (event.mIsConnected) {
            loadData();
        } else {
            showNetworkErrorTips(true);
        }
    }

    @Override
    public void onStartLoading(String id) {
        //开始加载时隐藏空布局
        if (emptyViewContainer.getVisibility() == View.VISIBLE) {
            emptyViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * With no rows, the error message goes into the empty view; otherwise it is shown as a toast.
     * An empty message falls back to the common load-error string.
     */
    @Override
    public void onFailed(String id, String errorMsg, String action) {
        showContentStatus();
        //判断数据源是否为空
        if (mPresenter.getList().isEmpty()) {
            emptyViewContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                mEmptyTv.setText(errorMsg);
            } else {
                mEmptyTv.setText(getResources().getString(R.string.common_load_error));
            }
        } else {
            emptyViewContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showMidleToast(errorMsg);
            } else {
                ToastUtil.showMidleToast(getResources().getString(R.string.common_load_error));
            }
        }
        // When a load-more fails, the page number is stepped back so the next load-more asks for
        // the same page. This is checked before finishLoadmore below.
        if (mSmartRf.isLoading()) {
            mPresenter.decreasePageNo();
        }
        if (mSmartRf.isRefreshing()) {
            mSmartRf.finishRefresh(50);
        } else {
            mSmartRf.finishLoadmore(50);
        }

        // Status updates report failures with this action, and their loading dialog is closed
        // here.
        if ("update_status".equals(action)) {
            hideLoadDialog();
        }
    }

    @Override
    public void onComplete(String action) {

    }

    @Override
    public void onLoadHouseListSuccessful(boolean isRefresh, SecondHouseListBean houseList) {
        try {
            showContentStatus();

            // Replaces the list on a refresh, otherwise appends to it. Example: 10 rows loaded,
            // then a load-more returns an empty list, so the list keeps 10 rows and the "no more
            // data" toast is shown. A refresh that returns nothing leaves the list empty and shows
            // "暂无数据".
            if (mSmartRf.isRefreshing() || isRefresh) {
                mPresenter.clearList();
            }
            if (houseList != null) {
                mPresenter.addList(houseList.list);
            }
            if (mSmartRf.isRefreshing()) {
                mSmartRf.finishRefresh(50);
            } else {
                mSmartRf.finishLoadmore(50);
            }
            //判断是否获取到数据
            if ((houseList == null || houseList.list == null || houseList.list.isEmpty()) && !mPresenter.getList().isEmpty()) {
                ToastUtil.showMidleToast(getResources().getString(R.string.no_more_data));
            }

            if (mPresenter.getList().size() <= 0) {
                mEmptyTv.setText("暂无数据");
                emptyViewContainer.setVisibility(View.VISIBLE);
            } else {
                emptyViewContainer.setVisibility(View.GONE);
            }

            mSimpleHouseAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showNetworkErrorTips(false);
    }

    @Override
    public void onLoadHouseListFailure(String message) {
        // Only hides the network banner; the refresh layout is not finished here.
        showNetworkErrorTips(false);
    }

    /**
     * Sort type 2 means by creation time and 1 otherwise. A refresh resets the page number and a
     * load-more increments it before getPageNo is read. A null type code is sent as an empty
     * string, and the first query argument is always empty.
     */
    private void requestHouseList(boolean isRefresh) {
        //按创建时间排序为2，否则为1
        int sortType = mPresenter.isSortByCreateTime() ? 2 : 1;
        if (isRefresh) {
            mPresenter.resetPageNo();
        } else {
            mPresenter.increasePageNo();
        }

        //一级选中类型
        String typeCodes = mPresenter.getCurTypeCodes() == null ? "" : mPresenter.getCurTypeCodes();
        //二级选中状态
        int statusCodes = mPresenter.getCurStatusCodes();

        mPresenter.getHouseList(isRefresh, "", statusCodes, typeCodes, sortType, mPresenter.getPageNo());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When all permissions are granted, the call is started for a result under
        // CODE_REQUEST_PHONE_CALL; otherwise a failure toast is shown.
        if (requestCode == REQUEST_PHONE_CALL_CODE) {
            if (CommonUtils.isAllPermissionGranted(grantResults)) {
                PhoneCallUtils.callPhoneDirectlyForResult(SecondHandHouseListActivity.this, mPhoneNumber, CODE_REQUEST_PHONE_CALL);
            } else {
                ToastUtil.showMidleToast("授权电话权限失败!");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_CANCELED return from the call request marks a finished dial for onResume
        // to act on.
        if (requestCode == CODE_REQUEST_PHONE_CALL && resultCode == RESULT_CANCELED) {
            isHasDial = true;
        }
    }

    /**
     * Fills a follow record marked as coming from a call with the clicked customer's name, number
     * and id, and opens the follow-customer screen.
     */
    private void jumpToFollowCustomer() {
        FollowCustomerDetailInfo information = new FollowCustomerDetailInfo();
        information.customerName = mClickCustomer.getClientName();
        information.fromType = "VALUE_FROM_TYPE_CALL";
        information.phoneNumber = mClickCustomer.getClientNumber();
        information.customerId = mClickCustomer.getCustid();
        FollowCustomerActivity.startActivity(getContext(), information);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_second_hand_house_list;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void onSaveHouseHotWordSuccessful(boolean isSuccess) {

    }

    @Override
    public void onLoadHouseHotWordSuccessful(List<SecondHouseSearch> list) {

    }

    @Override
    public void onClearHotWord() {

    }

    /**
     * Shows a toast for status "1", "2" or "4", closes the loading dialog, and reloads so that row
     * statuses and swipe menus match the server.
     */
    @Override
    public void onUpdateStatusResult(String status, String houseId) {
        if ("1".equals(status)) {
            ToastUtil.show("上架成功");
        } else if ("2".equals(status)) {
            ToastUtil.show("下架成功");
        } else if ("4".equals(status)) {
            ToastUtil.show("删除成功");
        }
        hideLoadDialog();
        mSmartRf.autoRefresh();
    }

    @Override
    public void onClickShare(int position, SecondHouseListBean.SimpleSecondHouseBean houseBean) {
        // The helper is created in initData; while it is null, share taps do nothing.
        if (mHouseShareHelp != null) {
            mHouseShareHelp.showSharePanel(houseBean);
        }
    }
}
