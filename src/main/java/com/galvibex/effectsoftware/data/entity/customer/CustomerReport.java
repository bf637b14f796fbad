/*
 * Holds one report record as plain string fields, each read and written through a getter and
 * setter with no validation or conversion, so times and status values keep whatever text the
 * caller stores. The subReportings list lets records nest inside one another to any depth, because
 * its element type is this same class.
 */
package com.galvibex.effectsoftware.data.entity.customer;

import java.util.List;

public class CustomerReport {
    private String reportingId;
    private String custid;
    private String projectinfoId;
    private String operId;
    private String operName;
    private String orgId;
    private String createTime;
    private String reportingTime;
    private String reportingType;
    private String reportingStatus;
    private String clientName;
    private String projectinfoName;

    /**
     * Child records of the same type. The field stays null until setSubReportings is called, so
     * code that walks the tree must treat null, as well as an empty list, as having no children.
     * The list reference is stored as given, so later changes to the caller's list show up here.
     */
    private List<CustomerReport> subReportings;

    public void setReportingId(String reportingId) {
        this.reportingId = reportingId;
    }

    public String getReportingId() {
        return reportingId;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getCustid() {
        return custid;
    }

    public void setProjectinfoId(String projectinfoId) {
        this.projectinfoId = projectinfoId;
    }

    public String getProjectinfoId() {
        return projectinfoId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getOperName() {
        return operName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setReportingTime(String reportingTime) {
        this.reportingTime = reportingTime;
    }

    public String getReportingTime() {
        return reportingTime;
    }

    public void setReportingType(String reportingType) {
        this.reportingType = reportingType;
    }

    public String getReportingType() {
        return reportingType;
    }

    public void setReportingStatus(String reportingStatus) {
        this.reportingStatus = reportingStatus;
    }

    public String getReportingStatus() {
        return reportingStatus;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setProjectinfoName(String projectinfoName) {
        this.projectinfoName = projectinfoName;
    }

    public String getProjectinfoName() {
        return projectinfoName;
    }

    public List<CustomerReport> getSubReportings() {
        return subReportings;
    }

    /**
     * Replaces the child list as a whole. There is no method that adds a single child, so callers
     * build the list themselves.
     */
    public void setSubReportings(List<CustomerReport> subReportings) {
        this.subReportings = subReportings;
    }
}
