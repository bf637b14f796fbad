/*
 * Shows a paged, pull-to-refresh list of properties matched to one customer, whose id arrives in
 * the launch intent. initData shows a full-screen loading view and requests page one; the
 * presenter reports back through onLoadMatchPropertySuccess or onFailed. Those callbacks check the
 * current mode (first load, pull refresh or load more) and update the shared item list that the
 * adapter displays. mCurrentPageNo is the page last asked for; doLoadMore moves it forward before
 * the request, and a failed load more moves it back.
 */
package com.galvibex.effectsoftware.act.customer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.customer.CustomerDetailMatchPropertyAdapter;
import com.galvibex.effectsoftware.data.contract.customer.CustomerMatchPropertyContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMatchPropertyInfo;
import com.galvibex.effectsoftware.data.entity.customer.CustomerMatchPropertyListItem;
import com.galvibex.effectsoftware.data.presenter.customer.CustomerMatchPropertyPresenterImp;
import com.galvibex.effectsoftware.data.request.customer.CustomerMatchPropertyRequest;
import com.galvibex.effectsoftware.listener.customerOperator.DefaultMatchPropertyListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CustomerMatchPropertyActivity
    extends AbsTemplateActivity<CustomerMatchPropertyContract.ICustomerMatchPropertyView, CustomerMatchPropertyPresenterImp>
    implements CustomerMatchPropertyContract.ICustomerMatchPropertyView {

  /**
   * Intent extra key that links launchCustomerMatchProperty to initData.
   */
  private static final String KEY_CUSTOMER_ID = "KEY_CUSTOMER_ID";
  /**
   * Page size sent with each request; the code never compares it with the number of items
   * returned.
   */
  private static final int PAGE_SIZE = 15;

  @BindView(R.id.act_match_property_smart_refresh_layout)
  SmartRefreshLayout mSmartRefreshLayout;

  @BindView(R.id.act_match_property_recycler_view)
  RecyclerView mRecyclerView;

  private List<CustomerMatchPropertyListItem> mMatchPropertyListItemList;
  private CustomerDetailMatchPropertyAdapter mMatchPropertyAdapter;

  private String mCustomId = "";
  /**
   * Pages are numbered from 1: a refresh always asks for page 1 and each load more asks for the
   * next page.
   */
  private int mCurrentPageNo = 1;
  private int mTotalPageNo;

  /**
   * Builds the intent only; the caller has to start it. A null customId becomes a null extra, and
   * initData then reads back null.
   */
  public static Intent launchCustomerMatchProperty(Context context, String customId) {
    Intent intent = new Intent(context, CustomerMatchPropertyActivity.class);
    intent.putExtra(KEY_CUSTOMER_ID, customId);
    return intent;
  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    if (intent != null) {
      // getStringExtra returns null when the extra is missing, and that null then replaces the
      // empty default.
      mCustomId = intent.getStringExtra(KEY_CUSTOMER_ID);
    }
    // The loading status view must be shown before the first request, because
    // onLoadMatchPropertySuccess and onFailed use that status to tell this first load apart from a
    // pull refresh or a load more.
    mPageViewStatusLayout.showLoadingStatusView();
    doRefresh();
  }

  @Override
  protected void initView() {
    mSmartRefreshLayout.setEnableLoadmore(true);
    mSmartRefreshLayout.setEnableRefresh(true);
    // Auto load-more starts doLoadMore when the list scrolls to its end, with no pull needed.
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
        doLoadMore();
      }
    });

    mMatchPropertyListItemList = new ArrayList<>();
    mMatchPropertyAdapter = new CustomerDetailMatchPropertyAdapter(this);
    // The adapter keeps this same list instance; the callbacks change it in place and then call
    // notifyDataSetChanged, so the list must never be replaced.
    mMatchPropertyAdapter.setDataList(mMatchPropertyListItemList);
    // A single listener object handles item clicks and both share actions.
    DefaultMatchPropertyListener listener = new DefaultMatchPropertyListener(this);
    mMatchPropertyAdapter.setItemClickListener(listener);
    mMatchPropertyAdapter.setShareToWXMomentClickListener(listener);
    mMatchPropertyAdapter.setShareToWXClickListener(listener);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setAdapter(mMatchPropertyAdapter);
  }

  @Override
  protected void initTitleBar() {
    super.initTitleBar();
    if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
      CommonTitleBarHelp mTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
      mTitleBarHelp.setTitle("匹配楼盘");
      mTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
        @Override
        public void onLeftClick(View view) {
          finish();
        }
      });
    }
  }

  @Override
  protected int getChildContentLayoutRes() {
    return R.layout.activity_customer_match_property;
  }

  @Override
  protected CustomerMatchPropertyContract.ICustomerMatchPropertyView getIView() {
    return this;
  }

  @Override
  protected CustomerMatchPropertyPresenterImp createPresenter() {
    return new CustomerMatchPropertyPresenterImp();
  }

  @Override
  public void onStartLoading(String message) {

  }

  @Override
  public void onComplete(String message) {

  }

  @Override
  public TitleBarOptions getTitleBarOptions() {
    return null;
  }

  private void doRefresh() {
    mCurrentPageNo = 1;
    // Request page 1 explicitly while mCurrentPageNo is reset, so a later load more continues from
    // page 2.
    loadMatchPropertyList(1 );
  }

  private void doLoadMore() {
    // Incremented before the request so the number sent matches the page asked for; onFailed
    // undoes it.
    mCurrentPageNo++;
    loadMatchPropertyList(mCurrentPageNo);
  }

  private void loadMatchPropertyList(int pageNo) {
    CustomerMatchPropertyRequest request = new CustomerMatchPropertyRequest();
    request.custid = mCustomId;
    request.pageNo = pageNo;
    request.pageSize = PAGE_SIZE;
    mPresenter.doLoadMatchProperty(request);
  }

  @Override
  public void onLoadMatchPropertySuccess(CustomerMatchPropertyInfo entity) {
    // the initial loading view is shown
    if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
      if (entity.list == null || entity.list.isEmpty()) {
        showEmptyStatus("暂无匹配的楼盘信息");
      } else {
        mMatchPropertyListItemList.addAll(entity.list);
        mMatchPropertyAdapter.notifyDataSetChanged();
        mPageViewStatusLayout.showContentStatusView();
      }
    }

    // A pull refresh replaces the whole list with page 1, even when the page is empty.
    if (mSmartRefreshLayout.isRefreshing()) {
      // The argument is a delay in milliseconds before the refresh header closes.
      mSmartRefreshLayout.finishRefresh(50);
      mMatchPropertyListItemList.clear();
      if (entity.list != null) {
        mMatchPropertyListItemList.addAll(entity.list);
      }
      mMatchPropertyAdapter.notifyDataSetChanged();
    }

    // A load more appends its page; an empty page only shows a toast and leaves the page counter
    // as it is.
    if (mSmartRefreshLayout.isLoading()) {
      mSmartRefreshLayout.finishLoadmore(50);
      if (entity.list == null || entity.list.isEmpty()) {
        ToastUtil.showMidleToast("没有更多数据了");
      } else {
        mMatchPropertyListItemList.addAll(entity.list);
        mMatchPropertyAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onFailed(String errorCode, String explainMsg, String canContinue) {
    if (mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
      mPageViewStatusLayout.showErrorStatusView(explainMsg);
    }
    if (mSmartRefreshLayout.isRefreshing()) {
      mSmartRefreshLayout.finishRefresh(50);
      ToastUtil.showMidleToast("数据刷新失败");
    }

    if (mSmartRefreshLayout.isLoading()) {
      mSmartRefreshLayout.finishLoadmore(50);
      // Rolls back the page asked for, so a failed page is asked for again: if page 3 fails, the
      // counter goes back to 2 and the next load more requests 3.
      mCurrentPageNo--;
      ToastUtil.showMidleToast("数据加载失败");
    }
  }
}
