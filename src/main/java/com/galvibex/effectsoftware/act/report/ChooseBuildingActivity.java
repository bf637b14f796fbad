/*
 * Lists buildings for a report and returns the one tapped. initData reads the currently chosen
 * boroughId and triggers the first load. Every change in the search box triggers another load
 * filtered by the typed name. The presenter answers through loadDataSuccess or loadDataFail. A tap
 * marks the building as chosen, puts its id, name, report rules text and isCain flag in the result
 * intent and closes the page.
 */
package com.galvibex.effectsoftware.act.report;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.galvibex.effectsoftware.adapter.recyclerview.report.ChooseBuildingRvAdapter;
import com.galvibex.effectsoftware.data.contract.report.IChooseBuildingContract;
import com.galvibex.effectsoftware.data.entity.report.BuildingInfo;
import com.galvibex.effectsoftware.data.presenter.report.ChooseBuildingPresenter;
import com.galvibex.effectsoftware.data.request.report.ChooseBuildingRequest;
import com.galvibex.effectsoftware.data.response.report.ChooseBuildingResponse;
import com.galvibex.effectsoftware.utils.TitleBarSetting;
import com.galvibex.effectsoftware.utils.business.ReportUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择报备楼盘。由 CreateReportActivity 以请求码 1001 启动（extra "boroughId" 为当前楼盘），
 * 选中后以结果码 1001 返回 boroughId、boroughName、reportRules 和 isCain。
 */
public class ChooseBuildingActivity extends AbsTemplateActivity<IChooseBuildingContract.IList, ChooseBuildingPresenter>
        implements IChooseBuildingContract.IList {

    /**
     * Passed to setResult; the caller compares against this value.
     */
    public static final int RESULT_CODE_CHOOSE_BUILDING = 1001;

    @BindView(R.id.act_choose_building_et_search)
    EditText mSearchEt;
    @BindView(R.id.act_choose_building_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.act_choose_building_tv_empty)
    TextView mEmptyTv;

    private ChooseBuildingRvAdapter mAdapter;
    /**
     * Owned by the activity and handed to the adapter; each successful load clears and refills it.
     */
    private List<BuildingInfo> mBuildingList = new ArrayList<>();
    /**
     * Empty means no building starts out marked as chosen.
     */
    private String mBoroughId = "";

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_choose_building;
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            TitleBarSetting.initTitleBarSetting(this, (CommonTitleBarHelp) mAbsTitleBarHelp, "选择楼盘");
        }
    }

    @Override
    protected void initView() {
        mAdapter = new ChooseBuildingRvAdapter(this);
        mAdapter.setItemClickListener(new ChooseBuildingRvAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(View view, int adapterPos) {
                // The position is checked against the list, so a stale index from the adapter is
                // ignored.
                if (adapterPos >= 0 && adapterPos < mBuildingList.size()) {
                    chooseBuilding(mBuildingList.get(adapterPos));
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loadBuildings();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        // Only a non-null extra replaces the "" default.
        if (getIntent() != null && getIntent().getStringExtra("boroughId") != null) {
            mBoroughId = getIntent().getStringExtra("boroughId");
        }
        showLoadingStatus();
        loadBuildings();
    }

    /**
     * 按输入框中的楼盘名称筛选，为空时加载全部
     */
    private void loadBuildings() {
        // Offline, no request is sent; the error view's retry shows loading and tries again.
        if (!NetWorkUtils.isNetAvailable(this)) {
            showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingStatus();
                    loadBuildings();
                }
            });
            return;
        }
        ChooseBuildingRequest request = new ChooseBuildingRequest();
        String keyword = mSearchEt.getText().toString().trim();
        // A blank keyword becomes null, so the request carries no name filter and every building
        // is loaded.
        request.boroughInfoName = TextUtils.isEmpty(keyword) ? null : keyword;
        mPresenter.loadData(request);
    }

    private void chooseBuilding(BuildingInfo buildingInfo) {
        for (BuildingInfo info : mBuildingList) {
            // Compared by reference, so exactly the tapped object is marked even if two entries
            // share an id.
            info.isSelect = info == buildingInfo;
        }
        mAdapter.notifyDataSetChanged();
        // reportingTel "1" means the building takes hidden numbers (not the full number).
        boolean isCain = "1".equals(buildingInfo.isCain);
        Intent intent = new Intent();
        intent.putExtra("boroughId", buildingInfo.boroughId);
        intent.putExtra("boroughName", buildingInfo.title);
        // ReportUtils turns the isCain flag and the before and effective time settings into the
        // rules text returned to the caller.
        intent.putExtra("reportRules", ReportUtils.getReportRules(isCain, buildingInfo.beforeTimeType,
                buildingInfo.beforeTime, buildingInfo.effectiveTimeType, buildingInfo.effectiveTime));
        intent.putExtra("isCain", isCain);
        setResult(RESULT_CODE_CHOOSE_BUILDING, intent);
        finish();
    }

    @Override
    public void loadDataSuccess(ChooseBuildingResponse data) {
        showContentStatus();
        // Clearing first makes each response replace the list instead of adding to it.
        mBuildingList.clear();
        if (data != null && data.data != null) {
            mBuildingList.addAll(data.data);
        }
        for (BuildingInfo info : mBuildingList) {
            // Re-marks the building passed in, e.g. with boroughId "12" only the entry whose
            // boroughId is "12" is selected.
            info.isSelect = !TextUtils.isEmpty(mBoroughId) && mBoroughId.equals(info.boroughId);
        }
        mAdapter.setChangedData(mBuildingList);
        // The empty hint shows only when the list has no entries.
        mEmptyTv.setVisibility(mBuildingList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadDataFail(String code, String message) {
        // On failure the previous list stays on screen, and a blank message falls back to the
        // generic load error text.
        showContentStatus();
        ToastUtil.showMidleToast(TextUtils.isEmpty(message) ? getResources().getString(R.string.common_load_error) : message);
        mEmptyTv.setVisibility(mBuildingList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected ChooseBuildingPresenter createPresenter() {
        return new ChooseBuildingPresenter();
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
