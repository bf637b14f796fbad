/*
 * Shows a paged, pull-to-refresh list of call tasks for one task type. onViewCreated reads the
 * type from the arguments, builds the adapter and wires refresh and load-more to
 * loadPhoneCallTaskList. That method moves the presenter's page number and asks the presenter for
 * that page. The presenter answers through onPhoneCallTaskSuccessful or onFailed, which update the
 * presenter's list, hand it to the adapter and close the refresh or load-more gesture that is
 * running. A CallRefreshTypeEvent on the default EventBus triggers a refresh, and the fragment is
 * registered only between onViewCreated and onDestroyView.
 */
package com.galvibex.effectsoftware.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.viewpager.TaskCallItemAdapter;
import com.galvibex.effectsoftware.data.contract.PhoneCallContract;
import com.galvibex.effectsoftware.data.entity.mine.CallTask;
import com.galvibex.effectsoftware.data.event.CallRefreshTypeEvent;
import com.galvibex.effectsoftware.data.presenter.PhoneCallPresentImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallTaskFragment extends AbsTemplateTitleBarFragment<PhoneCallContract.PhoneCallTaskIView, PhoneCallPresentImpl> implements PhoneCallContract.PhoneCallTaskIView {

    @BindView(R.id.task_rl)
    SmartRefreshLayout mTaskRl;
    @BindView(R.id.call_task_rv)
    RecyclerView mCallTaskRv;
    private TaskCallItemAdapter mItemAdapter;
    /**
     * Passed to both the adapter and each request. It stays 1 when there are no arguments. It
     * becomes 0 if arguments exist without a "type" key, since Bundle.getInt defaults to 0.
     */
    private int mType = 1;

    /**
     * Runs on the main thread because autoRefresh touches the view. The refresh it starts fires
     * the refresh listener set in onViewCreated, so the list reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallRefreshTypeEvent event) {
        if (event.refresh) {
            mTaskRl.autoRefresh();
        }
    }


    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_call_task;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    protected PhoneCallPresentImpl createPresenter() {
        return new PhoneCallPresentImpl();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops refresh events from reaching a view that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView. Registering the same subscriber twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
        }

        mItemAdapter = new TaskCallItemAdapter(getActivity(), mType);

        mCallTaskRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCallTaskRv.setAdapter(mItemAdapter);

        mTaskRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPhoneCallTaskList(true);
            }
        });

        mTaskRl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadPhoneCallTaskList(false);
            }
        });

        loadPhoneCallTaskList(true);
    }

    /**
     * Page state lives in the presenter. If pages up to 3 are shown, a load-more asks for page 4,
     * while a refresh goes back to the first page.
     */
    private void loadPhoneCallTaskList(boolean isReset) {
        if (NetWorkUtils.isNetAvailable(getActivity())) {
            if (isReset) {
                mPresenter.resetPageNo();
            } else {
                mPresenter.increasePageNo();
            }
            mPresenter.getPhoneCallTaskList(mType, mPresenter.getPageNo());
        } else {
            // Offline, the page number is left unchanged, and the retry click always reloads from
            // the first page.
            showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPhoneCallTaskList(true);
                }
            });
        }
    }

    @Override
    public void onStartLoading(String action) {
        showLoadingStatus();
    }

    @Override
    public void onFailed(String code, String message, String channel) {
        // A non-empty message is shown as the empty-state text itself.
        if (TextUtils.isEmpty(message)) {
            showErrorStatus(R.string.common_load_error);
        } else {
            showEmptyStatus(message);
        }
        // A failed next page is asked for again on the next load-more.
        if (mTaskRl.isLoading()) {
            mPresenter.decreasePageNo();
        }
        // Closes whichever gesture started the request; if no refresh is running, finishLoadmore
        // is called.
        if (mTaskRl.isRefreshing()) {
            mTaskRl.finishRefresh();
        } else {
            mTaskRl.finishLoadmore();
        }
    }

    @Override
    public void onComplete(String action) {

    }

    @Override
    public void onPhoneCallTaskSuccessful(CallTask callTask) {
        // Content is shown first and is replaced by the empty state below if the list ends up
        // empty.
        showContentStatus();
        // Checked before adding, so a refresh replaces the list while a load-more appends to it.
        if (mTaskRl.isRefreshing()) {
            mPresenter.clearList();
        }
        if (callTask != null && callTask.getList() != null && callTask.getList().size() > 0) {
            mPresenter.addList(callTask.getList());
        } else {
            // An empty page after earlier results means the end was reached. An empty first page
            // gets no toast and falls through to the empty state.
            if (!mPresenter.getList().isEmpty()) {
                ToastUtil.showMidleToast(getResources().getString(R.string.no_more_data));
            }
        }
        if (mPresenter.getList().isEmpty()) {
            showEmptyStatus("暂无数据");
        }
        // The adapter always gets the whole accumulated list, not just the new page.
        mItemAdapter.setDataList(mPresenter.getList());
        if (mTaskRl.isRefreshing()) {
            mTaskRl.finishRefresh();
        } else {
            mTaskRl.finishLoadmore();
        }
    }
}
