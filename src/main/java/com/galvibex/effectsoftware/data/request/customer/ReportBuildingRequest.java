/*
 * Holds only the customer id, set by setCustid; nothing reads it back in this class.
 */
package com.galvibex.effectsoftware.data.request.customer;

/**
 * 客户可报备楼盘列表request，custid 为客户id
 */
public class ReportBuildingRequest {
    private String custid;

    public void setCustid(String custid) {
        this.custid = custid;
    }
}
