/*
 * Shows a multi-select tag list that is built in initView and filled in initData from the shared
 * CustomerModel instance, with a hint when there are no projects. The model is both source and
 * sink. initData reads its projects and current selection, and the confirm tap writes the
 * adapter's current items back before posting FocusBuildingChange and closing. No presenter or
 * remote request is involved.
 */
package com.galvibex.effectsoftware.act.customer;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.customer.CustomerDetailTagAdapterWrap;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.data.event.FocusBuildingChange;
import com.galvibex.effectsoftware.data.model.CustomerModel;
import com.galvibex.effectsoftware.utils.TitleBarSetting;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择客户关注的楼盘（可多选）。可选楼盘来自 CustomerModel 中的客户标签（调用方已加载），
 * 初始选中 CustomerModel 的当前选择；确定后把选择写回 CustomerModel 并发出 FocusBuildingChange。
 */
public class FocusBuildingActivity extends AbsTemplateActivity<IView, AbsBasePresenter<IView>> {

    @BindView(R.id.act_focus_building_tfl)
    TagFlowLayout mBuildingTfl;
    @BindView(R.id.act_focus_building_tv_empty)
    TextView mEmptyTv;

    private CustomerDetailTagAdapterWrap<CustomerKeyLabel.Projects> mBuildingAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FocusBuildingActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_focus_building;
    }

    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            TitleBarSetting.initTitleBarSetting(this, (CommonTitleBarHelp) mAbsTitleBarHelp, "关注楼盘");
        }
    }

    @Override
    protected void initView() {
        // The wrapper gets the same flow layout whose adapter is set on the next line, so both
        // refer to one view.
        mBuildingAdapter = new CustomerDetailTagAdapterWrap<>(this, true, mBuildingTfl);
        mBuildingTfl.setAdapter(mBuildingAdapter.getAdapter());
    }

    @Override
    protected void initData() {
        showContentStatus();
        List<CustomerKeyLabel.Projects> projects = CustomerModel.getInstance().getProjects();
        // The selection is applied only after the data it refers to is in place.
        mBuildingAdapter.setData(projects);
        mBuildingAdapter.setSelectedData(CustomerModel.getInstance().transformSelectedBuilding(CustomerModel.getInstance().getSelectedBuilding()));
        // Zero projects show the empty hint and any other count hides it. The tag list itself
        // keeps its visibility either way.
        mEmptyTv.setVisibility(projects.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.act_focus_building_tv_confirm)
    public void onClick(View view) {
        if (view.getId() == R.id.act_focus_building_tv_confirm) {
            // The model is updated before the event is posted, so a subscriber that reads
            // CustomerModel when the event arrives sees the new selection.
            CustomerModel.getInstance().setSelectedBuilding(mBuildingAdapter.getCurItems());
            EventBus.getDefault().post(new FocusBuildingChange(true));
            finish();
        }
    }

    @Override
    protected IView getIView() {
        // No presenter is created here, so no view is handed to one either.
        return null;
    }

    @Override
    protected AbsBasePresenter<IView> createPresenter() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
