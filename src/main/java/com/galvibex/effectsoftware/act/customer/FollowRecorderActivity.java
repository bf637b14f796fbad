/*
 * Pages through a customer's follow-up records in a SmartRefreshLayout. Pull-to-refresh, the first
 * load and a CUSTOMER_FOLLOW update all reload page one, while load-more asks for the next page.
 * The page number and the accumulated rows live in the presenter. The success and failure
 * callbacks read them to decide whether to replace rows, append them, close the list with a marker
 * row or step the page back. EventBus delivers the updates between onCreate and onDestroy.
 */
package com.galvibex.effectsoftware.act.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.FollowRecorderAdapter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerFollowContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerAddFollow;
import com.galvibex.effectsoftware.data.entity.customer.CustomerFollowRecorder;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMark;
import com.galvibex.effectsoftware.data.entity.customer.CustomerSaveAction;
import com.galvibex.effectsoftware.data.event.CustomerInfoUpdate;
import com.galvibex.effectsoftware.data.presenter.customer.CustomerFollowPresentImpl;
import com.galvibex.effectsoftware.data.request.customer.CustomerFollowListRequest;
import com.galvibex.effectsoftware.utils.TitleBarSetting;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户的全部跟进记录（分页），客户 id 由 "customerId" 传入；底部按钮添加跟进，添加后列表刷新。
 */
public class FollowRecorderActivity extends AbsTemplateActivity<CustomerFollowContract.CustomerFollowView,
        CustomerFollowPresentImpl> implements CustomerFollowContract.CustomerFollowView {
    @BindView(R.id.refresh_rv)
    RecyclerView mRefreshRv;
    @BindView(R.id.smart_rf)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.follow_recorder_bottom_container)
    View mBottomContainer;
    private FollowRecorderAdapter mRecorderAdapter;
    /**
     * Read from the "customerId" extra in initData. It is sent with each list request and passed
     * on to the add form.
     */
    private String customerId = "";

    public static void startActivity(Context context, String customerId) {
        Intent intent = new Intent(context, FollowRecorderActivity.class);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered before super.onDestroy(), so onEvent can run for the
        // whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            TitleBarSetting.initTitleBarSetting(this, (CommonTitleBarHelp) mAbsTitleBarHelp, "跟进记录");
        }
    }

    @Override
    protected void initView() {
        mBottomContainer.setVisibility(View.VISIBLE);
        // Load-more also works when the rows do not fill the screen, so a short first page can
        // still be extended.
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enabled on each pull, because an empty page turns load-more off and a refresh
                // starts over from page one.
                refreshLayout.setEnableLoadmore(true);
                loadFollowRecorders(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadFollowRecorders(false);
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            customerId = getIntent().getStringExtra("customerId");
        }
        mRecorderAdapter = new FollowRecorderAdapter(this);
        mRefreshRv.setLayoutManager(new LinearLayoutManager(this));
        mRefreshRv.setAdapter(mRecorderAdapter);
        loadFollowRecorders(true);
    }

    private void loadFollowRecorders(boolean refresh) {
        // The page number changes only when a request is sent. Offline, both indicators are
        // finished so neither spinner keeps running.
        if (NetWorkUtils.isNetAvailable(this)) {
            if (refresh) {
                mPresenter.resetPageNo();
            } else {
                mPresenter.increasePageNo();
            }
            CustomerFollowListRequest request = new CustomerFollowListRequest();
            request.setCustid(customerId);
            // The page is read from the presenter after the reset or increase: 1 after a pull, or
            // 3 on load-more from page 2.
            request.setPageNo(mPresenter.getPageNo());
            mPresenter.getFollowList(request);
        } else {
            ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @OnClick(R.id.follow_recorder_bottom_container)
    public void onClick(View view) {
        if (view.getId() == R.id.follow_recorder_bottom_container) {
            // Opens the add-follow form for the same customerId.
            FollowCustomerActivity.startActivity(this, customerId);
        }
    }

    /**
     * 新增跟进后重新加载第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerInfoUpdate update) {
        // Only follow-up updates reload the list; other info types are ignored here.
        if (update.infoType == CustomerInfoUpdate.CustomerInfoType.CUSTOMER_FOLLOW) {
            refreshLayout.setEnableLoadmore(true);
            loadFollowRecorders(true);
        }
    }

    @Override
    public void onLoadFollowListSuccessful(List<CustomerFollowRecorder> datas) {
        showContentStatus();
        // Page 1 (a pull or a first load) replaces the rows.
        if (mPresenter.getPageNo() <= 1) {
            mPresenter.clearList();
        }
        // A null page counts as empty. For example, if pages 1 and 2 held 20 rows and page 3 is
        // empty, the 20 rows stay, load-more is switched off and a 21st, marker entry is appended.
        // An empty page 1 adds no marker, since the list was just cleared.
        if (datas != null && !datas.isEmpty()) {
            mPresenter.addList(datas);
        } else if (!mPresenter.getList().isEmpty()) {
            // An empty page ends paging; the marker row closes the timeline.
            refreshLayout.setEnableLoadmore(false);
            CustomerFollowRecorder lastOne = new CustomerFollowRecorder();
            lastOne.setLastOne(true);
            mPresenter.add(lastOne);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // An empty list shows the empty state, and the adapter still receives that list on the
        // next line.
        if (mPresenter.getList().isEmpty()) {
            showEmptyStatus("暂无跟进记录");
        }
        // The adapter gets the presenter's list after every successful load, so the rows shown
        // match what the presenter holds.
        mRecorderAdapter.setDataList(mPresenter.getList());
    }

    @Override
    public void onStartLoading(String channel) {
        // The full-screen loading state appears only while there are no rows. A pull or a
        // load-more keeps the existing rows on screen.
        if (mPresenter.getList().isEmpty()) {
            showLoadingStatus();
        }
    }

    @Override
    public void onComplete(String channel) {
    }

    @Override
    public void onFailed(String code, String message, String channel) {
        // Undoes the increase from load-more, so the next load-more asks for the same page again:
        // a failed page 3 leaves the number at 2. Page 1 is left as it is.
        if (mPresenter.getPageNo() > 1) {
            mPresenter.decreasePageNo();
        }
        showContentStatus();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // With no rows, the error text becomes the empty state. Otherwise the rows stay, and a
        // toast shows the message, or a generic load error when the message is empty.
        if (mPresenter.getList().isEmpty()) {
            showEmptyStatus(message);
        } else {
            ToastUtil.showMidleToast(TextUtils.isEmpty(message) ? getResources().getString(R.string.common_load_error) : message);
        }
    }

    @Override
    public void onAddFollowSuccessful(CustomerAddFollow customerAddFollow) {
    }

    @Override
    public void onLoadKeyLabelsSuccessful(CustomerKeyLabel keyLabel) {
    }

    @Override
    public void onSaveDetailSuccessful(CustomerSaveAction saveAction) {
    }

    @Override
    public void onMarkStarSuccessful(CustomerMark customerMark) {
    }

    @Override
    protected CustomerFollowPresentImpl createPresenter() {
        return new CustomerFollowPresentImpl();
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
}
