/*
 * Pairs a borough ID with its name as two independent strings. Nothing ties them together, so
 * setting one leaves the other unchanged.
 */
package com.galvibex.effectsoftware.data.entity.customer;

public class CustomerReportBuilding {
    private String boroughId;
    private String boroughName;

    public void setBoroughId(String boroughId) {
        this.boroughId = boroughId;
    }

    public String getBoroughId() {
        return boroughId;
    }

    public void setBoroughName(String boroughName) {
        this.boroughName = boroughName;
    }

    public String getBoroughName() {
        return boroughName;
    }
}
