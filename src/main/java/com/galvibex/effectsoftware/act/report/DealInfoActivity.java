/*
 * Shows the deal details of one report as two lists of title/content rows. initData reads the
 * report from the launch intent, shows the loading view, builds both lists and asks the presenter
 * to load the deal data for the report's id. A pull-to-refresh gesture repeats that same request.
 * On success, handleDealInfo rebuilds both lists in place and notifies their adapters. On failure,
 * only the loading view and the refresh spinner are cleared. The page status layout decides
 * whether loading, content, empty or error is visible.
 */
package com.galvibex.effectsoftware.act.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.pagestatus.PageViewStatusLayout;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.report.ReportDealInfoRvAdapter;
import com.galvibex.effectsoftware.data.contract.report.IReportDealInfoContract;
import com.galvibex.effectsoftware.data.entity.report.ReportDealInfo;
import com.galvibex.effectsoftware.data.entity.report.ReportDealInfoItem;
import com.galvibex.effectsoftware.data.presenter.report.ReportDealInfoPresenter;
import com.galvibex.effectsoftware.data.response.report.ReportDetailInfo;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 查看成交信息
 */
public class DealInfoActivity extends AbsTemplateActivity<IReportDealInfoContract.IReportDealInfoView, ReportDealInfoPresenter> implements IReportDealInfoContract.IReportDealInfoView {
    /**
     * Key under which the launch intent carries the ReportDetailInfo. initData reads it back with
     * getParcelableExtra under this same key, so the writer and the reader must stay in step.
     */
    public static final String KEY_REPORT_DEAL_INFO_ID = "KEY_REPORT_DEAL_INFO_ID";

    /**
     * Returns the intent without starting it, so the caller must pass it to startActivity. If info
     * is null, initData reads null and doRefresh never calls the presenter.
     */
    public static Intent launchDealInfoActivity(Context context, ReportDetailInfo info) {
        Intent intent = new Intent(context, DealInfoActivity.class);
        intent.putExtra(KEY_REPORT_DEAL_INFO_ID, info);
        return intent;
    }

    /**
     * These three views are assigned by DealInfoActivity_ViewBinding, which is why the fields are
     * package-visible rather than private.
     */
    @BindView(R.id.act_deal_info_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.act_deal_info_rv_base)
    NoScrollRecyclerView mBaseInfoRv;
    @BindView(R.id.act_deal_info_rv_detail)
    NoScrollRecyclerView mDetailRv;

    /**
     * Set only from the launch intent. Its id is the only input to loadDealInfo.
     */
    private ReportDetailInfo mReportDetailInfo;
    /**
     * Each adapter wraps its list object directly, and the handle methods refill that same object
     * with clear and add. If either list were reassigned after init, its adapter would keep
     * showing the old rows.
     */
    private ReportDealInfoRvAdapter mBaseInfoAdapter;
    private List<ReportDealInfoItem> mBaseInfoList;
    private ReportDealInfoRvAdapter mDetailInfoAdapter;
    private List<ReportDealInfoItem> mDetailInfoList;

    @Override
    protected ReportDealInfoPresenter createPresenter() {
        return new ReportDealInfoPresenter();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_deal_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent dealInfoActIntent = getIntent();
        if (dealInfoActIntent != null) {
            // Read as a Parcelable, so the extra must have been stored with the Parcelable
            // overload of putExtra, as launchDealInfoActivity does.
            mReportDetailInfo = dealInfoActIntent.getParcelableExtra(KEY_REPORT_DEAL_INFO_ID);
        }
        // Show the loading view before the first request. Both result callbacks only switch away
        // from it while the current status is still loading.
        if (mPageViewStatusLayout != null) {
            mPageViewStatusLayout.showLoadingStatusView();
        }
        // The lists and adapters must exist before the first doRefresh below, because a response
        // calls handleDealInfo, which clears and refills both lists.
        initBaseRvView();
        initDetailRvView();
        // Load-more is off and refresh is on. A reload can therefore only come from the initial
        // call below or from a pull gesture.
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setEnableAutoLoadmore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doRefresh();
            }
        });
        // First load, issued after the refresh listener is set up. Its result arrives in
        // loadDealInfoSuccess or loadDealInfoFail.
        doRefresh();
    }

    private void initDetailRvView() {
        LinearLayoutManager detailLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mDetailRv.setLayoutManager(detailLayoutManager);
        mDetailInfoList = new ArrayList<>();
        mDetailInfoAdapter = new ReportDealInfoRvAdapter(mDetailInfoList);
        mDetailRv.setAdapter(mDetailInfoAdapter);
    }

    private void initBaseRvView() {
        LinearLayoutManager baseInfoLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mBaseInfoRv.setLayoutManager(baseInfoLayoutManager);
        mBaseInfoList = new ArrayList<>();
        mBaseInfoAdapter = new ReportDealInfoRvAdapter(mBaseInfoList);
        mBaseInfoRv.setAdapter(mBaseInfoAdapter);
    }

    @Override
    protected IReportDealInfoContract.IReportDealInfoView getIView() {
        return this;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Only a CommonTitleBarHelp gets the back action (finish) and the title. Any other helper
        // keeps whatever super.initTitleBar set up.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("查看成交信息");
        }
    }

    /**
     * 初始化数据
     *
     * @param reportDealInfo 成交信息数据
     */
    @Override
    public void loadDealInfoSuccess(ReportDealInfo reportDealInfo) {
        // Leaves the loading view only if it is still showing. On the first load this reveals the
        // content. On a pull-refresh the content is already visible, so this step is skipped.
        if (mPageViewStatusLayout != null && mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageViewStatusLayout.showContentStatusView();
        }
        // A null payload replaces the content with the empty view. The method returns before
        // handleDealInfo, so both lists keep their previous rows.
        if (reportDealInfo == null) {
            if (mPageViewStatusLayout != null) {
                mPageViewStatusLayout.showEmptyStatusView();
            }
            return;
        }
        // The spinner is only active when the request came from a pull gesture, so finishRefresh
        // runs only in that case.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        handleDealInfo(reportDealInfo);
    }

    @Override
    public void loadDealInfoFail(String code, String errorDesc) {
        // The error view replaces only the loading view. A failed pull-refresh keeps the rows
        // already shown and just stops the spinner.
        if (mPageViewStatusLayout != null && mPageViewStatusLayout.getCurrentStatusType() == PageViewStatusLayout.STATUS_TYPE_LOADING) {
            mPageViewStatusLayout.showErrorStatusView(errorDesc);
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Shared by the first load and every pull. It does nothing when there is no report to take an
     * id from, or when there is no presenter.
     */
    private void doRefresh() {
        // 报备详情为空
        if (mReportDetailInfo == null) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.loadDealInfo(mReportDetailInfo.id);
        }
    }

    /**
     * 处理成交信息数据
     *
     * @param reportDealInfo 成交信息原始数据
     */
    private void handleDealInfo(ReportDealInfo reportDealInfo) {
        // The basic list and the detail list are built independently, each from the same
        // ReportDealInfo.
        handleBasicInfo(reportDealInfo);
        handleDetailInfo(reportDealInfo);
    }

    /**
     * Rebuilds the detail list from scratch as eight rows in a fixed order, all with isHasPoint
     * false. Clearing first makes repeated refreshes replace the rows instead of appending to
     * them.
     */
    private void handleDetailInfo(ReportDealInfo reportDealInfo) {
        mDetailInfoList.clear();
        // 性别
        ReportDealInfoItem genderItem = new ReportDealInfoItem();
        genderItem.dealInfoTitle = "性别";
        genderItem.dealInfoContent = checkContent(reportDealInfo.sex);
        genderItem.isHasPoint = false;
        mDetailInfoList.add(genderItem);
        // 身份证号
        ReportDealInfoItem idCardNoItem = new ReportDealInfoItem();
        idCardNoItem.dealInfoTitle = "身份证号";
        idCardNoItem.dealInfoContent = checkContent(reportDealInfo.idCard);
        idCardNoItem.isHasPoint = false;
        mDetailInfoList.add(idCardNoItem);
        // 认购楼栋
        ReportDealInfoItem buildingNoItem = new ReportDealInfoItem();
        buildingNoItem.dealInfoTitle = "认购楼栋";
        buildingNoItem.dealInfoContent = checkContent(reportDealInfo.buildingNo);
        buildingNoItem.isHasPoint = false;
        mDetailInfoList.add(buildingNoItem);
        // 认购单元
        ReportDealInfoItem unitItem = new ReportDealInfoItem();
        unitItem.dealInfoTitle = "认购单元";
        unitItem.dealInfoContent = checkContent(reportDealInfo.unit);
        unitItem.isHasPoint = false;
        mDetailInfoList.add(unitItem);
        // 认购房号
        ReportDealInfoItem roomNoItem = new ReportDealInfoItem();
        roomNoItem.dealInfoTitle = "认购房号";
        roomNoItem.dealInfoContent = checkContent(reportDealInfo.roomNo);
        roomNoItem.isHasPoint = false;
        mDetailInfoList.add(roomNoItem);
        // 建筑面积
        ReportDealInfoItem buildingAreaItem = new ReportDealInfoItem();
        buildingAreaItem.dealInfoTitle = "建筑面积";
        buildingAreaItem.dealInfoContent = checkContent(reportDealInfo.buildingArea);
        buildingAreaItem.isHasPoint = false;
        mDetailInfoList.add(buildingAreaItem);
        // 套内面积
        ReportDealInfoItem roomAreaItem = new ReportDealInfoItem();
        roomAreaItem.dealInfoTitle = "套内面积";
        roomAreaItem.dealInfoContent = checkContent(reportDealInfo.roomArea);
        roomAreaItem.isHasPoint = false;
        mDetailInfoList.add(roomAreaItem);
        // 成交总额
        ReportDealInfoItem priceTotalItem = new ReportDealInfoItem();
        priceTotalItem.dealInfoTitle = "成交总额";
        priceTotalItem.dealInfoContent = checkContent(reportDealInfo.priceTotal);
        priceTotalItem.isHasPoint = false;
        mDetailInfoList.add(priceTotalItem);
        // A single full notify after all rows are added, because the whole list has been rebuilt.
        if (mDetailInfoAdapter != null) {
            mDetailInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the basic list as four rows. The first three have isHasPoint true and the feedback
     * row has false; ReportDealInfoRvAdapter reads this flag when rendering each row.
     */
    private void handleBasicInfo(ReportDealInfo reportDealInfo) {
        mBaseInfoList.clear();
        // 签约日期
        ReportDealInfoItem signTimeItem = new ReportDealInfoItem();
        signTimeItem.dealInfoTitle = "签约日期";
        signTimeItem.dealInfoContent = checkContent(reportDealInfo.signTime);
        signTimeItem.isHasPoint = true;
        mBaseInfoList.add(signTimeItem);
        // 客户姓名
        ReportDealInfoItem signClientNameItem = new ReportDealInfoItem();
        signClientNameItem.dealInfoTitle = "客户姓名";
        signClientNameItem.dealInfoContent = checkContent(reportDealInfo.signClientName);
        signClientNameItem.isHasPoint = true;
        mBaseInfoList.add(signClientNameItem);
        // 联系电话
        ReportDealInfoItem signClientNumberItem = new ReportDealInfoItem();
        signClientNumberItem.dealInfoTitle = "联系电话";
        signClientNumberItem.dealInfoContent = checkContent(reportDealInfo.signClientNumber);
        signClientNumberItem.isHasPoint = true;
        mBaseInfoList.add(signClientNumberItem);
        // 成交反馈
        ReportDealInfoItem remarkItem = new ReportDealInfoItem();
        remarkItem.dealInfoTitle = "成交反馈";
        remarkItem.dealInfoContent = checkContent(reportDealInfo.remark);
        remarkItem.isHasPoint = false;
        mBaseInfoList.add(remarkItem);
        if (mBaseInfoAdapter != null) {
            mBaseInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so each of them becomes the "暂无"
     * placeholder. For example, an absent idCard shows 暂无, while "120" is shown unchanged.
     */
    private String checkContent(String content) {
        return TextUtils.isEmpty(content) ? "暂无" : content;
    }
}
