/*
 * Holds the two strings of the save-customer response. Because code is text, callers compare it
 * with string values such as "2000", not numbers.
 */
package com.galvibex.effectsoftware.data.entity.customer;

/**
 * desc   : 新增/修改客户返回。code为业务结果：2000 客户已存在，2001 公共池客户，2002 其他置业顾问的客户；
 * custid为已存在客户的id
 */
public class CustomerSaveAction {
    private String code;
    private String custid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }
}
