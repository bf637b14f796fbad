/*
 * Holds one signed deal's client, signing date, remark, and building, room, area and total price
 * details, all as unvalidated strings.
 */
package com.galvibex.effectsoftware.data.entity.report;

public class ReportDealInfo {
    public String visitInfoId;
    public String signClientName;
    public String sex;
    public String signClientNumber;
    public String signTime;
    public String idCard;
    public String remark;
    public String buildingNo;
    public String buildingType;
    public String buildingArea;
    public String roomNo;
    public String unit;
    public String roomArea;
    public String priceTotal;
}
