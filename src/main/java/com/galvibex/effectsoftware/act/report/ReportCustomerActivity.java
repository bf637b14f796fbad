/*
 * Shows the result of a just-created report and lets the user continue to the report detail page
 * or open the WXReportDialogView popup. The CreateReportResponse arrives as a Serializable intent
 * extra, and initView copies its fields into five text views. The finish button and the title
 * bar's left click both go through toReportDetail, which opens ReportDetailActivity for the report
 * id and then closes this screen. The WX button builds a ReportCustomer from the response's
 * templateStr and shows it in an XPopup.
 */
package com.galvibex.effectsoftware.act.report;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.report.IReportCustomerContract;
import com.galvibex.effectsoftware.data.entity.ReportCustomer;
import com.galvibex.effectsoftware.data.presenter.report.ReportCustomerPresenter;
import com.galvibex.effectsoftware.data.response.report.CreateReportResponse;
import com.galvibex.effectsoftware.data.response.report.ReportCustomerResponse;
import com.galvibex.effectsoftware.widget.bottomdialog.WXReportDialogView;
import com.lxj.xpopup.XPopup;

/**
 *  @Description： 报备客户
 */
public class ReportCustomerActivity extends AbsTemplateActivity<IReportCustomerContract.IReport, ReportCustomerPresenter>
        implements IReportCustomerContract.IReport {

    @BindView(R.id.act_report_customer_tv_projectName)
    TextView tvProjectName;//楼盘
    @BindView(R.id.act_report_customer_tv_customer)
    TextView tvCustomer;//客户
    @BindView(R.id.act_report_customer_tv_time)
    TextView tvTime;//报备时间
    @BindView(R.id.act_report_customer_tv_visitTime)
    TextView tvVisitTime;//预计带看时间
    @BindView(R.id.act_report_customer_tv_tip)
    TextView tvRulesTip;//提示

    /**
     * Null when the intent lacks the extra. Every use checks for null, so in that case the texts
     * are not filled in, the WX button does nothing, and finishing skips the detail page.
     */
    private CreateReportResponse reportInfo;
    /**
     * Set in initData. toReportDetail passes it to launchReportDetailAct.
     */
    private Context mContext;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Starts the activity directly instead of returning an Intent. The key "reportInfo" must match
     * the one initView reads, and the response must be Serializable because it is read back with
     * getSerializableExtra and cast.
     */
    public static void startActivity(Context context, CreateReportResponse createReportResponse) {
        Intent intent = new Intent(context, ReportCustomerActivity.class);
        intent.putExtra("reportInfo", createReportResponse);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_report_customer;
    }

    @Override
    protected void initData() {
        mContext = this;
        loadData();
    }

    @Override
    protected void initView() {
        reportInfo =  (CreateReportResponse)getIntent().getSerializableExtra("reportInfo");
        if(reportInfo!=null) {
            tvProjectName.setText(reportInfo.boroughInfoName);
            // Joins the name and the number with one space; for example, clientName "A" and
            // clientNumber "1" give "A 1". A null field is appended as the text "null".
            StringBuffer sb = new StringBuffer();
            sb.append(reportInfo.clientName)
                    .append(" ")
                    .append(reportInfo.clientNumber);
            tvCustomer.setText(sb.toString());
            tvTime.setText(reportInfo.createTime);
            tvVisitTime.setText(reportInfo.estimateVisitTime);
            tvRulesTip.setText(reportInfo.rules);
        }
    }

    @Override
    protected IReportCustomerContract.IReport getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        // Does not call super.initTitleBar(). The left click is routed to toReportDetail, so
        // backing out through the title bar also opens the detail page.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            mCommonTitleBarHelp.setRightTextVisibility(View.GONE);
            mCommonTitleBarHelp.setLeftImageVisibility(View.GONE);
            mCommonTitleBarHelp.setTitle("报备客户");
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    toReportDetail();
                }
            });
            mCommonTitleBarHelp.getRightTv().setVisibility(View.GONE);
        }
    }

    @Override
    protected ReportCustomerPresenter createPresenter() {
        return new ReportCustomerPresenter();
    }

    @Override
    public void getDataSuccess(ReportCustomerResponse response) {

    }

    @Override
    public void getDataFail(String code, String errorDesc) {

    }

    @OnClick({R.id.act_report_customer_tv_wxReport, R.id.act_report_customer_tv_finish})
    public void onClick(View view){
        switch (view.getId()){
            // The finish button behaves the same as the title bar's left click.
            case R.id.act_report_customer_tv_finish:
                toReportDetail();
                break;
            case R.id.act_report_customer_tv_wxReport:
                if(reportInfo!=null) {
                    ReportCustomer report = new ReportCustomer();
                    // Only templateStr is carried into the popup, as the ReportCustomer's
                    // reportMode.
                    report.reportMode = reportInfo.templateStr;

                    WXReportDialogView wxReportDialogView = new WXReportDialogView(getContext(),report);
                    new XPopup.Builder(getContext()).asCustom(wxReportDialogView).show();
                }
                break;
        }
    }

    /**
     * Opens the detail page only when a report is known, but always finishes, so this screen is
     * never left underneath the detail page.
     */
    private void toReportDetail(){
        if(reportInfo!=null) {
            startActivity(ReportDetailActivity.launchReportDetailAct(mContext,reportInfo.id));
        }
        finish();
    }

    private void loadData(){
    }
}
