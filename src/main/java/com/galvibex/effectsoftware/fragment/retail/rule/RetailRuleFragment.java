/*
 * Shows one kind of retail rule (reporting, visit or commission), chosen by a type string in the
 * fragment arguments, as titled rows in a non-scrolling list built from a RetailBoroughInfo
 * parcel. initData reads both arguments, creates the row list and fills it through updateUi, and
 * only then attaches that list to a new adapter, so the first fill lands in the list given to the
 * adapter constructor. Later calls to the public updateUi go through the adapter instead. Each
 * type builds a fixed set of rows: three for reporting, two for visit and one for commission.
 */
package com.galvibex.effectsoftware.fragment.retail.rule;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.retail.RetailRuleRvAdapter;
import com.galvibex.effectsoftware.data.entity.retail.RetailRuleItem;
import com.galvibex.effectsoftware.data.entity.retail.detail.RetailBoroughInfo;
import com.galvibex.effectsoftware.widget.GrayViewDivider;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RetailRuleFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.frag_retail_rule_layout_rv)
    NoScrollRecyclerView mNoScrollRecyclerView;
    @BindView(R.id.frag_retail_rule_layout_rl)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.frag_retail_rule_layout_tv)
    TextView mTvReportRemark;
    @BindView(R.id.frag_retail_rule_layout_gd)
    GrayViewDivider mGrayViewDivider;

    private RetailBoroughInfo mRetailBoroughInfo;

    private List<RetailRuleItem> mRetailRuleItemList;
    private RetailRuleRvAdapter mRetailRuleRvAdapter;

    public static final String KEY_RETAIL_RULE_TYPE = "KEY_RETAIL_RULE_TYPE";
    public static final String KEY_RETAIL_RULE_INFO = "KEY_RETAIL_RULE_INFO";

    public static final String VALUE_RETAIL_RULE_TYPE_COMMISSION = "VALUE_RETAIL_RULE_TYPE_COMMISSION";
    public static final String VALUE_RETAIL_RULE_TYPE_REPORT = "VALUE_RETAIL_RULE_TYPE_REPORT";
    public static final String VALUE_RETAIL_RULE_TYPE_VISIT = "VALUE_RETAIL_RULE_TYPE_VISIT";

    /**
     * Used only when getArguments() returns null; when a Bundle is present, initData replaces it
     * with the Bundle's KEY_RETAIL_RULE_TYPE value.
     */
    private String mRetailRuleType = VALUE_RETAIL_RULE_TYPE_REPORT;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_retail_rule_layout;
    }

    /**
     * No view contract or presenter: the fragment makes no requests and only displays what its
     * arguments carry.
     */
    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString and getParcelable return null for a missing key, so both keys are expected
            // whenever arguments are set.
            mRetailRuleType = bundle.getString(KEY_RETAIL_RULE_TYPE);
            mRetailBoroughInfo = bundle.getParcelable(KEY_RETAIL_RULE_INFO);
        }
        // The list must exist before updateUi, because its builders append rows to it.
        mRetailRuleItemList = new ArrayList<>();
        // mRetailRuleRvAdapter is still null here, so each builder skips its adapter branch and
        // the rows stay in mRetailRuleItemList, which is then passed to the adapter below.
        updateUi(mRetailBoroughInfo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mNoScrollRecyclerView.setLayoutManager(linearLayoutManager);
        mRetailRuleRvAdapter = new RetailRuleRvAdapter(mRetailRuleItemList);
        mNoScrollRecyclerView.setAdapter(mRetailRuleRvAdapter);
    }

    public void updateUi(RetailBoroughInfo info) {
        // A type that matches none of the three constants builds no rows and changes no views.
        // Only the visit and commission types hide the remark block and divider; the report type
        // leaves them visible and fills the remark text.
        switch (mRetailRuleType) {
            case VALUE_RETAIL_RULE_TYPE_REPORT:
                updateReportUi(info);
                break;
            case VALUE_RETAIL_RULE_TYPE_VISIT:
                updateVisitUi(info);
                mRelativeLayout.setVisibility(View.GONE);
                mGrayViewDivider.setVisibility(View.GONE);
                break;
            case VALUE_RETAIL_RULE_TYPE_COMMISSION:
                updateCommissionUi(info);
                mRelativeLayout.setVisibility(View.GONE);
                mGrayViewDivider.setVisibility(View.GONE);
                break;
        }
    }

    private void updateCommissionUi(RetailBoroughInfo info) {
        RetailRuleItem retailRuleItem;
        retailRuleItem = new RetailRuleItem();
        retailRuleItem.ruleTitle = "结佣规则";
        retailRuleItem.ruleContent = info.commissionRemark;
        mRetailRuleItemList.add(retailRuleItem);
        if (mRetailRuleRvAdapter != null) {
            // The copy is taken before clear() because subList is a view backed by the list and
            // would be emptied along with it; if the list held 2 rows, appending makes 3 and
            // subList(2, 3) copies only the new row.
            List<RetailRuleItem> newItems = new ArrayList<>(mRetailRuleItemList.subList(mRetailRuleItemList.size() - 1, mRetailRuleItemList.size()));
            mRetailRuleItemList.clear();
            mRetailRuleRvAdapter.addAll(newItems);
        }
    }

    private void updateVisitUi(RetailBoroughInfo info) {
        RetailRuleItem retailRuleItem;
        retailRuleItem = new RetailRuleItem();
        retailRuleItem.ruleTitle = "带看保护期";
        retailRuleItem.ruleContent = info.visitEffectTime + info.visitEffectTimeType;
        mRetailRuleItemList.add(retailRuleItem);
        retailRuleItem = new RetailRuleItem();
        retailRuleItem.ruleTitle = "带看规则";
        retailRuleItem.ruleContent = info.visitRemark;
        mRetailRuleItemList.add(retailRuleItem);
        if (mRetailRuleRvAdapter != null) {
            // Copies only the two rows just added (size-2 to size), then clears the list before
            // passing them to the adapter, so rows from an earlier call are not passed again.
            List<RetailRuleItem> newItems = new ArrayList<>(mRetailRuleItemList.subList(mRetailRuleItemList.size() - 2, mRetailRuleItemList.size()));
            mRetailRuleItemList.clear();
            mRetailRuleRvAdapter.addAll(newItems);
        }
    }

    private void updateReportUi(RetailBoroughInfo info) {
        // Only the report type writes the free-text remark; its rows below carry the number and
        // the two timing values.
        mTvReportRemark.setText(info.reportingRemark);
        RetailRuleItem retailRuleItem;
        retailRuleItem = new RetailRuleItem();
        retailRuleItem.ruleTitle = "报备号码";
        retailRuleItem.ruleContent = info.reportingTelName;
        mRetailRuleItemList.add(retailRuleItem);
        retailRuleItem = new RetailRuleItem();
        retailRuleItem.ruleTitle = "提前报备";
        retailRuleItem.ruleContent = info.beforeTime + info.beforeTimeType;
        mRetailRuleItemList.add(retailRuleItem);
        retailRuleItem = new RetailRuleItem();
        retailRuleItem.ruleTitle = "有效期";
        retailRuleItem.ruleContent = info.effectiveTime + info.effectiveTimeType;
        mRetailRuleItemList.add(retailRuleItem);
        if (mRetailRuleRvAdapter != null) {
            // Same append, copy and clear step as the other builders, sized for the three report
            // rows: on an empty list it copies subList(0, 3).
            List<RetailRuleItem> newItems = new ArrayList<>(mRetailRuleItemList.subList(mRetailRuleItemList.size() - 3, mRetailRuleItemList.size()));
            mRetailRuleItemList.clear();
            mRetailRuleRvAdapter.addAll(newItems);
        }
    }
}
