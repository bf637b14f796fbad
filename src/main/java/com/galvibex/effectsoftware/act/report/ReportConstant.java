/*
 * Holds the report status codes as strings, plus text labels that pair with the codes by the
 * STATUS_ and STR_STATUS_ name suffixes.
 */
package com.galvibex.effectsoftware.act.report;

public class ReportConstant {
    public static final String IS_OUT_DATA = "1"; //是否过期报备1是0不是
    /**
     * The codes are the strings "1" through "6", so they must be compared with equals, not ==.
     */
    public static final String STATUS_SUBMIT_REPORT = "1"; //提交报备
    public static final String STATUS_HAS_REPORT = "2"; //已报备
    public static final String STATUS_HAS_SHOW = "3"; //已带看
    public static final String STATUS_HAS_DEAL = "4"; //已成交
    public static final String STATUS_HAS_EXPIRED = "5"; //已过期
    public static final String STATUS_HAS_INVALID = "6"; //已废单

    public static final String STR_STATUS_SUBMIT_REPORT = "待确认"; //提交报备
    public static final String STR_STATUS_HAS_REPORT = "已报备"; //已报备
    public static final String STR_STATUS_HAS_SHOW = "已带看"; //已带看
    public static final String STR_STATUS_HAS_DEAL = "已成交"; //已成交
    public static final String STR_STATUS_HAS_EXPIRED = "已过期"; //已过期
    public static final String STR_STATUS_HAS_INVALID = "已作废";//已作废

}
