/*
 * Mutable bean for one follow-up record of a customer, holding thirteen string fields and the
 * isLastOne flag behind plain getters and setters. Nothing is derived or checked: each string
 * stays null until its setter runs. followTime is kept as text, so any ordering or parsing of
 * times has to happen outside this class.
 */
package com.galvibex.effectsoftware.data.entity.customer;

public class CustomerFollowRecorder {

    private String followId;
    private String custid;  //客户ID
    private String operId;  //操作用户ID
    private String operName;    //操作人名称
    private String followType;  //跟进类型
    private String followStatus;  //状态
    private String followContent; //跟进记录内容
    private String followTitle; //跟进记录标题内容
    private String followOperate; //操作
    private String followRoute; //路径来源
    private String followProduct; //跟进产品/项目
    private String followTime; //跟进时间
    /**
     * clientName sits beside custid with no link between them, so the two can disagree.
     */
    private String clientName;
    /**
     * Not derived from any other field here; it stays false until setLastOne(true) is called, so
     * code that needs it set must call the setter itself.
     */
    private boolean isLastOne;

    /**
     * The accessor pair follows the JavaBean boolean pattern, so the property name is lastOne
     * rather than isLastOne.
     */
    public boolean isLastOne() {
        return isLastOne;
    }

    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public String getFollowId() {
        return followId;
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

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowContent(String followContent) {
        this.followContent = followContent;
    }

    public String getFollowContent() {
        return followContent;
    }

    public void setFollowTitle(String followTitle) {
        this.followTitle = followTitle;
    }

    public String getFollowTitle() {
        return followTitle;
    }

    public void setFollowOperate(String followOperate) {
        this.followOperate = followOperate;
    }

    public String getFollowOperate() {
        return followOperate;
    }

    public void setFollowRoute(String followRoute) {
        this.followRoute = followRoute;
    }

    public String getFollowRoute() {
        return followRoute;
    }

    public void setFollowProduct(String followProduct) {
        this.followProduct = followProduct;
    }

    public String getFollowProduct() {
        return followProduct;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public String getFollowTime() {
        return followTime;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientName() {
        return clientName;
    }
}
