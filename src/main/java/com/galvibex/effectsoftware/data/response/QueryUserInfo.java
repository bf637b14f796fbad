/*
 * Wraps a single UserInfo object under the data field of the response.
 */
package com.galvibex.effectsoftware.data.response;

/**
 * desc   : 用户信息查询
 */
public class QueryUserInfo {

    public UserInfo data;
}
