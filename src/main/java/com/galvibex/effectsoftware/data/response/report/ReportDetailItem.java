/*
 * Serializable log entry of a report, with state, action, remarks, operator, time, visit-ticket
 * and laifang string lists, and a visit URL.
 */
package com.galvibex.effectsoftware.data.response.report;

import java.io.Serializable;
import java.util.List;

/**
 * 报备详情
 */
public class ReportDetailItem implements Serializable {
    public String state;
    public String action;
    public String actionDetail;
    public String remark;
    public String operatorName;
    public String createTime;
    public List<String> visitTickets; //到访凭证
    public List<String> laifang; //额外描述
    public String urlVisit; //外网来访凭证URL
    /**
     * Constants for the state values spread and pack; being static, they are not part of the
     * serialized form.
     */
    public static final String REPORT_DETAIL_STATE_SPREAD = "spread";
    public static final String REPORT_DETAIL_STATE_PACK = "pack";
}
