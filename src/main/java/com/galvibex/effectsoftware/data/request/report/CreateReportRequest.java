package com.galvibex.effectsoftware.data.request.report;

import java.io.Serializable;

/**
 * desc   : 录入新报备请求
 */
public class CreateReportRequest implements Serializable {

    public String clientName; // 客户名称
    public String boroughInfoId; // 楼盘主键id
    public String clientNumber; // 手机号码
    public String remark; // 分销项目备注说明
    /**
     * Sex is a string code, "1" or "2", not a number.
     */
    public String sex; // 客户性别 1:男，2：女
    public String estimateVisitTime; // 预计看房时间
}
