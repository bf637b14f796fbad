/*
 * Holds a report record with the same string fields as CustomerReport, but in a fixed two-level
 * shape: the top record lists SubReportings children, and each child's own subReportings holds
 * plain strings instead of further records. Every field is set and read through a plain getter and
 * setter with no checks, and any field left unset stays null. projectinfoName exists only on the
 * top record, because the child type has no such field.
 */
package com.galvibex.effectsoftware.data.entity.customer;

import java.util.List;

public class CustomerReporting {
    private String reportingId;
    private String custid;
    private String projectinfoId;//报备楼盘ID
    private String operId;
    private String operName;
    private String orgId;
    private String createTime;
    private String reportingTime;
    private String reportingType;
    private String reportingStatus;
    private String clientName;

    /**
     * Children of this record, typed as the inner class below. The field is null until set, and
     * the list is stored by reference rather than copied.
     */
    private List<SubReportings> subReportings;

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

    /**
     * This field is declared between the accessors rather than with the other fields, but it
     * behaves like any other field. SubReportings has no counterpart, so a project name for a
     * child has to be read from its parent.
     */
    private String projectinfoName;

    public String getProjectinfoName() {
        return projectinfoName;
    }

    public void setProjectinfoName(String projectinfoName) {
        this.projectinfoName = projectinfoName;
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

    /**
     * Stores the given list as it is, so the caller and this record share the same list.
     */
    public void setSubReportings(List<SubReportings> subReportings) {
        this.subReportings = subReportings;
    }

    public List<SubReportings> getSubReportings() {
        return subReportings;
    }

    /**
     * Declared without static, so each instance keeps a reference to an enclosing
     * CustomerReporting. From outside the outer class it must be created through a record, as in
     * record.new SubReportings().
     */
    public class SubReportings {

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
        /**
         * Holds strings, not records, so the nesting ends at this level. What the strings contain
         * is left to the caller.
         */
        private List<String> subReportings;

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

        /**
         * Stores the caller's list by reference, like the outer setter.
         */
        public void setSubReportings(List<String> subReportings) {
            this.subReportings = subReportings;
        }

        public List<String> getSubReportings() {
            return subReportings;
        }

    }
}
