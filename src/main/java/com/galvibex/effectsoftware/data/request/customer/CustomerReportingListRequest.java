/*
 * Mutable bean for a reporting list query by lead, project, type, status, client type and page
 * size, with paired getters and setters and no page number field.
 */
package com.galvibex.effectsoftware.data.request.customer;

public class CustomerReportingListRequest {

    /**
     * clientTypes: 客户类型 1、客户 2、团队客户
     limits: 每页的条数 不填默认每页9条
     custid : 客户id
     projectinfoId : 项目
     reportingType : 报备状态
     （ 16=已退筹 15=报备无效 5=成交已出账 6=退筹已出账 9=审核通过 8=已驳回）
     */

    private String custid;
    private String projectinfoId;
    /**
     * Per the notes above, this field takes codes such as 16, 15, 5, 6, 9 and 8, held as text.
     */
    private String reportingType;
    private String reportingStatus;
    /**
     * 1 for a client, 2 for a team client, per the notes above.
     */
    private String clientTypes;
    /**
     * Rows per page as text; the notes give 9 as the default when left empty.
     */
    private String limits;

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getProjectinfoId() {
        return projectinfoId;
    }

    public void setProjectinfoId(String projectinfoId) {
        this.projectinfoId = projectinfoId;
    }

    public String getReportingType() {
        return reportingType;
    }

    public void setReportingType(String reportingType) {
        this.reportingType = reportingType;
    }

    public String getReportingStatus() {
        return reportingStatus;
    }

    public void setReportingStatus(String reportingStatus) {
        this.reportingStatus = reportingStatus;
    }

    public String getClientTypes() {
        return clientTypes;
    }

    public void setClientTypes(String clientTypes) {
        this.clientTypes = clientTypes;
    }

    public String getLimits() {
        return limits;
    }

    public void setLimits(String limits) {
        this.limits = limits;
    }
}
