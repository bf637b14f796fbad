/*
 * Builds the human-readable reporting-rule text and decides whether the user may go to the
 * reporting page. getReportRules turns numeric unit codes into Chinese unit words and joins them
 * with the interval and validity values. isToReport reads the reporting permission cached for the
 * current user: without it a fixed-width message dialog is shown and nothing else happens; with
 * it, the caller's callback runs straight away.
 */
package com.galvibex.effectsoftware.utils.business;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.data.cache.UserDataCacheManager;
import com.galvibex.effectsoftware.utils.DialogUtils;

/**
 * Description :报备的业务工具类
 */
public class ReportUtils {
    /**
     * 报备规则
     */
    public static String getReportRules(boolean isHide, String reportTimeType, String reportTimeInterval, String reportValidityPeriodType, String reportValidityPeriod) {
        // Codes outside the known ones leave their unit word empty. Example: isHide false, time
        // type "1", interval "30", validity type "2", period "7" gives "全号，提前30分钟报备，有效期7天".
        StringBuffer stringBuffer = new StringBuffer();
        String reportTimeTypeStr = "";//1：分钟,2：小时,3：天
        String reportValidityPeriodTypeStr = "";//有效期类型 1：小时,2：天
        if (reportTimeType != null) {
            switch (reportTimeType) {
                case "1":
                    reportTimeTypeStr = "分钟";
                    break;
                case "2":
                    reportTimeTypeStr = "小时";
                    break;
                case "3":
                    reportTimeTypeStr = "天";
                    break;
            }
        }
        if (reportValidityPeriodType != null) {
            switch (reportValidityPeriodType) {
                case "1":
                    reportValidityPeriodTypeStr = "小时";
                    break;
                case "2":
                    reportValidityPeriodTypeStr = "天";
                    break;
            }
        }

        //隐号，提前1天报备，有效期1小时
        stringBuffer.append(isHide ? "隐号" : "全号").append("，提前").append(reportTimeInterval).append(reportTimeTypeStr).append("报备，有效期").append(reportValidityPeriod).append(reportValidityPeriodTypeStr);
        return stringBuffer.toString();
    }

    public interface ReportDialogCallBack {
        /***
         * 跳转到报备页面进行报备
         */
        void toReport();
    }

    /**
     * 是否跳转到报备页面
     */
    public static void isToReport(Context context, ReportUtils.ReportDialogCallBack reportDialogCallBack) {
        // The permission comes from the user data cache, so the result depends on whatever was
        // last stored there.
        boolean isToReport = UserDataCacheManager.getInstance().getUserReportStatus();
        if (!isToReport) {
            // Both buttons only dismiss the dialog; neither calls the callback.
            Dialog reportDialog = DialogUtils.showContentDialog(context, null, "抱歉，您的账号无报备权限，\n如需报备请联系项目经理", "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            WindowManager.LayoutParams params = reportDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            // Width is set to 300dp turned into pixels for this screen's density.
            params.width = SizeUtils.dp2px(context, 300);    //宽度
            reportDialog.getWindow().setAttributes(params);

            // Touching outside the dialog does not close it, so the user must pick one of the two
            // buttons.
            reportDialog.setCanceledOnTouchOutside(false);
        } else {
            reportDialogCallBack.toReport();
        }
    }
}
