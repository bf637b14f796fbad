/*
 * Shows the current customer's report records in a pull-to-refresh list and lets the user move a
 * record to its next step after confirming in a dialog. initData wires the adapter and the refresh
 * and load-more listeners, then starts the first load. loadReportingList sets the presenter's page
 * number and asks it for that page. The presenter answers through onStartLoading,
 * onLoadReportSuccessful or onFailed, which merge the page into the list the presenter holds and
 * close the open gesture. A confirmed step goes through showStepDialog and updateReportStep to the
 * presenter, and onActionSuccessful posts a CustomerInfoUpdate event that this activity,
 * registered from onCreate to onDestroy, answers with an automatic refresh.
 */
package com.galvibex.effectsoftware.act.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.CustomerStateAdapter;
import com.galvibex.effectsoftware.adapter.recycler.CustomerStateLvAdapter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerReportContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReport;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportAction;
import com.galvibex.effectsoftware.data.event.CustomerInfoUpdate;
import com.galvibex.effectsoftware.data.model.CustomerModel;
import com.galvibex.effectsoftware.data.presenter.customer.CustomerReportPresentImpl;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportActionRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportListRequest;
import com.galvibex.effectsoftware.utils.DialogUtils;
import com.galvibex.effectsoftware.utils.TitleBarSetting;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerStateActivity extends AbsTemplateActivity<CustomerReportContract.CustomerReportView,
        CustomerReportPresentImpl> implements CustomerReportContract.CustomerReportView {
    @BindView(R.id.refresh_rv)
    RecyclerView mSimpleRv;
    @BindView(R.id.smart_rf)
    SmartRefreshLayout mSmartRf;
    @BindView(R.id.list_empty_tv)
    TextView mEmptyTv;
    /**
     * Displays a copy of the presenter's list, which owns the rows; setDataList hands the list
     * over after each successful load.
     */
    private CustomerStateAdapter mStateAdapter;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_customer_state;
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            TitleBarSetting.initTitleBarSetting(this, (CommonTitleBarHelp) mAbsTitleBarHelp,
                    getString(R.string.customer_state_title));
        }
    }

    @Override
    protected CustomerReportPresentImpl createPresenter() {
        return new CustomerReportPresentImpl();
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
    protected void initView() {

    }

    // 新建报备按钮的点击事件
    @OnClick(R.id.customer_new_back_bt)
    public void onClick(View v) {
        // Only the new-report button is bound to this handler, so the switch has one case.
        switch (v.getId()) {
            case R.id.customer_new_back_bt: {
                // Opens the building picker with the given title as its heading.
                ReportedBuildingActivity.startActivityForResult(this, "选择报备楼盘"
                        , CustomerDetailActivity.CUSTOMER_REPORT_BUILDING);
            }
            break;
        }
    }

    @Override
    protected void initData() {
        mStateAdapter = new CustomerStateAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSimpleRv.setLayoutManager(layoutManager);
        mSimpleRv.setAdapter(mStateAdapter);
        mSimpleRv.setBackgroundColor(getResources().getColor(R.color.list_main_bg));
        // Maps a row's action string to a confirmation dialog. STEP_ACTIONS entries 1, 2 and 3
        // each pair with one CUSTOMER_REPORT_ACTION value, and any other string does nothing. The
        // row position is passed on so the success callback can update the same row.
        mStateAdapter.setActionClickListener(new CustomerStateLvAdapter.CustomerStateItemClickListener() {
            @Override
            public void onActionClickListener(CustomerReport customerReport, int postion, String customerAction) {
                if (CustomerDetailActivity.STEP_ACTIONS[1].equals(customerAction)) {
                    showStepDialog(postion, CustomerDetailActivity.STEP_ACTIONS[1],
                            "请确认已到访",
                            CustomerDetailActivity.CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_VISIT.reportValue,
                            customerReport.getProjectinfoId());
                } else if (CustomerDetailActivity.STEP_ACTIONS[2].equals(customerAction)) {
                    showStepDialog(postion, CustomerDetailActivity.STEP_ACTIONS[2],
                            "请确认已认筹",
                            CustomerDetailActivity.CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_CONFESS.reportValue,
                            customerReport.getProjectinfoId());
                } else if (CustomerDetailActivity.STEP_ACTIONS[3].equals(customerAction)) {
                    // For the third action the dialog is skipped when the adapter's last report
                    // for this record already has reporting type "4". getLastReport and its
                    // reporting type must not be null here, or this line throws.
                    if (!mStateAdapter.getLastReport(customerReport).getReportingType().equals("4"))
                        showStepDialog(postion, CustomerDetailActivity.STEP_ACTIONS[3],
                                "请确认已成交",
                                CustomerDetailActivity.CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_DEAL.reportValue,
                                customerReport.getProjectinfoId());
                }
            }
        });
        // 查询客户状态
        mSmartRf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadReportingList(true);
            }
        });
        mSmartRf.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadReportingList(false);

            }
        });
        // The first load passes refresh=true so the page number is reset. The layout is not in the
        // refreshing state at that point, so onLoadReportSuccessful ends it through finishLoadmore
        // and does not clear the list, which is still empty.
        loadReportingList(true);
    }

    /**
     * The page number is reset on refresh or bumped on load-more before the request is built. When
     * offline, a toast is shown, the pull is finished and the page number is left unchanged.
     */
    private void loadReportingList(boolean refresh) {
        if (NetWorkUtils.isNetAvailable(this)) {
            if (refresh)
                mPresenter.resetPageNo();
            else
                mPresenter.increasePageNo();
            CustomerReportListRequest request = new CustomerReportListRequest();
            // The customer id comes from the CustomerModel singleton, not from the intent.
            request.setCustid(CustomerModel.getInstance().getCustomerId());
            request.setPageNo(mPresenter.getPageNo());
            mPresenter.getReportList(request);
        } else {
            ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
            if (refresh) {
                mSmartRf.finishRefresh();
            } else {
                mSmartRf.finishLoadmore();
            }
        }

    }

    /**
     * Reacts only to updated events of type CUSTOMER_STATE. autoRefresh runs the refresh listener,
     * which calls loadReportingList(true). onActionSuccessful posts exactly this event, so every
     * successful step reloads the list from page one.
     */
    @Subscribe
    public void onEvent(CustomerInfoUpdate customerInfoUpdate) {
        if (customerInfoUpdate.updated) {
            if (customerInfoUpdate.infoType == CustomerInfoUpdate.CustomerInfoType.CUSTOMER_STATE) {
                mSmartRf.autoRefresh();

            }
        }
    }

    // 显示步骤对话框
    private void showStepDialog(final int pos, String tipTitle, String content, final String reportValue, final String projectId) {
        // Builds the dialog body: centred grey 15sp text with 1.4 line spacing, filling the
        // dialog's width.
        TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setTextSize(15);
        textView.setTextColor(getContext().getResources().getColor(R.color.common_color_999999));
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setLineSpacing(0, 1.4f);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        Dialog dialog = DialogUtils.showContentDialog(getContext(), textView, tipTitle, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm handler checks reportValue against the three known values again.
                // Only those three ever reach updateReportStep, and any other value just dismisses
                // the dialog.
                if (CustomerDetailActivity.CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_VISIT.reportValue.equals(reportValue)) {
                    updateReportStep(pos, CustomerDetailActivity.CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_VISIT.reportValue, projectId);
                } else if (CustomerDetailActivity.CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_CONFESS.reportValue.equals(reportValue)) {
                    updateReportStep(pos, CustomerDetailActivity.CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_CONFESS.reportValue, projectId);
                } else if (CustomerDetailActivity.CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_DEAL.reportValue.equals(reportValue)) {
                    updateReportStep(pos, CustomerDetailActivity.CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_DEAL.reportValue, projectId);
                }
                dialog.dismiss();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog width is fixed at 300dp after DialogUtils has built it. getWindow() must be
        // non-null here.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = SizeUtils.dp2px(getContext(), 300f);
        dialog.getWindow().setAttributes(lp);
    }


    // 更新或新增步骤
    private void updateReportStep(final int pos, final String type, String projectId) {
        CustomerReportActionRequest request = new CustomerReportActionRequest();
        request.setCustid(CustomerModel.getInstance().getCustomerId());
        request.setProjectinfoId(projectId);
        request.setReportingType(type);
        // Every step update is sent with reporting status "1". pos travels through the presenter
        // and comes back in onActionSuccessful.
        request.setReportingStatus("1");
        mPresenter.addOrUpdateReport(pos, request);
    }

    @Override
    public void onStartLoading(String requestTag) {
        // The full-screen loading state is shown only for list requests, and only while the list
        // is still empty. A refresh over existing rows therefore keeps the rows visible, and
        // action requests never show it.
        if ("GET_REPORT_LIST".equals(requestTag)) {
            if (mPresenter.getList().isEmpty())
                showLoadingStatus();
        }
    }

    @Override
    public void onComplete(String requestTag) {

    }

    @Override
    public void onFailed(String requestTag, String message, String data) {
        showContentStatus();
        // A failed load-more rolls the page back so the next attempt asks for the same page. For
        // example, page 2 is bumped to 3, the request fails, and the page returns to 2.
        if (mSmartRf.isLoading()) {
            mPresenter.decreasePageNo();
        }
        // Closes whichever gesture is open; if neither is refreshing, finishLoadmore is called.
        if (mSmartRf.isRefreshing()) {
            mSmartRf.finishRefresh();
        } else {
            mSmartRf.finishLoadmore();
        }
        // On every failure the empty-state text is made visible, showing the server message or the
        // default load-error string.
        mEmptyTv.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(message)) {
            mEmptyTv.setText(R.string.common_load_error);
        } else {
            mEmptyTv.setText(message);
        }
    }

    @Override
    public void onLoadReportSuccessful(List<CustomerReport> customerReports) {
        showContentStatus();
        // A refresh replaces the list instead of appending to it. With 20 rows shown, a refresh
        // that returns 10 leaves 10.
        if (mSmartRf.isRefreshing()) {
            mPresenter.clearList();
        }
        if (customerReports != null && !customerReports.isEmpty()) {
            mPresenter.addList(customerReports);
        } else {
            // An empty page with rows already present only shows a no-more-data toast and leaves
            // the list unchanged.
            if (!mPresenter.getList().isEmpty()) {
              ToastUtil.showMidleToast(getResources().getString(R.string.no_more_data));
            }
        }
        // The gesture is finished after the merge, because the isRefreshing check above must still
        // see the refresh state.
        if (mSmartRf.isRefreshing()) {
            mSmartRf.finishRefresh();
        } else {
            mSmartRf.finishLoadmore();
        }
        // The empty-state text follows the merged list size, not the size of this page.
        if (mPresenter.getList().isEmpty()) {
            mEmptyTv.setVisibility(View.VISIBLE);
            mEmptyTv.setText("暂时没有客户状态");
        } else {
            mEmptyTv.setVisibility(View.GONE);
        }
        mStateAdapter.setDataList(mPresenter.getList());
    }

    @Override
    public void onActionSuccessful(int pos, CustomerReportAction customerReportAction) {
        // The row's step is advanced locally first. The posted event then makes this activity and
        // any other subscriber refresh.
        mStateAdapter.increaseSteps(pos);
        EventBus.getDefault().post(new CustomerInfoUpdate(true, CustomerInfoUpdate.CustomerInfoType.CUSTOMER_STATE));
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CustomerStateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen after super.onCreate and be undone in onDestroy; onEvent only
        // runs while the activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
