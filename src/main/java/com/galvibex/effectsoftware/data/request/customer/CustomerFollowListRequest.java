/*
 * pageNo is a boxed Integer that stays null until setPageNo runs; the setter takes an int, so it
 * can never be set back to null.
 */
package com.galvibex.effectsoftware.data.request.customer;

/**
 * 客户跟进记录列表request，custid 为客户id，pageNo 为页码（分页列表使用）
 */
public class CustomerFollowListRequest {
    private String custid;
    private Integer pageNo;

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
