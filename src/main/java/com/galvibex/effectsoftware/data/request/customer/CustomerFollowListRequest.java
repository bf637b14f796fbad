package com.galvibex.effectsoftware.data.request.customer;

/**
 * 客户跟进记录列表request，custid 为客户id
 */
public class CustomerFollowListRequest {
    private String custid;

    public void setCustid(String custid) {
        this.custid = custid;
    }
}
