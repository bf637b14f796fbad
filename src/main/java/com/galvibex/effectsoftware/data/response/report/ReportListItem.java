/*
 * Summary row of a report list: id, client, building, state, reporting phone, isOut and creation
 * time, all held as strings.
 */
package com.galvibex.effectsoftware.data.response.report;

/**
 * 客户报备-列表，内层
 */
public class ReportListItem {

    public String id;
    public String clientNumber;
    public String clientName;
    public String sex;
    public String boroughInfoName;
    public String state;
    public String reportingTel;
    public String isOut;
    public String createTime;
}
