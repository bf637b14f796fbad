package com.galvibex.effectsoftware.data.request;

/**
 * @Description :获取待抢的公客的request
 */
public class LoadRobCustomerRequest extends BaseOptionsRequest {

}
