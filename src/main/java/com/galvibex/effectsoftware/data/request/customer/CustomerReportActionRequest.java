/*
 * Mutable bean describing one reporting action on a lead: which lead, which report, which project,
 * who acted, the action type and status, and free text. All values, including the numeric type and
 * status codes, are held as strings and passed through the setters unchanged.
 */
package com.galvibex.effectsoftware.data.request.customer;

public class CustomerReportActionRequest {
    /**
     * custid
     * 线索ID
     * reportingId
     * 报备id
     * projectinfoId
     * 报备项目ID
     * operId
     * 操作人id
     * reportingType
     * 1、手工报备
     * 2、到访报备
     * 3、认筹报备
     * 4、签约报备
     * 5、成交报备
     * 6、退筹报备
     * 7、更改报备
     * 8、报备更换经纪人
     * reportingContent
     * 报备原因或报备详情
     * reportingStatus
     * 报备状态 1=报备富有阳光1级审核，2=认筹待风控，3=认筹待米乐，4=签约待米乐，5=成交待米乐，6=出账确定中，7=更换经纪人审核中，8=已驳回，9=审核通过， 10=已认筹; 11=已签约； 12=已成交； 13=已下账； 14=报备到期， 15=报备无效,16=已退筹,17=待财务审核,18=预算进账，19=待申请预算
     */

    private String custid; //线索ID
    private String reportingId; //报备id
    private String projectinfoId; //报备项目ID
    private String operId; //操作人id
    /**
     * Holds one code from 1 to 8 in the list above as text, e.g. "4" for a signing report.
     */
    private String reportingType; //报备类型
    private String reportingContent; //报备内容
    /**
     * Status code as text from the numbered list above, e.g. "8" for rejected; nothing here checks
     * that it lies in 1 to 19.
     */
    private String reportingStatus; //报备状态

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

    public void setReportingType(String reportingType) {
        this.reportingType = reportingType;
    }

    public String getReportingType() {
        return reportingType;
    }

    public void setReportingContent(String reportingContent) {
        this.reportingContent = reportingContent;
    }

    public String getReportingContent() {
        return reportingContent;
    }

    public void setReportingStatus(String reportingStatus) {
        this.reportingStatus = reportingStatus;
    }

    public String getReportingStatus() {
        return reportingStatus;
    }
}
