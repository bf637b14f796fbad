/*
 * Immutable request that sets or clears a lead's star mark, built from the lead ID and a star flag
 * string.
 */
package com.galvibex.effectsoftware.data.request.customer;

// 标记为星标客户/取消星标 请求参数
// 注意: 是否是VIP客户
public class CustomerMarkStarRequest {
    public CustomerMarkStarRequest(String custid, String isStar) {
        this.custid = custid;
        this.isStar = isStar;
    }

    public final String custid;
    // 是否星标客户：1 否  2 是
    public final String isStar;

    /**
     * The isStar value is appended without quotes while custid is quoted, e.g. custid='11',
     * isStar=2.
     */
    @Override
    public String toString() {
        return "CustomerMarkStarRequest{" +
                "custid='" + custid + '\'' +
                ", isStar=" + isStar +
                '}';
    }
}
