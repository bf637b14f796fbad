/*
 * Shows a paged, pull-to-refresh list of steps for the customer whose id arrives in the
 * "customerId" intent extra set by startActivity. initView hides the layout's bottom container and
 * wires refresh and load-more to loadCustomerSteps. initData reads the id, attaches the adapter
 * and starts the first load. The presenter keeps the page number and the list. Its success
 * callback merges each page and closes the gesture; an empty page after existing rows disables
 * load-more and appends a step flagged as last. Failures roll the page back for load-more and show
 * either the empty state or a toast.
 */
package com.galvibex.effectsoftware.act.customer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.CustomerStepAdapter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerStepContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerStep;
import com.galvibex.effectsoftware.data.presenter.customer.CustomerStepPresentImpl;
import com.galvibex.effectsoftware.data.request.customer.CustomerStepRequest;
import com.galvibex.effectsoftware.utils.TitleBarSetting;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CustomerStepActivity extends AbsTemplateActivity<CustomerStepContract.CustomerStepView,
        CustomerStepPresentImpl> implements CustomerStepContract.CustomerStepView {
    @BindView(R.id.refresh_rv)
    RecyclerView mRefreshRv;
    @BindView(R.id.smart_rf)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.follow_recorder_bottom_container)
    View mBottomContainer;
    private CustomerStepAdapter mStepAdapter;
    /**
     * Starts as "", but getStringExtra returns null when the extra is absent, so this can be null.
     */
    private String customerId = "";

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            TitleBarSetting.initTitleBarSetting(this, (CommonTitleBarHelp) mAbsTitleBarHelp,
                    getString(R.string.customer_step_title));
        }
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            customerId = getIntent().getStringExtra("customerId");
        }
        mStepAdapter = new CustomerStepAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRefreshRv.setLayoutManager(linearLayoutManager);
        mRefreshRv.setAdapter(mStepAdapter);
        // Lets load-more trigger even when the rows do not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        loadCustomerSteps(true);
    }


    /**
     * Resets the page number on refresh or bumps it on load-more, then requests that page for
     * customerId. When offline, it only shows a toast and closes the open gesture, and the page
     * number is left unchanged.
     */
    private void loadCustomerSteps(boolean refresh) {
        if (NetWorkUtils.isNetAvailable(this)) {
            if (refresh)
                mPresenter.resetPageNo();
            else
                mPresenter.increasePageNo();
            CustomerStepRequest request = new CustomerStepRequest();
            request.setCustid(customerId);
            request.setPageNo(mPresenter.getPageNo());
            mPresenter.getCustomerSteps(request);
        } else {
            ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
            if (refresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadmore();
            }
        }

    }

    @Override
    protected void initView() {
        mBottomContainer.setVisibility(View.GONE);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCustomerSteps(true);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadCustomerSteps(false);
            }
        });
    }

    @Override
    protected CustomerStepPresentImpl createPresenter() {
        return new CustomerStepPresentImpl();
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
    protected int getChildContentLayoutRes() {
        return R.layout.activity_follow_recorder;
    }

    @Override
    public void onLoadCustomerStepListSuccessful(List<CustomerStep> stepList) {
        showContentStatus();

        // A refresh clears the list, including any last-row marker added earlier, before the new
        // page is added.
        if (refreshLayout.isRefreshing()) {
            mPresenter.clearList();
        }
        if (stepList != null && !stepList.isEmpty()) {
            mPresenter.addList(stepList);
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
        // A non-empty page turns load-more back on. An empty page after existing rows turns it off
        // and appends a blank CustomerStep flagged lastOne. For example, 15 rows plus an empty
        // load-more give 16 entries, and no further load-more happens until a refresh.
        if (stepList != null && !stepList.isEmpty())
            refreshLayout.setEnableLoadmore(true);

        else {
            if (!mPresenter.getList().isEmpty()) {
                refreshLayout.setEnableLoadmore(false);
                CustomerStep step = new CustomerStep();
                step.setLastOne(true);
                mPresenter.add(step);
            }

        }
        // The size check runs after the marker step may have been added, so only a truly empty
        // list shows the empty status.
        if (mPresenter.getList().size() <= 0) showEmptyStatus( "暂时没有数据");
        mStepAdapter.setDataList(mPresenter.getList());
    }

    @Override
    public void onStartLoading(String requestTag) {
        // Unlike the state list, this ignores the request tag; any request on an empty list shows
        // the loading state.
        if (mPresenter.getList().isEmpty())
            showLoadingStatus();
    }

    @Override
    public void onComplete(String requestTag) {

    }

    @Override
    public void onFailed(String requestTag, String message, String data) {
        showContentStatus();
        // A failed load-more rolls the page back so the same page is requested again next time.
        if (refreshLayout.isLoading()) {
            mPresenter.decreasePageNo();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
        // With no rows, the failure replaces the list area with the empty status carrying the
        // message. With rows, it shows a toast and keeps the rows.
        if (mPresenter.getList().isEmpty())
            showEmptyStatus(message);
        else {
            if (TextUtils.isEmpty(message)) {
                ToastUtil.showMidleToast(getResources().getString(R.string.common_load_error));
            } else {
                ToastUtil.showMidleToast(message);
            }
        }
    }

    public static void startActivity(Context context, String customerId) {
        Intent intent = new Intent(context, CustomerStepActivity.class);
        // The extra key must match the one read in initData.
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }
}
