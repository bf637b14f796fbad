/*
 * Public mutable fields giving a lead ID plus page number and page size for matching property
 * recommendations; both ints are 0 until assigned.
 */
package com.galvibex.effectsoftware.data.request.customer;

/**
 * 匹配楼盘推荐的请求
 */
public class CustomerMatchPropertyRequest {
    public String custid;
    public int pageNo;
    public int pageSize;
}
