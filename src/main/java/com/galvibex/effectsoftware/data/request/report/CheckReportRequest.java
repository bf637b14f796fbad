package com.galvibex.effectsoftware.data.request.report;

/**
 * desc   : 查询报备详情请求
 */
public class CheckReportRequest {
}
