/*
 * Shows one tab of follow-up plans, picked by an int in the fragment arguments, and reloads it
 * from the presenter whenever a refresh runs. initData wires the status layout, adapter and
 * refresh layout, then calls lazyLoad, whose autoRefresh reaches doRefresh; the presenter answers
 * through onFollowUpListSuccess or onFollowUpListFail, which rewrite the list the adapter was
 * built with. A call tap asks for CALL_PHONE, dials for a result, and a cancelled result makes the
 * next onResume or lazyLoad open the follow-up screen for that customer. EventBus network events
 * are received while the view exists, RxBus plan updates from initData until onDestroy.
 */
package com.galvibex.effectsoftware.fragment.followup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.rxbus.annotation.Tag;
import cn.melvetix.rxbus.thread.EventThread;
import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.pagestatus.DefaultPageViewStatus;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.act.customer.FollowCustomerActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.FollowUpRvAdapter;
import com.galvibex.effectsoftware.data.contract.FollowUpListContract;
import com.galvibex.effectsoftware.data.entity.FollowUpPlanItem;
import com.galvibex.effectsoftware.data.entity.customer.FollowCustomerDetailInfo;
import com.galvibex.effectsoftware.data.event.NetworkChangeEvent;
import com.galvibex.effectsoftware.data.presenter.FollowUpListPresenter;
import com.galvibex.effectsoftware.data.request.FollowUpListRequest;
import com.galvibex.effectsoftware.data.response.FollowUpListInfo;
import com.galvibex.effectsoftware.utils.CommonUtils;
import com.galvibex.effectsoftware.utils.PhoneCallUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @decs: 跟进计划列表
 */
public class FollowUpPlanFragment extends AbsTemplateTitleBarFragment<FollowUpListContract.IFollowUpListView, FollowUpListPresenter> implements FollowUpListContract.IFollowUpListView, FollowUpRvAdapter.FollowUpTelephoneListener, FollowUpRvAdapter.FollowUpItemClickListener {

    /**
     * Argument key read in initData; its int is passed to the adapter and sent as the request's
     * selectTab.
     */
    public static final String KEY_TYPE_FOLLOW_UP_PLAN = "KEY_TYPE_FOLLOW_UP_PLAN";

    public static final int TYPE_FOLLOW_UP_PLAN_OVERTIME = 0;  // 超时
    public static final int TYPE_FOLLOW_UP_PLAN_TODAY = 1;
    public static final int TYPE_FOLLOW_UP_PLAN_TOMORROW = 2;

    public static final int REQUEST_CODE = 1001;
    public static final int RESULT_CODE = 1002;
    /**
     * Same value as REQUEST_CODE (1001), so onActivityResult recognises the dial started by
     * PhoneCallUtils.
     */
    public static final int CODE_REQUEST_PHONE_CALL = REQUEST_CODE;
    /**
     * Filled by FollowUpPlanFragment_ViewBinding; every other view here is looked up inside this
     * layout in initData.
     */
    @BindView(R.id.layout_fragment_follow_up_page_view)
    PageViewStatusLayout mChildPageViewStatusLayout;
    /**
     * Strip shown when the network drops while items are still on screen.
     */
    View mNetworkLl;

    private RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    private int mFollowUpPlanType;
    /**
     * The adapter is built with this very instance, so the code changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<FollowUpPlanItem> mFollowUpPlanItemList;
    private FollowUpRvAdapter mFollowUpRvAdapter;

    /**
     * Set on each call tap; read after the permission is granted and by jumpToFollowCustomer.
     */
    private FollowUpPlanItem mClickCallFollowUpPlanItem;  // 电话的对象
    /**
     * Set on a row tap; onUpdatePlan removes it from the list when a plan update arrives.
     */
    private FollowUpPlanItem mClickFollowUpPlanItem;  // 跟进的对象

    /**
     * Keeps RxBus registration to once if initData runs again; onDestroy unregisters only when
     * this is set.
     */
    private boolean isRegisterRxbus = false;
    /**
     * Set when the dialer returns RESULT_CANCELED; whichever of onResume or lazyLoad sees it first
     * opens the follow-up screen and clears it, so the screen opens once.
     */
    private boolean isDail = false;

    @Override
    protected FollowUpListPresenter createPresenter() {
        return new FollowUpListPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered per view and removed in onDestroyView, so onNetworkChange only runs while the
        // views it touches exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!isRegisterRxbus){
            RxBus.get().register(this);
            isRegisterRxbus = true;
        }

        // The content layout must be set on the status layout before the findViewById calls below
        // can find the refresh layout, strip and RecyclerView.
        DefaultPageViewStatus defaultPageViewStatus = new DefaultPageViewStatus(getContext(), R.layout.layout_fragment_follow_up_content);
        mChildPageViewStatusLayout.setViewStatus(defaultPageViewStatus);
        mSmartRefreshLayout = mChildPageViewStatusLayout.findViewById(R.id.layout_fragment_follow_up_refresh_layout);
        mNetworkLl = mChildPageViewStatusLayout.findViewById(R.id.customer_sort_network_ll);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the type stays at the field default 0, the same value as
            // TYPE_FOLLOW_UP_PLAN_OVERTIME.
            mFollowUpPlanType = args.getInt(KEY_TYPE_FOLLOW_UP_PLAN);
        }

        mFollowUpPlanItemList = new ArrayList();
        mFollowUpRvAdapter = new FollowUpRvAdapter(getContext(), mFollowUpPlanItemList, mFollowUpPlanType);
        mFollowUpRvAdapter.setFollowUpTelephoneListener(this);
        mFollowUpRvAdapter.setFollowUpItemClickListener(this);

        mRecyclerView = mChildPageViewStatusLayout.findViewById(R.id.layout_fragment_follow_up_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mFollowUpRvAdapter);

        // Load-more is switched off, so each refresh replaces the whole list; the load-more
        // listener below does nothing.
        mSmartRefreshLayout.setEnableAutoLoadmore(false);
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });

        // First load; it does nothing unless the base class has set isInit and isVisible.
        lazyLoad();
    }

    /**
     * Sends the request when the network is up; otherwise shows the network view, whose click
     * retries this method.
     */
    private void doRefresh(){
        if (NetWorkUtils.isNetAvailable(getActivity())) {
            FollowUpListRequest request = new FollowUpListRequest();
            // The tab goes out as its decimal string, e.g. TYPE_FOLLOW_UP_PLAN_TOMORROW becomes
            // "2".
            request.selectTab = String.valueOf(mFollowUpPlanType);
            mPresenter.loadFollowUpList(request);
        } else {
            mChildPageViewStatusLayout.showNetworkView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRefresh();
                }
            });
        }
    }

    // 网络改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkChangeEvent changeEvent) {
        // When connected the strip is hidden and the list reloads; when disconnected, shown items
        // stay with the strip, and an empty list gets the full network error view instead.
        if (changeEvent.mIsConnected) {
            showNetworkErrorTips(false);
            lazyLoad();
        } else {
            if (!mFollowUpPlanItemList.isEmpty()) {
                showNetworkErrorTips(true);
            } else {
                showNetworkErrorTips(false);
                showNetworkError();
            }

        }
    }

    public void showNetworkErrorTips(boolean show) {
        mNetworkLl.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;  // 如果需要标题栏返回Title的配置
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // lazyLoad can be called before setup or while hidden; then it changes nothing and a
        // pending isDail waits.
        if (isInit && isVisible) {
            if (NetWorkUtils.isNetAvailable(getActivity())) {
                mRecyclerView.smoothScrollToPosition(0);
                mChildPageViewStatusLayout.showContentStatusView();
                // autoRefresh fires the OnRefreshListener set in initData, which runs doRefresh.
                mSmartRefreshLayout.autoRefresh();
            } else {
                mChildPageViewStatusLayout.showNetworkView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lazyLoad();
                    }
                });
            }

            // 拨号返回后跳转到跟进页面
            if (isDail) {
                // The same hand-off as in onResume; clearing the flag afterwards stops the other
                // path from opening the screen again.
                jumpToFollowCustomer();
                isDail = false;
            }
        }
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.layout_fragment_follow_up;
    }

    @Override
    protected FollowUpListContract.IFollowUpListView getIView() {
        return this;
    }

    @Override
    public void onFollowUpListSuccess(FollowUpListInfo info) {
        // Ends the refresh animation after 50 ms; onFollowUpListFail does the same so the header
        // never stays spinning.
        mSmartRefreshLayout.finishRefresh(50);
        // A null response shows the empty view but leaves the current items in the list.
        if(info == null){
            mChildPageViewStatusLayout.showEmptyStatusView();
            return;
        }
        if (info.list != null && !info.list.isEmpty()) {
            mChildPageViewStatusLayout.showContentStatusView();
            // The list is replaced with the server's items. On an empty result the old items are
            // cleared before the empty view is shown.
            mFollowUpPlanItemList.clear();
            mFollowUpPlanItemList.addAll(info.list);
            mFollowUpRvAdapter.notifyDataSetChanged();
        } else {
            mFollowUpPlanItemList.clear();
            mFollowUpRvAdapter.notifyDataSetChanged();
            mChildPageViewStatusLayout.showEmptyStatusView();
        }
    }

    @Override
    public void onFollowUpListFail(String errCode, String errMsg) {
        mSmartRefreshLayout.finishRefresh(50);
        // The error view shows the server message; the list itself is left as it was.
        mChildPageViewStatusLayout.showErrorStatusView(errMsg);
    }


    @Override
    public void onCallClick(int index, FollowUpPlanItem followUpPlanItem) {
        // Null items are ignored; the item is saved before any permission prompt so the grant
        // callback can still dial it.
        if (followUpPlanItem != null) {
            mClickCallFollowUpPlanItem = followUpPlanItem;
            // Without CALL_PHONE, request code 99 asks for it and onRequestPermissionsResult dials
            // afterwards; with it, the number is dialled at once under request code 1001.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 99);
            } else {
                PhoneCallUtils.callPhoneDirectlyForResult(this, followUpPlanItem.clientNumber, CODE_REQUEST_PHONE_CALL);
            }
        }
    }

    @Override
    public void onItemClick(int index, FollowUpPlanItem followUpPlanItem) {
        if (followUpPlanItem != null) {
            mClickFollowUpPlanItem = followUpPlanItem;
            // The saved item lets onUpdatePlan drop this row once the follow-up is done.
            CustomerDetailActivity.startActivity(getContext(), followUpPlanItem.custId);
        }
    }


    // 更新消息(目前只做根据rxbus跟入有关更新)
    @cn.melvetix.rxbus.annotation.Subscribe(tags = {@Tag("RX_BUS_TAG_FOLLOW_UP_PLAN")}, thread = EventThread.MAIN_THREAD)
    public void onUpdatePlan(String data) {
        // Online, the clicked row is removed at once and a refresh then fetches the server list;
        // offline, only a toast is shown and the list is untouched.
        if (NetWorkUtils.isNetAvailable(getActivity())) {
            // 可以直接在当前更新数据
            if (this.mClickFollowUpPlanItem != null) {
                // remove matches by equals and does nothing when the item is no longer in the
                // list.
                mFollowUpPlanItemList.remove(this.mClickFollowUpPlanItem);
                mFollowUpRvAdapter.notifyDataSetChanged();
            }
            mRecyclerView.smoothScrollToPosition(0);
            mChildPageViewStatusLayout.showContentStatusView();
            mSmartRefreshLayout.autoRefresh();
        } else {
            ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void onDestroy() {
        // Clears the clicked-row reference before the base class tears down.
        mClickFollowUpPlanItem = null;
        super.onDestroy();
        // Unregistering is wrapped so a failure here only prints a stack trace and does not break
        // onDestroy.
        try {
            if (isRegisterRxbus){
                RxBus.get().unregister(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the dialer resumes the fragment, so the follow-up screen opens here when
        // the tab is visible or not.
        if (isDail) {
            jumpToFollowCustomer();
            isDail = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_PHONE_CALL) {
            // Only RESULT_CANCELED sets the flag; any other result from the dialer opens nothing.
            if (resultCode == Activity.RESULT_CANCELED) {
                isDail = true;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 99 is the code used by onCallClick; on a grant the saved mClickCallFollowUpPlanItem is
        // dialled.
        if (requestCode == 99) {
            if (CommonUtils.isAllPermissionGranted(grantResults)) {
                //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                //这里进行授权被允许的处理
                PhoneCallUtils.callPhoneDirectlyForResult(this, mClickCallFollowUpPlanItem.clientNumber, CODE_REQUEST_PHONE_CALL);
            } else {
                ToastUtil.showMidleToast("授权电话权限失败!");
            }
        }
    }

    /**
     * Builds the follow-up info from the item saved by onCallClick, which is set before any dial
     * that can set isDail.
     */
    private void jumpToFollowCustomer() {
        FollowCustomerDetailInfo followCustomerDetailInfo = new FollowCustomerDetailInfo();
        followCustomerDetailInfo.customerName = mClickCallFollowUpPlanItem.clientName;
        followCustomerDetailInfo.fromType = "VALUE_FROM_TYPE_CALL";
        followCustomerDetailInfo.phoneNumber = mClickCallFollowUpPlanItem.clientNumber;
        followCustomerDetailInfo.customerId = mClickCallFollowUpPlanItem.custId;
        FollowCustomerActivity.startActivity(getContext(), followCustomerDetailInfo);
    }
}
