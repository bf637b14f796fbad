/*
 * Immutable lead list filter: every field is final and set once through the constructor, so
 * changing the page or any filter means building a new instance.
 */
package com.galvibex.effectsoftware.data.request.customer;

public class CustomerListRequest {

    /**
     * keywords : 20儿
     * isStar : 1
     * custLevel : 1,2,3,4 // 多个等级用英文逗号隔开 1代表A  2代表B  3代表C 4代表D
     * udClientStatus : 偏好尚未了解,访前沟通,参观今案,推荐商品
     * pageNo : 1
     */

    public final String keywords;
    public final int isStar;
    /**
     * Comma-separated level numbers, e.g. "1,3" selects levels A and C according to the mapping
     * above.
     */
    public final String custLevel;
    public final String udClientStatus;
    public final int pageNo;
    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public CustomerListRequest(String keywords, int isStar, String custLevel, String udClientStatus, int pageNo) {
        this.keywords = keywords;
        this.isStar = isStar;
        this.custLevel = custLevel;
        this.udClientStatus = udClientStatus;
        this.pageNo = pageNo;
    }
}
