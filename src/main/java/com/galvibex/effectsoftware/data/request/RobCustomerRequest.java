package com.galvibex.effectsoftware.data.request;

/**
 * @Description :抢占公客的request
 */
public class RobCustomerRequest {

    /**
     * 客户ID
     */
    public String custid;

}
