/*
 * Pairs a title with content text and an isHasPoint flag, which starts false.
 */
package com.galvibex.effectsoftware.data.entity.report;

public class ReportDealInfoItem {
    public String dealInfoTitle;
    public boolean isHasPoint;
    public String dealInfoContent;
}
