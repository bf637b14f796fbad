/*
 * Mutable query for a lead's track records, filtering by track ID, operator, lead, track type and
 * product, names, page size and page number. The notes say the operator and lead IDs are sent as
 * fields. Every filter is a string except the primitive page number.
 */
package com.galvibex.effectsoftware.data.request.customer;

public class CustomerStepRequest {
    /**
     * oper_id 默认用户 作为字段
     * cust_id    线索ID 作为字段
     * pageNo
     */
    private String locusId;
    private String operId;
    private String custid;
    private String locusType;
    private String locusProduct;
    private String operName;
    private String clientName;
    /**
     * Page size as text, unlike the int pageNo.
     */
    private String limits;
    /**
     * 0 until setPageNo is called.
     */
    private int pageNo;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setLocusId(String locusId) {
        this.locusId = locusId;
    }

    public String getLocusId() {
        return locusId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getOperId() {
        return operId;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getCustid() {
        return custid;
    }

    public void setLocusType(String locusType) {
        this.locusType = locusType;
    }

    public String getLocusType() {
        return locusType;
    }

    public void setLocusProduct(String locusProduct) {
        this.locusProduct = locusProduct;
    }

    public String getLocusProduct() {
        return locusProduct;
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

    public void setLimits(String limits) {
        this.limits = limits;
    }

    public String getLimits() {
        return limits;
    }
}
