/*
 * Describes one follow-up step for a customer, mostly as strings exposed through getters and
 * setters. It also has a flag marking the last step and three public fields with non-null
 * defaults. Times and durations such as locusTime and calltimes are kept as raw text and never
 * parsed.
 */
package com.galvibex.effectsoftware.data.entity.customer;

public class CustomerStep {
    private String locusId;
    private String custid;
    private String operId;
    private String operName;
    private String locusTitle;//轨迹标题
    private String locusType;//交谈方式
    /**
     * Public, unlike the fields around it, so it can be changed directly as well as through
     * setLocusContent. Both paths change this same field.
     */
    public String locusContent;//交谈内容摘要
    private String locusOperate;//楼盘操作方式
    private String locusRoute; //带看路线
    private String locusProduct;//推荐产品
    private String locusTime;//轨迹跟进时间
    private String clientName; //客户名称
    private String voicesFile;//录音链接
    private String calltimes;//录音时长

    /**
     * Defaults to false. Its accessors are named isLastOne and setLastOne, so bean-style tools see
     * a property called lastOne rather than isLastOne.
     */
    private boolean isLastOne;

    public boolean isLastOne() {
        return isLastOne;
    }

    /**
     * Nothing here keeps the flag unique across steps, so whoever builds a list of steps must set
     * it on the right entry.
     */
    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    public String getCalltimes() {
        return calltimes;
    }

    public void setCalltimes(String calltimes) {
        this.calltimes = calltimes;
    }

    public String getVoicesFile() {
        return voicesFile;
    }

    public void setVoicesFile(String voicesFile) {
        this.voicesFile = voicesFile;
    }

    public void setLocusId(String locusId) {
        this.locusId = locusId;
    }

    public String getLocusId() {
        return locusId;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getCustid() {
        return custid;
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

    public void setLocusTitle(String locusTitle) {
        this.locusTitle = locusTitle;
    }

    public String getLocusTitle() {
        return locusTitle;
    }

    public void setLocusType(String locusType) {
        this.locusType = locusType;
    }

    public String getLocusType() {
        return locusType;
    }

    public void setLocusContent(String locusContent) {
        this.locusContent = locusContent;
    }

    public String getLocusContent() {
        return locusContent;
    }

    public void setLocusOperate(String locusOperate) {
        this.locusOperate = locusOperate;
    }

    public String getLocusOperate() {
        return locusOperate;
    }

    public void setLocusRoute(String locusRoute) {
        this.locusRoute = locusRoute;
    }

    public String getLocusRoute() {
        return locusRoute;
    }

    public void setLocusProduct(String locusProduct) {
        this.locusProduct = locusProduct;
    }

    public String getLocusProduct() {
        return locusProduct;
    }

    public void setLocusTime(String locusTime) {
        this.locusTime = locusTime;
    }

    public String getLocusTime() {
        return locusTime;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientName() {
        return clientName;
    }

    /**
     * These three fields are public and have no accessors. They start as an empty string and 0
     * rather than null, so they can be read or concatenated without a null check even when never
     * set.
     */
    public String actionWay = "";
    public int accessTimes = 0;
    public String action = "";
}
