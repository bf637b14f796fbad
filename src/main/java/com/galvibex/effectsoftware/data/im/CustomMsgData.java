/*
 * Generic Gson envelope for custom messages: an int type code plus a data payload whose class T
 * depends on that code. The int constants are the codes the parser switches on. The String
 * constants are a separate set of sub-type codes and cannot match getType.
 */
package com.galvibex.effectsoftware.data.im;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CustomMsgData<T> implements Serializable {

    private static final long serialVersionUID = 7514082728080576168L;
    /** 消息类型 */
    public static final int TYPE_CONSULT_HOUSE = 1;
    /**
     * Each int code must stay distinct, because the parser uses them as switch case labels and
     * duplicate labels do not compile.
     */
    public static final int TYPE_CONSULTANT_CARD = 2;
    public static final int TYPE_CONSULTANT_CALL_TIP = 3;
    public static final int TYPE_CONSULTANT_BUSY_TIP = 4;
    public static final int TYPE_FOLLOW_UP_RECORD = 102;
    /** 系统消息*/
    public static final int TYPE_SYSTEM_MESSAGE = 100;
    /** 微淘消息*/
    public static final int TYPE_WX_TALK = 101;
    /** 报备反馈 消息*/
    public static final int TYPE_REPORT_FEEDBACK = 105;
    /** 楼盘头条信息 消息*/
    public static final int TYPE_BUILDING_BUILDINGHEADLINES = 104;
    /** 楼盘头条信息下 消息 分类，人工拨号*/
    public static final String TYPE_BUILDING_BUILDINGHEADLINES_APP_DETAIL = "10401";
    /** 楼盘头条信息下 消息 分类，分配客户*/
    public static final String TYPE_BUILDING_BUILDINGHEADLINES_CUSTOMER = "10402";
    /** 大眼消息*/
    public static final int TYPE_HOUSE_DY_MSG = 106;
    //系统消息类型
    /** 人工拨号*/
    public static final String TYPE_SYS_CUSTOMER_DETAIL = "1001";
    /** 系统通知联系方式*/
    public static final String TYPE_SYS_CALL_NUMBER = "1002";
    /** 抢客消息*/
    public static final String TYPE_SYS_ROB_CUSTOMER = "1004";
    /** 报备反馈消息*/
    public static final String TYPE_REPORT_MESSAGE = "1005";
    /** 跟进消息*/
    public static final String TYPE_SYS_FOLLOW_UP_RECORD = "1009";
    /** 消息详情（html）*/
    public static final String TYPE_SYS_MSG_DETAIL = "10010";
    /** 网页链接*/
    public static final String TYPE_SYS_HYPERLINKS = "10011";
    /** 新分配消息 */
    public static final String TYPE_SYS_NEW_DISTRIBUTION = "10012";
    /** 海报链接 */
    public static final String TYPE_SYS_POSTERS = "10013";
    /** 新闻链接*/
    public static final String TYPE_SYS_NEWS_LINK = "10016";
    /** 网页链接*/
    public static final String TYPE_SYS_WEB_LINK = "10017";

    /**
     * A missing type key leaves 0, which no code uses.
     */
    @SerializedName("type")
    private int mType;

    /**
     * When Gson parses with the raw class, T is unknown and this holds Gson's generic object form,
     * so read it only after a parameterized parse.
     */
    @SerializedName("data")
    private T mData;

    public int getType() {
        return mType;
    }

    /**
     * Nothing checks that T matches getType, so a wrong type argument fails only when the returned
     * value is used.
     */
    public T getData() {
        return mData;
    }
}
