/*
 * Detail request with a string id; unlike GetReportRequest and ReportCustomerRequest it is not
 * Serializable.
 */
package com.galvibex.effectsoftware.data.request.report;

/**
 * desc   : 报备列表查询详情请求
 */
public class ReportDetailRequest {
    public String id;
}
