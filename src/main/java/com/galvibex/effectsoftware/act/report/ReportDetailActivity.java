/*
 * Shows one report fetched by id and lets the user edit the client, call channel managers, open
 * the deal and take-look screens, share a report link or submit the report again. initData reads
 * the id, wires the trace list adapter, shows the loading view and asks the presenter for the
 * detail. The presenter answers through onLoadReportDetailSuccess or onLoadReportDetailFail. The
 * success path fills every view and keeps the detail in mReportDetailInfo, which the click
 * handlers read afterwards. Pull-to-refresh, a new intent, a successful client edit and a
 * take-look result each reload through doLoadReportDetail. Phone calls go through
 * ReportDetailActivityPermissionsDispatcher, which calls back into callPhone, callManager1Phone or
 * callPhoneDenied.
 */
package com.galvibex.effectsoftware.act.report;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recyclerview.report.ReportDetailRvAdapter;
import com.galvibex.effectsoftware.data.contract.report.IModifyClientInfo;
import com.galvibex.effectsoftware.data.contract.report.IReportDetailContract;
import com.galvibex.effectsoftware.data.entity.ReportCustomer;
import com.galvibex.effectsoftware.data.entity.report.ReportInfo;
import com.galvibex.effectsoftware.data.presenter.report.ReportDetailPresenter;
import com.galvibex.effectsoftware.data.request.report.ModifyClientInfoRequest;
import com.galvibex.effectsoftware.data.request.report.ReportDetailRequest;
import com.galvibex.effectsoftware.data.response.report.ChannelManager;
import com.galvibex.effectsoftware.data.response.report.ReportDetailInfo;
import com.galvibex.effectsoftware.data.response.report.ReportDetailItem;
import com.galvibex.effectsoftware.utils.PhoneCallUtils;
import com.galvibex.effectsoftware.utils.business.ReportUtils;
import com.galvibex.effectsoftware.widget.NoScrollRecyclerView;
import com.galvibex.effectsoftware.widget.bottomdialog.ReportDetailBottomDialog;
import com.galvibex.effectsoftware.widget.bottomdialog.WXReportDialogView;
import com.galvibex.effectsoftware.widget.sidepageview.SideViewPager;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own contract view, so the presenter's load callbacks land here, and as the bottom
 * dialog's confirm listener for client edits.
 */
public class ReportDetailActivity extends AbsTemplateActivity<IReportDetailContract.IReportDetailView, ReportDetailPresenter> implements IReportDetailContract.IReportDetailView,
        ReportDetailBottomDialog.IConfirmClickListener {

    @BindView(R.id.act_report_detail_tv_number)
    TextView mTvClientPhone;
    @BindView(R.id.act_report_detail_tv_change_number)
    TextView mTvChangeNumber;
    @BindView(R.id.act_report_detail_tv_head)
    TextView mTvHead;
    @BindView(R.id.act_report_detail_tv_name)
    TextView mTvClientName;
    @BindView(R.id.act_report_detail_tv_show_deal)
    TextView mTvDeal;
    @BindView(R.id.layout_act_report_detail_ll_report)
    LinearLayout mLlReported;
    @BindView(R.id.act_report_detail_tv_house_name)
    TextView mTvHouseName;
    /**
     * The plain name and phone views form the first manager row and the "1" views form the second;
     * both are filled by index from channelManagers.
     */
    @BindView(R.id.act_report_detail_tv_manager)
    TextView mTvMangerName;
    @BindView(R.id.act_report_detail_tv_tel_number)
    TextView mTvManagerPhone;
    @BindView(R.id.act_report_detail_tv_manager_name)
    TextView mTvManger1Name;
    @BindView(R.id.act_report_detail_tv_manager_tel_number)
    TextView mTvManager1Phone;
    @BindView(R.id.act_report_detail_tv_flag_reported)
    TextView mTvClientState;
    @BindView(R.id.act_report_detail_tv_manager_title)
    TextView mTvManageTitle;
    @BindView(R.id.act_report_detail_srl)
    SmartRefreshLayout mSmartRefreshLayout;


    @BindView(R.id.act_report_detail_tv_take_look)
    TextView mTvTakeLook;
    @BindView(R.id.act_report_detail_rv)
    NoScrollRecyclerView mRecyclerView;

    /**
     * Intent extra holding the report id, written by launchReportDetailAct and read in initData
     * and onNewIntent.
     */
    private static final String KEY_REPORT_DETAIL_ID = "KEY_REPORT_DETAIL_ID";

    private static final int REQUEST_PHONE_CALL_CODE = 1001;
    /**
     * A finished take-look screen only triggers a reload when it was started with this request
     * code and returns with RESPONSE_TAKE_LOOK_CODE.
     */
    public static final int REQUEST_TAKE_LOOK_CODE = 1002;
    public static final int RESPONSE_TAKE_LOOK_CODE = 1003;

    private String mReportId;
    /**
     * Holds the last non-null detail from a successful load and stays null until then; the click
     * handlers, except the WeChat one, use it without a null check, so they depend on a load
     * having succeeded.
     */
    private ReportDetailInfo mReportDetailInfo;
    private ReportDetailRvAdapter mReportDetailRvAdapter;
    /**
     * The same list instance is handed to the adapter, so the list is cleared and refilled in
     * place rather than replaced.
     */
    private List<ReportDetailItem> mReportDetailItemList;
    //拨打电话
    private List<TextView> mTvPhoneList;
    //人员
    private List<TextView> mTvManagerList;
    /**
     * Compared with the detail's reportingType when the user submits again; a value of "0" blocks
     * the new report.
     */
    private static final String REPORT_TYPE_FORBIDDEN = "0";
    private static final String REPORT_TYPE_FIRING = "1";

    private String mReportingType;

    /**
     * Builds the intent that opens this screen for a given report id.
     */
    public static Intent launchReportDetailAct(Context context, String id) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra(KEY_REPORT_DETAIL_ID, id);
        return intent;
    }

    @Override
    protected ReportDetailPresenter createPresenter() {
        return new ReportDetailPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without an intent the id stays null and the request is still sent with a null id.
        if (intent != null) {
            mReportId = intent.getStringExtra(KEY_REPORT_DETAIL_ID);
        }
        mReportDetailItemList = new ArrayList<>();
        mReportDetailRvAdapter = new ReportDetailRvAdapter(this, mReportDetailItemList);
        // Swiping past either end of a trace item shows the short "no more" popup.
        mReportDetailRvAdapter.setSideListener(new SideViewPager.onSideListener() {
            @Override
            public void onLeftSide() {
                showMiddleToast();
            }

            @Override
            public void onRightSide() {
                showMiddleToast();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mReportDetailRvAdapter);
        // The loading view stays up until the success or fail callback swaps it for content or
        // error.
        mPageViewStatusLayout.showLoadingStatusView();
        doLoadReportDetail();
        // Index 0 is the first row and index 1 the second, matching channelManagers positions in
        // the success callback.
        mTvManagerList = new ArrayList<>();
        mTvManagerList.add(mTvMangerName);
        mTvManagerList.add(mTvManger1Name);
        mTvPhoneList = new ArrayList<>();
        mTvPhoneList.add(mTvManagerPhone);
        mTvPhoneList.add(mTvManager1Phone);
        // Refresh only re-sends the request; the load callbacks stop the spinner.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doLoadReportDetail();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getStringExtra returns null when the extra is absent, so a new intent without an id
        // clears mReportId before the reload.
        if (intent != null) {
            mReportId = intent.getStringExtra(KEY_REPORT_DETAIL_ID);
        }
        doLoadReportDetail();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Before finishing, the back button posts the report-list refresh tag on RxBus with an
        // empty payload.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setTitle("报备详情");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View leftView) {
                    RxBus.get().post("RX_BUS_TAG_REFRESH_REPORT_LIST", "");
                    finish();
                }
            });
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected IReportDetailContract.IReportDetailView getIView() {
        return this;
    }

    @OnClick({R.id.act_report_detail_tv_change_number, R.id.layout_act_report_detail_ll_report, R.id.act_report_detail_tv_manager_tel_number, R.id.act_report_detail_tv_show_deal, R.id.act_report_detail_tv_take_look, R.id.act_report_detail_tv_tel_number, R.id.layout_act_report_detail_ll_report_wx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_report_detail_tv_change_number:
                // The dialog gets the current detail, and its confirm button calls back into
                // onConfirmClick.
                ReportDetailBottomDialog reportDetailBottomDialog = new ReportDetailBottomDialog(this, mReportDetailInfo);
                reportDetailBottomDialog.setConfirmClickListener(this);
                new XPopup.Builder(this).asCustom(reportDetailBottomDialog).show();
                break;
            case R.id.act_report_detail_tv_manager_tel_number:
                // Both phone entries go through the dispatcher, which dials only once CALL_PHONE
                // is granted.
                ReportDetailActivityPermissionsDispatcher.callManager1PhoneWithPermissionCheck(this);
                break;
            case R.id.act_report_detail_tv_tel_number:
                ReportDetailActivityPermissionsDispatcher.callPhoneWithPermissionCheck(this);
                break;
            case R.id.act_report_detail_tv_show_deal:
                startActivity(DealInfoActivity.launchDealInfoActivity(this, mReportDetailInfo));
                break;
            case R.id.act_report_detail_tv_take_look:
                startActivityForResult(TakeLookActivity.launchTakeLookAct(this, mReportDetailInfo), REQUEST_TAKE_LOOK_CODE);
                break;
            case R.id.layout_act_report_detail_ll_report:
                // Checks run in order: a forbidden reporting type is rejected first, then any
                // state other than "5" is rejected; only after both does it prefill a new report
                // from this one.
                ReportUtils.isToReport(mContext, new ReportUtils.ReportDialogCallBack() {
                    @Override
                    public void toReport() {
                        if(REPORT_TYPE_FORBIDDEN.equals(mReportDetailInfo.reportingType)){
                            ToastUtil.showMidleToast("该楼盘已暂停接受报备");
                            return;
                        }

                        if(!"5".equals(mReportDetailInfo.state)){
                            ToastUtil.showMidleToast("报备单有效期内不允许重复提交");
                            return;
                        }

                        ReportInfo reportInfo = new ReportInfo();
                        reportInfo.boroughId = mReportDetailInfo.boroughId;
                        reportInfo.boroughName = mReportDetailInfo.boroughInfoName;
                        // The visit time is left blank rather than copied from this report.
                        reportInfo.visitTime = "";
                        reportInfo.gender = mReportDetailInfo.sex;
                        // isCain is true only when reportingTel is exactly "1", and it also
                        // selects which report rules are built.
                        reportInfo.isCain = "1".equals(mReportDetailInfo.reportingTel);
                        reportInfo.reportRules = ReportUtils.getReportRules(reportInfo.isCain, mReportDetailInfo.beforeTimeType
                                , mReportDetailInfo.beforeTime, mReportDetailInfo.effectiveTimeType, mReportDetailInfo.effectiveTime);
                        reportInfo.customerPhone = mReportDetailInfo.clientNumber;
                        reportInfo.customerName = mReportDetailInfo.clientName;
                        CreateReportActivity.startActivity(getContext(), reportInfo);

                    }
                });

               break;
            case R.id.layout_act_report_detail_ll_report_wx:
                //微信 给报备链接
                if(mReportDetailInfo != null){
                    ReportCustomer mReportCustomer = new ReportCustomer();
                    mReportCustomer.reportMode = mReportDetailInfo.templateStr;
                    WXReportDialogView wxReportDialogView = new WXReportDialogView(getContext(), mReportCustomer);
                    new XPopup.Builder(getContext()).asCustom(wxReportDialogView).show();
                }
                break;
        }
    }

    /**
     * Dials whatever text the first manager phone view shows, which the success callback set to
     * that manager's operId.
     */
    void callPhone() {
        PhoneCallUtils.callPhoneDirectly(this, mTvManagerPhone.getText().toString());
    }

    void callManager1Phone() {
        PhoneCallUtils.callPhoneDirectly(this, mTvManager1Phone.getText().toString());
    }

    /**
     * Shared denial message for both call actions.
     */
    void callPhoneDenied() {
        ToastUtil.showMidleToast("授权电话权限失败!");
    }

    @Override
    public void onLoadReportDetailSuccess(ReportDetailInfo reportDetailInfo) {
        // Stops the pull-to-refresh spinner only if a refresh is running, so an initial load or a
        // reload after an edit is unaffected.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        // A null detail shows the error view and leaves the earlier mReportDetailInfo and views as
        // they were.
        if (reportDetailInfo == null) {
            mPageViewStatusLayout.showErrorStatusView("暂无详情");
            return;
        }
        mReportingType = reportDetailInfo.reportingType;
        mPageViewStatusLayout.showContentStatusView();
        // Also closes the loading dialog opened by onConfirmClick, whose success path ends in this
        // reload.
        hideLoadDialog();
        this.mReportDetailInfo = reportDetailInfo;
        setClientName(reportDetailInfo);
        setClientHeadImage(reportDetailInfo.clientName);
        setClientNumber(reportDetailInfo.clientNumber);
        // A masked number such as "138****5678" shows the change button, while a full number hides
        // it. An empty number leaves the button as it was.
        if (!TextUtils.isEmpty(reportDetailInfo.clientNumber)) {
            if (reportDetailInfo.clientNumber.contains("*")) {
                mTvChangeNumber.setVisibility(View.VISIBLE);
            } else {
                mTvChangeNumber.setVisibility(View.GONE);
            }
        }
        mTvHouseName.setText(reportDetailInfo.boroughInfoName);
        List<ChannelManager> channelManagers = reportDetailInfo.channelManagers;
        if (channelManagers != null && channelManagers.size() > 0) {
            mTvManageTitle.setVisibility(View.VISIBLE);
            // The second row is hidden first and only shown again if the loop reaches index 1. For
            // one manager with operName "A" and an empty operId, the first name shows, the first
            // phone hides and the second row stays hidden. Each index the loop visits must exist
            // in both two-view lists.
            int size = channelManagers.size();
            mTvManger1Name.setVisibility(View.GONE);
            mTvManager1Phone.setVisibility(View.GONE);
            for (int i = 0; i < size; i++) {
                if (TextUtils.isEmpty(channelManagers.get(i).operName)) {
                    mTvManagerList.get(i).setVisibility(View.GONE);
                } else {
                    mTvManagerList.get(i).setVisibility(View.VISIBLE);
                    mTvManagerList.get(i).setText(channelManagers.get(i).operName);
                }
                if (TextUtils.isEmpty(channelManagers.get(i).operId)) {
                    mTvPhoneList.get(i).setVisibility(View.GONE);
                } else {
                    mTvPhoneList.get(i).setVisibility(View.VISIBLE);
                    mTvPhoneList.get(i).setText(channelManagers.get(i).operId);
                }
            }
        } else {
            // With no managers, both rows and the title are hidden.
            mTvMangerName.setVisibility(View.GONE);
            mTvManagerPhone.setVisibility(View.GONE);
            mTvManger1Name.setVisibility(View.GONE);
            mTvManager1Phone.setVisibility(View.GONE);
            mTvManageTitle.setVisibility(View.GONE);
        }

        // Take-look is hidden for states "1", "4", "5" and "6"; for example, state "2" shows it.
        if ("1".equals(reportDetailInfo.state) || "4".equals(reportDetailInfo.state) || "5".equals(reportDetailInfo.state)
        || "6".equals(reportDetailInfo.state)) {
            mTvTakeLook.setVisibility(View.GONE);
        } else {
            mTvTakeLook.setVisibility(View.VISIBLE);
        }
        if ("4".equals(reportDetailInfo.state)) {
            mTvDeal.setVisibility(View.VISIBLE);
        } else {
            mTvDeal.setVisibility(View.GONE);
        }
        ReportOperatorHelp.setReportedTextClientState(reportDetailInfo.state, reportDetailInfo.isOut, mTvClientState);
        // This runs after the '*' check so that state "6" always hides the change button, whatever
        // the number looks like.
        if ("6".equals(reportDetailInfo.state)) {
            mTvChangeNumber.setVisibility(View.GONE);
            mLlReported.setVisibility(View.GONE);
        } else {
            mLlReported.setVisibility(View.VISIBLE);
        }
        mReportDetailItemList.clear();
        // Replaces the trace items in the adapter's own list and then redraws it.
        mReportDetailItemList.addAll(reportDetailInfo.traceList);
        mReportDetailRvAdapter.notifyDataSetChanged();
    }


    private void setClientNumber(String clientPhone) {
        mTvClientPhone.setText(clientPhone);
    }

    /**
     * Shows the first character of the name, so "王五" gives "王"; an empty name falls back to "未知".
     */
    private void setClientHeadImage(String clientName) {
        String headText = "";
        if (clientName.length() >= 1) {
            headText = clientName.substring(0, 1);
        }
        if (TextUtils.isEmpty(headText)) {
            mTvHead.setText("未知");
        } else {
            mTvHead.setText(headText);
        }
    }

    /**
     * Adds the sex in parentheses when present, giving for example "张三 (男)".
     */
    private void setClientName(ReportDetailInfo reportDetailInfo) {
        //姓名
        if (TextUtils.isEmpty(reportDetailInfo.sex)) {
            mTvClientName.setText(reportDetailInfo.clientName);
        } else {
            mTvClientName.setText(reportDetailInfo.clientName + " (" + reportDetailInfo.sex + ")");
        }
    }

    // keeps the first 3 and last 4 digits, masks the middle 4
    private String maskNumber(String clientNumber) {
        // For example, "13812345678" becomes "138****5678"; a string with no run of 11 digits
        // comes back unchanged.
        return clientNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

    }

    /**
     * States not listed, such as "6", keep the default label, the same one as state "2".
     */
    private String getClientState(String state) {
        String clientState = "已报备";
        switch (state) {
            case "1":
                clientState = "待确认";
                break;
            case "2":
                clientState = "已报备";
                break;
            case "3":
                clientState = "已带看";
                break;
            case "4":
                clientState = "已成交";
                break;
            case "5":
                clientState = "已过期";
                break;
        }

        return clientState;
    }

    @Override
    public void onLoadReportDetailFail(String errorCode, String errorMsg) {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        mPageViewStatusLayout.showErrorStatusView(errorMsg);
        hideLoadDialog();
    }

    /**
     * Builds a fresh request from the current mReportId each time; without a presenter nothing is
     * sent, and the current status view stays.
     */
    private void doLoadReportDetail() {
        ReportDetailRequest request = new ReportDetailRequest();
        request.id = mReportId;
        if (mPresenter != null) {
            mPresenter.loadReportDetail(request);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant result to the dispatcher, which maps the request code back to the call
        // action.
        ReportDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onConfirmClick(String clientName, String clientPhone) {
        ModifyClientInfoRequest request = new ModifyClientInfoRequest();
        request.id = mReportId;
        request.clientName = clientName;
        request.clientNumber = clientPhone;
        if (mPresenter != null) {
            showLoadDialog();
            mPresenter.doModifyClientInfo(request, new IModifyClientInfo.IModifyClientInfoView() {
                @Override
                public void onModifyClientInfoSuccess(String result) {
                    setClientNumber(clientPhone);
                    // mReportDetailInfo is non-null here because the edit dialog was opened with
                    // it.
                    mReportDetailInfo.clientName = clientName;
                    mReportDetailInfo.clientNumber = clientPhone;
                    setClientName(mReportDetailInfo);
                    setClientHeadImage(clientName);
                    doLoadReportDetail();
                }

                @Override
                public void onModifyClientInfoFail(String errorCode, String errorMsg) {
                    hideLoadDialog();
                    ToastUtil.showMidleToast("修改失败，稍后再试");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_LOOK_CODE && resultCode == RESPONSE_TAKE_LOOK_CODE) {
            doLoadReportDetail();
        }
    }

    //中间提示
    private void showMiddleToast() {
        // Builds a small centred popup that stands in for a toast.
        View toastView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_center_toast, null);
        TextView tvContent = toastView.findViewById(R.id.toast_tv_content);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        tvContent.setText("没有更多了");
        // The transparent background and the 180×90 dp size are set on the window after show().
        final Dialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(toastView).show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = SizeUtils.dp2px(this, 180);
        params.height = SizeUtils.dp2px(this, 90);
        dialog.getWindow().setAttributes(params);

        // The popup dismisses itself after 1000 ms; a touch outside closes it sooner.
        toastView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1000);
    }
}
