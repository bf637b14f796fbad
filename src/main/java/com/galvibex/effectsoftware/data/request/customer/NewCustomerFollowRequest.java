/*
 * Mutable body for recording a follow-up on a lead: the lead, who followed up, how, with what
 * status, title, content, operation, route, product and time. Every value is a string stored by
 * its setter unchanged, so codes and the follow-up time arrive in whatever text form the caller
 * chose. The notes above give the snake_case name matching each camelCase field, e.g. follow_time
 * for followTime.
 */
package com.galvibex.effectsoftware.data.request.customer;

public class NewCustomerFollowRequest {
    /**
     *   cust_id         线索id
     * oper_id            跟进人
     *    follow_type       跟进方式
     *    follow_status     跟进状态
     *    follow_content    备注
     *   follow_title    跟进标题
     *    follow_operate    操作类型
     *    follow_route      随访路线
     *    follow_product    意向产品
     *    follow_time        跟进时间
     */
    private String custid; //线索id
    private String operId; //跟进人
    private String followType; //跟进方式
    private String followStatus; //跟进状态
    private String followContent; //备注
    private String followTitle; //跟进标题
    /**
     * Operation type code as text; nothing here limits its values.
     */
    private String followOperate; //操作类型
    private String followRoute; //跟进路线
    private String followProduct; //意向产品
    /**
     * Time as text; no format is checked here.
     */
    private String followTime; //跟进时间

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
}
