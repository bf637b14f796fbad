/*
 * Mutable filter for paging through report records by IDs, operator and client names, type and
 * status codes, client type, page size and page number. Codes are strings so several can be sent
 * in one value. The notes above ask for reportingType to be left out when not needed, which a
 * field left null allows.
 */
package com.galvibex.effectsoftware.data.request.customer;

public class CustomerReportListRequest {
    /**
     * custid : 10/4
     * reportingId : 1/5
     * projectinfoId : 1/1
     * operId
     * reportingType 多个用逗号分割, 不需要参数直接不传
     1、手工报备/
     2、到访报备/
     3、认筹报备/
     4、签约报备/
     5、成交报备/
     6、退筹报备/
     7、更改报备/
     8、报备更换经纪人/
     * reportingStatus
     1=报备有效 先富字段1级审核 //
     2=认筹待风控/待审核// 3.1 认筹待米乐
     3=认筹待米?乐 //
     4=签约待米乐 // 5=成交待米乐
     5=成交待米乐
     /6=出账确定中/
     7=更换经纪人审核中 //
     8=已驳回
     // 4.1 签约待风控
     // 2.1 认筹待确认




     * 7.1更换经纪人待审核

     审核中：待审核、待风控、待米乐、待确认、确认中、审核通过
     9
     10
     11
     12=成交已出账 退筹已出账 13=已下账
     15,16初次报备不能选 认筹预算/ 预算已出账

     17=待申请预算 // 17 待申请预算 17=待财务审核
     18=预算进账/


     15=报备无效 // 18=预算进账

     14=报备到期 => 后台自动设置，报备提交超过30天，未完成到访的,我们系统24小时测试监视,过期没拜访的,自动置为15

     * clientTypes
     1、客户
     2、团队客户
     // 值传入1

     * limits 每页的条数,不填默认每页9条
     * pageNo
     */

    private String custid;
    private String reportingId;
    private String projectinfoId;
    private String operId;
    /**
     * Comma-separated type codes, e.g. "1,2" for manual and visit reports; leave null to skip the
     * filter as the notes above describe.
     */
    private String reportingType;
    /**
     * Status code or codes as text from the list above; per the notes, 14 is set by the back end
     * rather than chosen here.
     */
    private String reportingStatus;
    /**
     * Name filters for operator and client, sent alongside the ID fields.
     */
    private String operName;
    private String clientName;
    /**
     * Client type code; the notes say to pass "1".
     */
    private String clientTypes;
    /**
     * Page size as text; when not set, the notes give a default of 9 rows per page.
     */
    private String limits;
    /**
     * Primitive page number, 0 until setPageNo is called.
     */
    private int pageNo;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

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

    public void setReportingStatus(String reportingStatus) {
        this.reportingStatus = reportingStatus;
    }

    public String getReportingStatus() {
        return reportingStatus;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getOperName() {
        return operName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientTypes(String clientTypes) {
        this.clientTypes = clientTypes;
    }

    public String getClientTypes() {
        return clientTypes;
    }

    public void setLimits(String limits) {
        this.limits = limits;
    }

    public String getLimits() {
        return limits;
    }
}
