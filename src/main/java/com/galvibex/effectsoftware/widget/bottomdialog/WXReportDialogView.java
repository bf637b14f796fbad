/*
 * Bottom popup that shows a customer's report template text and offers to copy it or share it.
 * ButterKnife binds tvMode and routes clicks on four views to onClick once onCreate runs. Sharing
 * copies the template and passes it to ShareUtils.shareTextToWxFriend, copying shows a
 * confirmation message, and the mark view just dismisses.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.ReportCustomer;
import com.galvibex.effectsoftware.utils.ShareUtils;

public class WXReportDialogView extends BaseCustomerBottomPopupView implements View.OnClickListener {
    private Context mContext;
    /**
     * Null until ButterKnife.bind in onCreate assigns it.
     */
    @BindView(R.id.act_wx_report_tv_mode)
    TextView tvMode;

    /**
     * Must be non-null, because onCreate and both action buttons read reportMode from it.
     */
    private ReportCustomer reportCustomer;

    public WXReportDialogView(Context mContext, ReportCustomer reportCustomer) {
        super(mContext);
        this.mContext = mContext;
        this.reportCustomer = reportCustomer;
    }

    /**
     * Clicks on the container id reach this method but match no case, so they do nothing and the
     * popup stays open.
     */
    @OnClick({R.id.act_wx_report_tv_copy, R.id.act_wx_report_tv_reportWX, R.id.act_wx_report_ll_mark, R.id.act_wx_report_ll_container})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_wx_report_tv_reportWX:
                String reportMode = reportCustomer.reportMode;
                // An empty or null template shows an error toast and returns without copying,
                // sharing or dismissing.
                if (TextUtils.isEmpty(reportMode)) {
                    ToastUtil.showMidleToast("分享失败，分享模板内容不可为空");
                    return;
                }
                ShareUtils.copyText(mContext, reportMode, "", false);
                ShareUtils.shareTextToWxFriend(mContext, reportMode);
                dismiss();
                break;
            case R.id.act_wx_report_tv_copy:
                ShareUtils.copyText(mContext, reportCustomer.reportMode, "报备信息已复制至粘贴板");
                dismiss();
                break;
            case R.id.act_wx_report_ll_mark:
                dismiss();
                break;
        }
    }

    /**
     * Builds eight label-value lines joined by newlines, with no trailing newline; StringBuffer
     * appends a null field as the text null.
     */
    private String getCopytext(ReportCustomer reportCustomer) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("项目名称：").append(reportCustomer.projectName).append("\n");
        stringBuffer.append("客户姓名：").append(reportCustomer.customerName).append("\n");
        stringBuffer.append("客户电话：").append(reportCustomer.customerPhone).append("\n");
        stringBuffer.append("报备时间：").append(reportCustomer.reportTime).append("\n");
        stringBuffer.append("报备渠道：").append(reportCustomer.reportChannel).append("\n");
        stringBuffer.append("经纪公司：").append(reportCustomer.brokerageCompany).append("\n");
        stringBuffer.append("经纪人：").append(reportCustomer.agent).append("\n");
        stringBuffer.append("经纪人电话：").append(reportCustomer.agentPhone);
        return stringBuffer.toString();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_wx_report_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before setText, since tvMode is assigned only by the binding.
        ButterKnife.bind(this);
        tvMode.setText(reportCustomer.reportMode);
    }

}
