/*
 * Shows a paged, pull-to-refresh list of customers that the user can try to claim, with the
 * customer count in the title. Pages come from the presenter through loadCustomer;
 * onLoadCustomerSuccess and onLoadCustomerFail use the page status layout to tell the first load
 * from a refresh or a load-more. A tap sends a rob request for that item and opens a success or
 * failure dialog. However a dialog is closed, handleCustomer runs once to remove the item and
 * lower the count, and the isClickBtn flag stops a button click and the following dismiss from
 * both doing this.
 */
package com.galvibex.effectsoftware.act.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.RobCustomerRvAdapter;
import com.galvibex.effectsoftware.data.contract.RobCustomerContract;
import com.galvibex.effectsoftware.data.presenter.RobCustomerPresenter;
import com.galvibex.effectsoftware.data.request.LoadRobCustomerRequest;
import com.galvibex.effectsoftware.data.request.RobCustomerRequest;
import com.galvibex.effectsoftware.data.response.LoadRobCustomerInfo;
import com.galvibex.effectsoftware.utils.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RobCustomerActivity extends AbsTemplateActivity<RobCustomerContract.IRobCustomerView, RobCustomerPresenter>
        implements RobCustomerContract.IRobCustomerView, RobCustomerRvAdapter.RobClickListener {

    private static final int LOAD_PAGE_SIZE = 15;    //每页加载的数据条数
    /**
     * mCurrentPageNo is the last page the server reported and mTotalPageNo is worked out from its
     * count. Both start at 1, so load-more is refused until the first response arrives.
     */
    private int mCurrentPageNo = 1, mTotalPageNo = 1;
    /**
     * Server total shown in the title; handleCustomer lowers it locally after each claim attempt.
     */
    private int totalCount = 0;
    private CommonTitleBarHelp commonTitleBarHelp;
    /**
     * Passed to the adapter by reference, so it is changed in place and then notifyDataSetChanged
     * is called.
     */
    private List<LoadRobCustomerInfo.LoadRobCustomerItem> mRobCustomerInfoList;
    @BindView(R.id.act_rob_customer_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.act_rob_customer_rv)
    RecyclerView mRecyclerView;
    private RobCustomerRvAdapter mRobCustomerRvAdapter;
    /**
     * Set before the rob request, because the success dialog and handleCustomer both read it
     * later.
     */
    private LoadRobCustomerInfo.LoadRobCustomerItem mCurrentClickRobCustomerItem;//当前点击的客户项

    /**
     * Set by a dialog button and read by that dialog's dismiss listener, which then skips a second
     * handleCustomer call; it is reset to false after every dismiss.
     */
    private boolean isClickBtn = false;  //是否点击了弹窗按钮

    @Override
    protected RobCustomerPresenter createPresenter() {
        return new RobCustomerPresenter();
    }

    @Override
    protected void initData() {
        // When offline, the network view's retry button calls loadData.
        if (NetWorkUtils.isNetAvailable(this)) {
            loadData();
        } else {
            mPageViewStatusLayout.showNetworkView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData();
                }
            });
        }
    }

    private void loadData() {
        // Checked again because of the retry button; if there is still no network nothing happens
        // and the network view stays.
        if (NetWorkUtils.isNetAvailable(this)) {
            // The loading status marks the first load; the response handlers branch on it.
            mPageViewStatusLayout.showLoadingStatusView();
            doRefresh();
        }
    }

    /**
     * The page number and page size are sent as strings.
     */
    private void doLoadCustomer(String pageNo, String pageSize) {
        LoadRobCustomerRequest loadRobCustomerRequest = new LoadRobCustomerRequest();
        loadRobCustomerRequest.pageNo = pageNo;
        loadRobCustomerRequest.pageSize = pageSize;
        mPresenter.loadCustomer(loadRobCustomerRequest);
    }

    private void doRefresh() {
        doLoadCustomer("1", String.valueOf(LOAD_PAGE_SIZE));
    }

    private void doLoadMore() {
        // Asks for the page after the last one the server confirmed, for example page 3 after page
        // 2.
        doLoadCustomer(String.valueOf(mCurrentPageNo + 1), String.valueOf(LOAD_PAGE_SIZE));
    }

    @Override
    protected void initView() {

        // The list and adapter are created here, before any response can be added to them.
        mRobCustomerInfoList = new ArrayList<>();
        mRobCustomerRvAdapter = new RobCustomerRvAdapter(this, mRobCustomerInfoList);
        mRobCustomerRvAdapter.setOnRobClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mRobCustomerRvAdapter);

        // Auto load-more starts onLoadmore when the user scrolls near the end of the list.
        mSmartRefreshLayout.setEnableAutoLoadmore(true);
        mSmartRefreshLayout.setEnableRefresh(true);//启用刷新
        mSmartRefreshLayout.setEnableLoadmore(true);//启用加载
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                doRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // With 40 customers there are 3 pages, so once page 3 has loaded current equals
                // total and no request is sent.
                if (mTotalPageNo <= mCurrentPageNo) {
                    ToastUtil.showMidleToast("没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    doLoadMore();
                }
            }
        });
    }

    @Override
    public void initTitleBar() {
        // Title updates elsewhere check commonTitleBarHelp for null, because it is set only when
        // the helper is this type.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            commonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            commonTitleBarHelp.setTitle("抢客");
            commonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    Intent intent = new Intent();
                    // The back button finishes with result code 2 and an empty intent.
                    setResult(2, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onLoadCustomerSuccess(LoadRobCustomerInfo loadRobCustomerInfo) {
        // pageNo arrives as a string; Integer.valueOf throws NumberFormatException if it is not
        // numeric.
        mCurrentPageNo = Integer.valueOf(loadRobCustomerInfo.pageNo);
        // Page count from the total count, rounded up: 40 gives 3, 0 gives 1, and exactly 15 gives
        // 1.
        mTotalPageNo = loadRobCustomerInfo.count > 0 ? (loadRobCustomerInfo.count + LOAD_PAGE_SIZE - 1) / LOAD_PAGE_SIZE : 1;
        // The raw count is kept for the title and for handleCustomer's decrements.
        totalCount = loadRobCustomerInfo.count;
        // first load still in the loading status
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            // A null or empty first page shows the empty view instead of the list.
            if (loadRobCustomerInfo.list != null && !loadRobCustomerInfo.list.isEmpty()) {
                mPageViewStatusLayout.showContentStatusView();
                mRobCustomerInfoList.addAll(loadRobCustomerInfo.list);
                mRobCustomerRvAdapter.notifyDataSetChanged();
                if (null != commonTitleBarHelp) {
                    commonTitleBarHelp.setTitle("抢客(" + totalCount + ")");
                }
            } else {
                mPageViewStatusLayout.showEmptyStatusView();
            }
        } else {
            // From here on the response belongs to a pull-to-refresh or a load-more, which the two
            // spinner states tell apart.
            mPageViewStatusLayout.showContentStatusView();
            // On refresh the title is rebuilt from the new count and the list is replaced by the
            // returned items.
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
                if (null != commonTitleBarHelp) {
                    commonTitleBarHelp.setTitle(totalCount == 0 ? "抢客" : "抢客(" + totalCount + ")");
                }
                if (loadRobCustomerInfo.list != null && !loadRobCustomerInfo.list.isEmpty()) {
                    mRobCustomerInfoList.clear();
                    mRobCustomerInfoList.addAll(loadRobCustomerInfo.list);
                }
            }
            // Load-more adds the page to the end; an empty page only shows the no-more-data toast.
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
                if (loadRobCustomerInfo.list != null && !loadRobCustomerInfo.list.isEmpty()) {
                    mRobCustomerInfoList.addAll(loadRobCustomerInfo.list);
                } else {
                    ToastUtil.showMidleToast("没有更多数据了");
                }
            }
            // One notify covers both the refresh and the load-more changes.
            mRobCustomerRvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadCustomerFail(String msg) {
        // A first-load failure shows the error view; later failures only stop whichever spinner is
        // running and show a toast.
        if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageViewStatusLayout.showErrorStatusView(msg);
            ToastUtil.showMidleToast(msg);
        } else {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
            ToastUtil.showMidleToast(msg);
        }
    }

    @Override
    public void onRobCustomerSuccess() {
        // Closes the loading dialog opened in onClick before the result dialog appears.
        hideLoadDialog();
        showSuccessfulDialog(mCurrentClickRobCustomerItem);
    }

    @Override
    public void onRobCustomerFail(String msg) {
        hideLoadDialog();
        showRobFailDialog("来晚一步，该客户已被抢走", "返回抢客");
    }

    @Override
    public void onClick(LoadRobCustomerInfo.LoadRobCustomerItem loadRobCustomerItem) {
        // Remembers the tapped item, then sends a rob request with its id; the answer comes back
        // through onRobCustomerSuccess or onRobCustomerFail.
        if (NetWorkUtils.isNetAvailable(this)) {
            mCurrentClickRobCustomerItem = loadRobCustomerItem;
            showLoadDialog();
            RobCustomerRequest robCustomerRequest = new RobCustomerRequest();
            robCustomerRequest.custid = mCurrentClickRobCustomerItem.id;
            mPresenter.doRobCustomer(robCustomerRequest);
        } else {
            // The offline dialog also calls handleCustomer when it closes, so the list changes
            // here as well.
            showRobFailDialog("网络不给力，请稍后再试", "确定");
        }
    }

    private void showSuccessfulDialog(final LoadRobCustomerInfo.LoadRobCustomerItem loadRobCustomerItem) {
        // Builds two labelled lines, interested projects and customer number, with each value in
        // grey, for Html.fromHtml to render.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<html><body>");
        stringBuilder.append("意向楼盘：");
        stringBuilder.append("<font color=\"#999999\" >");
        // An empty projects value is shown as 未登记.
        if (!TextUtils.isEmpty(loadRobCustomerItem.intentProjects)) {
            stringBuilder.append(loadRobCustomerItem.intentProjects);
        } else {
            stringBuilder.append("未登记");
        }
        stringBuilder.append("</font>");
        stringBuilder.append("<br>");
        stringBuilder.append("客户号码：");
        stringBuilder.append("<font color=\"#999999\" >");
        stringBuilder.append(loadRobCustomerItem.clientNumber);
        stringBuilder.append("</font>");
        stringBuilder.append("</body></html>");
        TextView contentTv = new TextView(this);
        contentTv.setText(Html.fromHtml(stringBuilder.toString()));
        contentTv.setTextSize(15);
        contentTv.setTextColor(getResources().getColor(R.color.common_color_999999));
        contentTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentTv.setLineSpacing(0f, 1.4f);
        contentTv.setGravity(Gravity.CENTER_HORIZONTAL);

        // The first button claims the customer and opens its detail page; the second only closes
        // the dialog to keep claiming.
        Dialog dialog = DialogUtils.showContentDialog(this, contentTv,
                "抢客成功", "马上跟进", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isClickBtn = true;  //点击了马上跟进or继续抢客
                        //点击弹窗按钮后，将客户从列表中移除，客户总数同步-1
                        handleCustomer();
                        // If the number or id is empty the handler returns before dismiss, so the
                        // dialog stays open after the toast.
                        if (TextUtils.isEmpty(loadRobCustomerItem.clientNumber)) {
                            ToastUtil.showMidleToast("客户号码为空");
                            return;
                        }
                        if (TextUtils.isEmpty(loadRobCustomerItem.id)) {
                            ToastUtil.showMidleToast("客户id为空");
                            return;
                        }
                        CustomerDetailActivity.startActivity(RobCustomerActivity.this, loadRobCustomerItem.id);
                        dialog.dismiss();
                    }
                }, "继续抢客", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isClickBtn = true;   //点击了马上跟进or继续抢客
                        handleCustomer();
                        dialog.dismiss();
                    }
                });
        // Sets the dialog width to 300dp, converted to pixels.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = SizeUtils.dp2px(this, 300);
        dialog.getWindow().setAttributes(p);
        // Touching outside closes the dialog without a button, which goes through the dismiss
        // listener's handleCustomer path.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 未点击按钮而关闭弹窗时，同样将客户从列表中移除
                if (!isClickBtn) {
                    handleCustomer();
                }
                // Reset so the next dialog starts with no button recorded.
                isClickBtn = false;
            }
        });
    }

    /**
     * Removes mCurrentClickRobCustomerItem and, if it was in the list, lowers totalCount, never below 0. At 0 the title
     * drops the count, e.g. 1 becomes 抢客.
     */
    private void handleCustomer() {
        //将客户从列表中移除，客户总数同步-1
        if (mRobCustomerInfoList.remove(mCurrentClickRobCustomerItem) && totalCount > 0) {
            totalCount -= 1;
        }
        // Notified even when remove found nothing, so the list redraws anyway.
        mRobCustomerRvAdapter.notifyDataSetChanged();

        if (null != commonTitleBarHelp) {
            commonTitleBarHelp.setTitle(totalCount == 0 ? "抢客" : "抢客(" + totalCount + ")");
        }
    }

    private void showRobFailDialog(String msg, String btnContent) {
        // Button and dismiss handling uses the same isClickBtn scheme as the success dialog.
        DialogUtils.showCanOutSideAlertDialog(this, "抢客失败", msg, null, null, btnContent, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isClickBtn = true;  //点击了弹窗按钮
                handleCustomer();
                dialog.dismiss();
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 未点击按钮而关闭弹窗时，同样将客户从列表中移除
                if (!isClickBtn) {
                    handleCustomer();
                }
                isClickBtn = false;
            }
        });
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_rob_customer;
    }

    @Override
    protected RobCustomerContract.IRobCustomerView getIView() {
        // The activity itself is the view the presenter reports back to.
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
