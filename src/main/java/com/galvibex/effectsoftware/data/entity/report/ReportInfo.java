/*
 * Serializable report form. Every String field starts as an empty string rather than null, so
 * callers can call string methods on a field that has not been filled in yet.
 */
package com.galvibex.effectsoftware.data.entity.report;

import java.io.Serializable;

public class ReportInfo implements Serializable {
    public String boroughId = "";
    public String boroughName = "";
    public String reportRules = ""; //带看规则
    public String customerPhone = ""; //报备电话
    public String customerName = "";//客户姓名
    public String gender = "";//客户性别
    public String visitTime = "";//带看日期
    public String remark = "";//备注
    public boolean isCain = false;//是否公开佣金,默认不公开
}
