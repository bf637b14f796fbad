/*
 * Shows the buildings returned for the current customer as single-choice tags and saves a report
 * action for the chosen one. initData requests the list for CustomerModel's customer id through
 * the presenter. initView binds a TagFlowLayout adapter that reads mPresenter.getLabels()
 * directly, so a successful load only needs notifyDataChanged. On save, the selection is stored in
 * CustomerModel and sent by updateReportStep. A successful action posts a CustomerInfoUpdate event
 * and closes the screen. The failure and loading callbacks use the request code
 * "ADD_OR_UPDATE_REPORT" to tell the save request apart from the list load.
 */
package com.galvibex.effectsoftware.act.customer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.customer.CustomerReportedBuildingContract;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportAction;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportBuilding;
import com.galvibex.effectsoftware.data.event.CustomerInfoUpdate;
import com.galvibex.effectsoftware.data.model.CustomerModel;
import com.galvibex.effectsoftware.data.presenter.customer.CustomerReportBuildingImpl;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportActionRequest;
import com.galvibex.effectsoftware.data.request.customer.ReportBuildingRequest;
import com.galvibex.effectsoftware.utils.TitleBarSetting;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportedBuildingActivity extends AbsTemplateActivity<
    CustomerReportedBuildingContract.ICustomerReportedBuildingView, CustomerReportBuildingImpl>
    implements CustomerReportedBuildingContract.ICustomerReportedBuildingView {

  @BindView(R.id.reported_building_hv)
  TagFlowLayout mReportedBuildingHv;

  /**
   * Created in initView. getSelectedItem and onLoadReportedBuildingSuccessful both dereference it.
   */
  private HotWordsAdapter mHotWordsAdapter;

  /**
   * The title travels as the "title" extra, which initTitleBar reads back.
   */
  public static void startActivityForResult(Activity context, String title, int requestCode) {
    Intent intent = new Intent(context, ReportedBuildingActivity.class);
    intent.putExtra("title", title);
    context.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void initData() {
    // Without a network the list is not requested; only a toast is shown.
    if (NetWorkUtils.isNetAvailable(this)) {
      ReportBuildingRequest request = new ReportBuildingRequest();
      request.setCustid(CustomerModel.getInstance().getCustomerId());
      mPresenter.getReportedBuilding(request);
    } else {
      ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
    }
  }

  @Override
  protected void initView() {
    // The overrides below read mPresenter.getLabels() on every call, so the list passed here
    // matters only to the superclass.
    mHotWordsAdapter = new HotWordsAdapter(mPresenter.getLabels());
    mReportedBuildingHv.setAdapter(mHotWordsAdapter);
    // With a limit of one, the selected list holds at most one index, which is what
    // getSelectedItem relies on.
    mReportedBuildingHv.setMaxSelectCount(1);
  }

  @Override
  protected void initTitleBar() {
    // The title is applied only when the base class supplied a CommonTitleBarHelp and the intent
    // is present.
    if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
      CommonTitleBarHelp titleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
      if (getIntent() != null) {
        TitleBarSetting.initTitleBarSetting(this, titleBarHelp, getIntent().getStringExtra("title"));
      }
    }
  }

  @Override
  protected int getChildContentLayoutRes() {
    return R.layout.activity_reported_building;
  }

  @Override
  protected CustomerReportBuildingImpl createPresenter() {
    return new CustomerReportBuildingImpl();
  }

  @Override
  protected IView getIView() {
    return this;
  }

  public class HotWordsAdapter extends TagAdapter<CustomerReportBuilding> {

    public HotWordsAdapter(List<CustomerReportBuilding> datas) {
      super(datas);
    }

    @Override
    public int getCount() {
      // Count and items always come from the presenter's current list, so they reflect whatever
      // the presenter holds at the time of the call.
      return mPresenter.getLabels().size();
    }

    @Override
    public CustomerReportBuilding getItem(int position) {
      return mPresenter.getLabels().get(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, CustomerReportBuilding customerReportBuilding) {
      // The item is inflated with attachToRoot false because the flow layout adds the returned
      // view itself; text is set only if the root is a TextView.
      View tv = LayoutInflater.from(ReportedBuildingActivity.this).inflate(R.layout.lalyout_tag_flow_txt_item,
          parent, false);
      if (tv instanceof TextView) {
        ((TextView) tv).setText(getItem(position).getBoroughName());
      }
      return tv;
    }
  }

  /**
   * Scans indices in order and returns the first selected one. For example, with a selection of
   * {2}, indices 0 and 1 miss and item 2 is returned; with no selection the method returns null.
   */
  public CustomerReportBuilding getSelectedItem() {
    for (int i = 0; i < mHotWordsAdapter.getCount(); i++) {
      if (mReportedBuildingHv.getSelectedList().contains(i)) {
        return mHotWordsAdapter.getItem(i);
      }
    }
    return null;
  }

  @OnClick(R.id.report_customer_save_bt)
  public void onViewClick(View view) {
    if (view.getId() == R.id.report_customer_save_bt) {
      CustomerReportBuilding building = getSelectedItem();
      // The selection is stored before validation, even when it is null, because updateReportStep
      // reads the building back from CustomerModel.
      CustomerModel.getInstance().setCurReportBuilding(getSelectedItem());
      // A selection is accepted only if it is non-null and has a non-empty borough name; otherwise
      // a toast asks the user to pick a building.
      if (building != null && !TextUtils.isEmpty(building.getBoroughName())) {
        if (NetWorkUtils.isNetAvailable(ReportedBuildingActivity.this)) {
          updateReportStep(CustomerDetailActivity.CUSTOMER_REPORT_ACTION.CUSTOMER_REPORT_BACKUP.reportValue);
        } else {
          ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
        }
      } else {
        ToastUtil.showMidleToast("请选择报备楼盘");
      }
    }
  }

  private void updateReportStep(String reportType) {
    // Only reached after onViewClick checked that this building is non-null, so getBoroughId is
    // called on a stored selection.
    CustomerReportBuilding building = CustomerModel.getInstance().getCurReportBuilding();
    CustomerReportActionRequest request = new CustomerReportActionRequest();
    request.setCustid(CustomerModel.getInstance().getCustomerId());
    request.setProjectinfoId(building.getBoroughId());
    request.setReportingType(reportType);
    request.setReportingStatus("1");
    mPresenter.addOrUpdateReport(request);
  }

  @Override
  public TitleBarOptions getTitleBarOptions() {
    return null;
  }

  @Override
  public void onStartLoading(String requestCode) {
    // Only the save request shows a blocking dialog; the list load relies on the page status
    // views.
    if ("ADD_OR_UPDATE_REPORT".equals(requestCode)) {
      showLoadDialog();
    }
  }

  @Override
  public void onFailed(String code, String msg, String requestCode) {
    // A failed save hides the dialog and shows a toast. Any other request code replaces the page
    // with an error view. An empty message falls back to common_load_error.
    if ("ADD_OR_UPDATE_REPORT".equals(requestCode)) {
      hideLoadDialog();
      if (TextUtils.isEmpty(msg)) {
        ToastUtil.showMidleToast(getResources().getString(R.string.common_load_error));
      } else {
        ToastUtil.showMidleToast(msg);
      }
    } else {
      if (TextUtils.isEmpty(msg)) {
        mPageViewStatusLayout.showErrorStatusView(getResources().getString(R.string.common_load_error));
      } else {
        mPageViewStatusLayout.showErrorStatusView(msg);
      }
    }
  }

  @Override
  public void onComplete(String requestCode) {

  }

  @Override
  public void onLoadReportedBuildingSuccessful(List<CustomerReportBuilding> data) {
    // A null or empty list shows the empty-state tip; otherwise the content is shown and the tags
    // are redrawn from the presenter's list.
    if (data != null && data.size() > 0) {
      showContentStatus();
      mHotWordsAdapter.notifyDataChanged();
    } else {
      showEmptyStatus(getResources().getString(R.string.customer_report_building_empty_tips));
    }
  }

  @Override
  public void onActionSuccessful(CustomerReportAction data) {
    hideLoadDialog();
    if (data != null) {
      ToastUtil.showMidleToast(data.getResult());
    }
    // The event is posted even when data is null, and the screen then finishes.
    EventBus.getDefault().post(new CustomerInfoUpdate(true, CustomerInfoUpdate.CustomerInfoType.CUSTOMER_STATE));
    finish();
  }
}
