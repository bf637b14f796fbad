/*
 * Shows a new-home distribution detail screen: commission summary, up to two house-material files,
 * up to two channel contacts, up to two reports and three tabbed rule texts. The host calls
 * updateUi with a RetailDetailInfo, which fills every section and, for logged-in users, asks
 * ReportListPresenter for the first report page. The presenter answers through
 * onLoadReportListSuccess or onLoadReportListFail. initData must run before updateUi can fill the
 * lists, because it creates the lists the adapters display. Phone calls to channel contacts go
 * through NewRetailFragmentPermissionsDispatcher, which checks the call permission and then
 * invokes doCall.
 */
package com.galvibex.effectsoftware.fragment.retail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvoTro.adapter.IItemClickListener;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.report.ReportDetailActivity;
import com.galvibex.effectsoftware.act.retail.ChargeSchemeActivity;
import com.galvibex.effectsoftware.act.retail.RetailHouseMaterialActivity;
import com.galvibex.effectsoftware.act.retail.RetailReportActivity;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.NewRetailHouseRvAdapter;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.NewRetailReportRvAdapter;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.RetailChannelRvAdapter;
import com.galvibex.effectsoftware.adapter.viewpager.retail.RetailRuleVpAdapter;
import com.galvibex.effectsoftware.data.contract.report.IReportListContract;
import com.galvibex.effectsoftware.data.entity.retail.detail.ChannelManagerItem;
import com.galvibex.effectsoftware.data.entity.retail.detail.ChargeSchemeItem;
import com.galvibex.effectsoftware.data.entity.retail.detail.HouseMaterialItem;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailBoroughInfo;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailDetailInfo;
import com.galvibex.effectsoftware.data.presenter.report.ReportListPresenter;
import com.galvibex.effectsoftware.data.request.report.ReportListRequest;
import com.galvibex.effectsoftware.data.response.report.ReportListInfo;
import com.galvibex.effectsoftware.data.response.report.ReportListItem;
import com.galvibex.effectsoftware.fragment.retail.rule.RetailRuleFragment;
import com.galvibex.effectsoftware.tbs.FileDisplayActivity;
import com.galvibex.effectsoftware.utils.PhoneCallUtils;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.galvibex.effectsoftware.widget.CustomViewPager;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewRetailFragment
        extends AbsRetailDetailFragment<IReportListContract.IReportListView, ReportListPresenter>
        implements IReportListContract.IReportListView {
    @BindView(R.id.frag_new_retail_rl_charge_container)
    RelativeLayout mRlChargeContainer;
    @BindView(R.id.frag_new_retail_tv_charge)
    TextView mTvChargePrice;
    @BindView(R.id.frag_new_retail_tv_charge_unit)
    TextView mTvChargePriceUnit;
    @BindView(R.id.frag_new_retail_tv_scheme)
    TextView mTvScheme;
    @BindView(R.id.frag_new_retail_ll_charge_scheme_container)
    LinearLayout mLlChargeScheme;
    @BindView(R.id.frag_new_retail_iv_charge_arrow)
    ImageView mIvChargeArrow;

    @BindView(R.id.frag_new_retail_ll_house_container)
    LinearLayout mLlHouseContainer;
    @BindView(R.id.frag_new_retail_lv_house)
    NoScrollRecyclerView mLvHouse;
    @BindView(R.id.frag_new_retail_ll_house_more_container)
    LinearLayout mLlHouseArrow;

    @BindView(R.id.frag_new_retail_ll_report_container)
    LinearLayout mLlReportContainer;
    @BindView(R.id.frag_new_retail_lv_report)
    NoScrollRecyclerView mLvReport;
    @BindView(R.id.frag_new_retail_ll_report_more_container)
    LinearLayout mLlReportArrow;
    @BindView(R.id.frag_new_retail_tv_report_more)
    TextView mTvReportCount;
    @BindView(R.id.frag_new_retail_tv_report_explain)
    TextView mTvExplain;
    @BindView(R.id.frag_new_retail_ll_report_explain)
    LinearLayout mLlReportExplain;

    @BindView(R.id.frag_new_retail_vp_indicator)
    MagicIndicator mViewPagerIndicator;
    @BindView(R.id.frag_new_retail_vp)
    CustomViewPager mVpRule;
    @BindView(R.id.frag_new_retail_tv_content)
    TextView mTvContent;
    @BindView(R.id.frag_new_retail_lv_channel)
    NoScrollRecyclerView mRvChannel;
    @BindView(R.id.frag_new_retail_tv_tab_report)
    TextView mTvReportRule;
    @BindView(R.id.frag_new_retail_ll_channel_container)
    LinearLayout mllChannelContainer;
    @BindView(R.id.frag_new_retail_tv_tab_charge)
    TextView mTvChargeRule;
    @BindView(R.id.frag_new_retail_tv_tab_visit)
    TextView mTvVisitRule;

    /**
     * Maps rule tab index to its text: 0 report rule, 1 visit rule, 2 commission rule; switchRule
     * reads it by the same index.
     */
    private RetailRuleVpAdapter mRetailRuleVpAdapter;
    private SparseArray<String> mRuleContentArray;

    /**
     * Null until updateUi runs; the views that open detail screens from it stay hidden until then.
     */
    private RetailDetailInfo mRetailDetailInfo;
    private List<RetailRuleFragment> mRetailRuleFragmentList;
    /**
     * True only when the current borough has a non-empty reporting remark; switchRule uses it to
     * decide whether tab 0 shows the explanation row.
     */
    private boolean isShowReport = false;

    /**
     * Same list instance the house adapter holds, so updateUi refills it in place and then
     * notifies the adapter.
     */
    private List<HouseMaterialItem> mHouseItemList;
    private NewRetailHouseRvAdapter mNewRetailHouseRvAdapter;

    /**
     * Shared with the report adapter the same way; onLoadReportListSuccess clears and refills it.
     */
    private List<ReportListItem> mReportItemList;
    private NewRetailReportRvAdapter mRetailReportRvAdapter;
    /**
     * Sent as the page size of each report request, in string form.
     */
    private int mPageSize = 10;

    private List<ChannelManagerItem> mChannelItemList;
    private RetailChannelRvAdapter mRetailChannelRvAdapter;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_new_retail_layout;
    }

    @Override
    protected ReportListPresenter createPresenter() {
        return new ReportListPresenter();
    }

    @Override
    protected IReportListContract.IReportListView getIView() {
        return this;
    }

    @Override
    public String getTitle() {
        return "新房分销";
    }

    @Override
    public void updateUi(RetailDetailInfo retailDetailInfo) {
        if (retailDetailInfo == null) {
            return;
        }
        mRetailDetailInfo = retailDetailInfo;
        initCharge(retailDetailInfo);
        initRule(retailDetailInfo.boroughInfo);

        List<HouseMaterialItem> houseMaterialItems = retailDetailInfo.attachList;
        if (houseMaterialItems != null) {
            if (mHouseItemList != null) {
                mHouseItemList.clear();
                // Caps the preview at two items: 5 attachments copy indices 0 and 1, 1 attachment
                // copies only index 0.
                int maxCount = houseMaterialItems.size() > 2 ? 2 : houseMaterialItems.size();
                for (int i = 0; i < maxCount; i++) {
                    mHouseItemList.add(houseMaterialItems.get(i));
                }
            }
            // The "more" row appears only when items were left out, e.g. 3 attachments show 2 plus
            // the arrow; its click passes the full attachList on.
            if (houseMaterialItems.size() > 2) {
                setHouseArrowState(true);
            } else {
                setHouseArrowState(false);
            }
            if (mNewRetailHouseRvAdapter != null) {
                mNewRetailHouseRvAdapter.notifyDataSetChanged();
            }
            // An empty attachment list hides the whole section. A null list leaves the section as
            // it was.
            if (houseMaterialItems.size() <= 0) {
                mLlHouseContainer.setVisibility(View.GONE);
            } else {
                mLlHouseContainer.setVisibility(View.VISIBLE);
            }
        }

        List<ChannelManagerItem> channelManagerItems = retailDetailInfo.channelList;
        if (channelManagerItems != null) {
            if (mChannelItemList != null) {
                mChannelItemList.clear();
                // Channel contacts are capped at two as well, but this section has no "more" row
                // and no visibility change.
                int maxCount = channelManagerItems.size() > 2 ? 2 : channelManagerItems.size();
                for (int i = 0; i < maxCount; i++) {
                    mChannelItemList.add(channelManagerItems.get(i));
                }
            }
            if (mRetailChannelRvAdapter != null) {
                mRetailChannelRvAdapter.notifyDataSetChanged();
            }
        }

        // Reports are fetched only for a logged-in user, always starting at page "1". Otherwise
        // the section is hidden and no request is sent.
        if (LoginUtils.checkIsLogin()) {
            doLoadReportList(retailDetailInfo.boroughInfo.id, "1");
        } else {
            mLlReportContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The superclass runs first, since the presenter and the bound views used below are
        // expected to exist after it.
        super.initData(savedInstanceState);

        // When no detail has arrived yet, the "more" arrows and the charge block are hidden and a
        // placeholder rule is shown. This is what keeps onClick from reading a null
        // mRetailDetailInfo.
        if (mRetailDetailInfo == null) {
            setHouseArrowState(false);
            setReportArrowState(false);

            mRlChargeContainer.setVisibility(View.GONE);

            initDefaultRule();
        } else {
            mRlChargeContainer.setVisibility(View.VISIBLE);
        }
        // These calls create fresh backing lists and adapters, so any list contents set before
        // this point are replaced by empty lists.
        initChannel();
        initHouseMaterial();
        initReport();
        if (mRuleContentArray == null) {
            mRuleContentArray = new SparseArray<>();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so a pending phone call can go ahead once CALL_PHONE has been
        // granted.
        NewRetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Placeholder state for when no borough data exists: only slot 0 holds text, and the report
     * tab is selected.
     */
    private void initDefaultRule() {
        List<String> titleList = new ArrayList<>();
        if (mRuleContentArray == null) {
            mRuleContentArray = new SparseArray<>();
        }
        mRuleContentArray.clear();
        mRuleContentArray.put(0, "暂无");
        mTvExplain.setText("报备说明: " + "暂无");

        titleList.add("报备规则");

        switchRuleText(mTvReportRule);
        switchRule(0);

        switchRule(0);
    }

    private void initRule(RetailBoroughInfo boroughInfo) {
        List<String> titleList = new ArrayList<>();
        if (mRuleContentArray == null) {
            mRuleContentArray = new SparseArray<>();
        }
        mRuleContentArray.clear();
        // Slot 0 always gets the reporting content, even when empty, because the report tab is
        // never hidden.
        mRuleContentArray.put(0, boroughInfo.reportingContent);
        String reportRemark = boroughInfo.reportingRemark;
        if (TextUtils.isEmpty(reportRemark)) {
            reportRemark = "暂无";
        }
        // The explanation row depends on the raw remark. An empty remark hides the row and clears
        // the text.
        if (TextUtils.isEmpty(boroughInfo.reportingRemark)) {
            mLlReportExplain.setVisibility(View.GONE);
            mTvExplain.setText("");
            isShowReport = false;
        } else {
            mLlReportExplain.setVisibility(View.VISIBLE);
            isShowReport = true;
            mTvExplain.setText("报备说明: " + reportRemark);
        }

        titleList.add("报备规则");

        // The visit tab is shown only when visit text exists. Otherwise slot 1 holds an empty
        // string and the tab is hidden, so switchRule never receives 1 from a click.
        if (!TextUtils.isEmpty(boroughInfo.visitContent)) {
            titleList.add("带看规则");
            mTvVisitRule.setVisibility(View.VISIBLE);
            mRuleContentArray.put(1, boroughInfo.visitContent);
        } else {
            mRuleContentArray.put(1, "");
            mTvVisitRule.setVisibility(View.GONE);
        }
        // The commission tab follows the same rule with slot 2.
        if (!TextUtils.isEmpty(boroughInfo.commissionContent)) {
            titleList.add("结佣规则");
            mRuleContentArray.put(2, boroughInfo.commissionContent);
            mTvChargeRule.setVisibility(View.VISIBLE);
        } else {
            mRuleContentArray.put(2, "");
            mTvChargeRule.setVisibility(View.GONE);
        }

        // Each data refresh resets the selection to the report tab.
        switchRuleText(mTvReportRule);
        switchRule(0);
    }

    /**
     * Shows the stored text for the tab index. The explanation row is visible only on tab 0 and
     * only when isShowReport is set.
     */
    private void switchRule(int position) {
        mTvContent.setText(mRuleContentArray.get(position));
        if (position != 0) {
            mLlReportExplain.setVisibility(View.GONE);
        } else {
            if (isShowReport) {
                mLlReportExplain.setVisibility(View.VISIBLE);
            } else {
                mLlReportExplain.setVisibility(View.GONE);
            }
        }
        // There is no ViewPager driving the indicator here, so it is moved by hand: selecting the
        // page and reporting a scroll with zero offset snaps it to the chosen position.
        mViewPagerIndicator.onPageSelected(position);
        mViewPagerIndicator.onPageScrolled(position, 0, 0);
    }

    private void initReport() {
        // Builds the report preview list. Items tapped here open ReportDetailActivity by the
        // report's id.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mLvReport.setLayoutManager(mLayoutManager);
        mReportItemList = new ArrayList<>();
        mRetailReportRvAdapter = new NewRetailReportRvAdapter(mReportItemList, "");
        mRetailReportRvAdapter.setOnItemClickListener(new IItemClickListener<ReportListItem>() {
            @Override
            public void onItemClick(ReportListItem reportListItem, int position) {
                Intent intent = ReportDetailActivity.launchReportDetailAct(getContext(), reportListItem.id);
                startActivity(intent);
            }
        });
        mLvReport.setAdapter(mRetailReportRvAdapter);
    }

    /**
     * Builds the house-material preview. A tap first goes through the login check, and only a
     * logged-in operator reaches the file viewer with the attachment's name, URL and type.
     */
    private void initHouseMaterial() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mLvHouse.setLayoutManager(mLayoutManager);
        mHouseItemList = new ArrayList<>();
        mNewRetailHouseRvAdapter = new NewRetailHouseRvAdapter(getContext(), mHouseItemList);
        mNewRetailHouseRvAdapter.setOnItemClickListener(new IItemClickListener<HouseMaterialItem>() {
            @Override
            public void onItemClick(HouseMaterialItem houseMaterialItem, int position) {
                LoginUtils.doCheckLoginOperator(getContext(), new IHasLoginOperatorListener() {
                    @Override
                    public void onHasLoginOperator() {
                        FileDisplayActivity.startFileDisplayAct(getContext(), houseMaterialItem.attachName, houseMaterialItem.attachUrl, houseMaterialItem.attachType);
                    }
                });

            }
        });
        mLvHouse.setAdapter(mNewRetailHouseRvAdapter);
    }

    /**
     * Builds the channel contact list. The call button passes the contact's qdoperTel to the
     * permission dispatcher rather than dialing directly.
     */
    private void initChannel() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvChannel.setLayoutManager(mLayoutManager);
        mChannelItemList = new ArrayList<>();
        mRetailChannelRvAdapter = new RetailChannelRvAdapter(mChannelItemList);
        mRetailChannelRvAdapter.setOnClickListener(new RetailChannelRvAdapter.ICallClickListener() {
            @Override
            public void onCallClick(ChannelManagerItem channelManagerItem, int position) {
                NewRetailFragmentPermissionsDispatcher.doCallWithPermissionCheck(NewRetailFragment.this, channelManagerItem.qdoperTel);

            }
        });
        mRvChannel.setAdapter(mRetailChannelRvAdapter);
    }

    /**
     * The price is shown only when there is at least one commission scheme and a non-empty
     * commissionValue; every other case falls back to showNoCharge. Because showNoCharge hides the
     * unit and scheme row, this path must make them visible again.
     */
    private void initCharge(RetailDetailInfo retailDetailInfo) {
        mRlChargeContainer.setVisibility(View.VISIBLE);
        ArrayList<ChargeSchemeItem> commissionList = retailDetailInfo.commissionList;
        if (commissionList != null && commissionList.size() > 0) {
            if (!TextUtils.isEmpty(retailDetailInfo.boroughInfo.commissionValue)) {
                mTvChargePrice.setText(retailDetailInfo.boroughInfo.commissionValue);
                mTvChargePriceUnit.setText(retailDetailInfo.boroughInfo.commissionType);
                mTvChargePrice.setTextColor(Color.parseColor("#FF5A00"));
                mTvChargePriceUnit.setTextColor(Color.parseColor("#FF5A00"));
                mTvChargePriceUnit.setVisibility(View.VISIBLE);

                mLlChargeScheme.setVisibility(View.VISIBLE);
                // The scheme label counts the entries, e.g. 3 schemes give "3个方案"; its row opens
                // ChargeSchemeActivity with the same list.
                mTvScheme.setText(retailDetailInfo.commissionList.size() + "个方案");
            } else {
                showNoCharge();
            }
        } else {
            showNoCharge();
        }
    }

    /**
     * Replaces the price with fixed text in a different color. It hides the unit and the scheme
     * row, so the scheme screen can't be opened without a scheme.
     */
    private void showNoCharge() {
        mTvChargePrice.setText("未公布");
        mTvChargePrice.setTextColor(Color.parseColor("#999999"));
        mTvChargePriceUnit.setVisibility(View.GONE);

        mLlChargeScheme.setVisibility(View.GONE);
    }

    /**
     * Builds a request for one page of reports for a borough with an empty state filter. If no
     * presenter is attached, nothing is sent and no callback follows.
     */
    private void doLoadReportList(String boroughInfoId, String pageNo) {
        ReportListRequest request = new ReportListRequest();
        request.pageNo = pageNo;
        request.pageSize = String.valueOf(mPageSize);
        request.state = "";
        request.boroughInfoId = boroughInfoId;
        if (mPresenter != null) {
            mPresenter.loadReportList(request);
        }
    }

    private void initTestCharge() {
        mTvChargePrice.setText("18000");
        mTvScheme.setText("3个方案");
    }

    private void setHouseArrowState(boolean showArrow) {
        mLlHouseArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
    }

    private void setReportArrowState(boolean showArrow) {
        mLlReportArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.frag_new_retail_tv_tab_report, R.id.frag_new_retail_tv_tab_charge, R.id.frag_new_retail_tv_tab_visit,
            R.id.frag_new_retail_ll_charge_scheme_container, R.id.frag_new_retail_ll_house_more_container, R.id.frag_new_retail_ll_report_more_container})
    public void onClick(View view) {
        switch (view.getId()) {
            // The three "more" targets read mRetailDetailInfo directly. They are reachable only
            // after data has arrived, because their rows are hidden until updateUi or the report
            // callback shows them.
            case R.id.frag_new_retail_ll_charge_scheme_container:
                Intent chargeIntent = ChargeSchemeActivity.launchChargeSchemeActivity(getContext(), mRetailDetailInfo.commissionList);
                startActivity(chargeIntent);
                break;
            case R.id.frag_new_retail_ll_house_more_container:
                Intent houseIntent = RetailHouseMaterialActivity.launchRetailHouseMaterialActivity(getContext(), mRetailDetailInfo.attachList);
                startActivity(houseIntent);
                break;
            case R.id.frag_new_retail_ll_report_more_container:
                // Passes the project name and borough id so the report screen can load the full
                // list itself.
                Intent intent = RetailReportActivity.launchRetailReportActivity(getContext(), mRetailDetailInfo.woniujia.projectName, mRetailDetailInfo.boroughInfo.id);
                startActivity(intent);
                break;
            // The tab ids map to switchRule slots: commission 2, report 0, visit 1.
            case R.id.frag_new_retail_tv_tab_charge:
                switchRuleText(mTvChargeRule);
                switchRule(2);
                break;
            case R.id.frag_new_retail_tv_tab_report:
                switchRuleText(mTvReportRule);
                switchRule(0);
                break;
            case R.id.frag_new_retail_tv_tab_visit:
                switchRuleText(mTvVisitRule);
                switchRule(1);
                break;
            default:
                break;
        }
    }

    /**
     * Clears all three tabs, then marks the given one selected with a filled background clipped to
     * a pill shape.
     */
    private void switchRuleText(TextView textView) {
        clearRuleTextState();
        ViewOutlineProvider mViewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int measuredWidth = view.getWidth();
                int measuredHeight = view.getHeight();
                // The corner radius is half the height, so both ends are fully round, e.g. a
                // 120x40 tab gets radius 20. The size is read when the outline is computed, so it
                // tracks layout changes.
                outline.setRoundRect(0, 0, measuredWidth, measuredHeight, measuredHeight / 2);
            }
        };
        textView.setSelected(true);
        textView.setBackgroundColor(getResources().getColor(R.color.common_color_F6F6F6));
        textView.setClipToOutline(true);
        textView.setOutlineProvider(mViewOutlineProvider);
    }

    private void clearRuleTextState() {
        mTvReportRule.setSelected(false);
        mTvReportRule.setBackgroundColor(getResources().getColor(R.color.common_color_FFFFFF));
        mTvChargeRule.setSelected(false);
        mTvChargeRule.setBackgroundColor(getResources().getColor(R.color.common_color_FFFFFF));
        mTvVisitRule.setSelected(false);
        mTvVisitRule.setBackgroundColor(getResources().getColor(R.color.common_color_FFFFFF));
    }

    @Override
    public void onLoadReportListSuccess(ReportListInfo reportListInfo) {
        // A null response hides the report section, just as a failure does.
        if (reportListInfo == null) {
            if (mLlReportContainer != null) {
                mLlReportContainer.setVisibility(View.GONE);
            }
            return;
        }
        List<ReportListItem> reportListItems = reportListInfo.list;
        // Views are null-checked before use, so a response arriving without bound views does not
        // touch them.
        if (reportListItems != null && reportListItems.size() > 0) {
            if (mLlReportContainer != null) {
                mLlReportContainer.setVisibility(View.VISIBLE);
            }
            int listSize = reportListItems.size();
            // The label uses the server's total count, not the page size, e.g. a count of 14 with
            // 10 items returned shows "14个报备".
            mTvReportCount.setText(reportListInfo.count + "个报备");
            // Inside this branch listSize is at least 1, so the arrow to the full report screen is
            // always shown here.
            if (listSize > 0) {
                setReportArrowState(true);
            } else {
                setReportArrowState(false);
            }
            // Limits the preview to two: 7 items give maxSize 2, 1 item gives maxSize 1.
            int maxSize = 2;
            if (listSize <= maxSize) {
                maxSize = listSize;
            }
            if (mReportItemList != null) {
                mReportItemList.clear();
            }

            for (int i = 0; i < maxSize; i++) {
                mReportItemList.add(reportListItems.get(i));
            }

            if (mRetailReportRvAdapter != null) {
                mRetailReportRvAdapter.notifyDataSetChanged();
            }
        } else {
            if (mLlReportContainer != null) {
                mLlReportContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadReportListFail(String errCode, String errMsg) {
        // On any failure the whole report section is hidden; no retry is made.
        if (mLlReportContainer != null) {
            mLlReportContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Package-private so the dispatcher can call it once the permission check passes; it dials
     * without further checks.
     */
    void doCall(String phone) {
        PhoneCallUtils.callPhoneDirectly(getContext(), phone);
    }
}
