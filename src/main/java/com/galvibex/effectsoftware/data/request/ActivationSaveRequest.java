/*
 * Request body pairing an action type code with a reference id.
 */
package com.galvibex.effectsoftware.data.request;

public class ActivationSaveRequest {

    /**
     * The share action types are consecutive string codes "201" to "207", one per kind of shared
     * content, and actionType holds them as strings, not numbers.
     */
    public static final String ACTION_TYPE_SHARE_NEWS = "201";//资讯分享
    public static final String ACTION_TYPE_SHARE_RETAIL = "202";//零售分享
    public static final String ACTION_TYPE_SHARE_SECOND_HANDLE = "203";//二手房分享

    /**
     * 转发个人名片行为类型
     */
    public static final String ACTION_TYPE_SHARE_PERSON_CARD = "204";

    /**
     * 转发百科行为类型
     */
    public static final String ACTION_TYPE_SHARE_BAIKE = "205";

    /**
     * 转发账单行为类型
     */
    public static final String ACTION_TYPE_SHARE_BILL = "206";

    /**
     * 转发动态行为类型
     */
    public static final String ACTION_TYPE_SHARE_DYNAMIC = "207";

    public String actionType;
    public String refId;


}
