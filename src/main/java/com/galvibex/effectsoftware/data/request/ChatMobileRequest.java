/*
 * Carries a mobile number, a client type string and a numeric property id.
 */
package com.galvibex.effectsoftware.data.request;

import com.google.gson.annotations.SerializedName;

/**
 *  设置聊天电话的请求接口
 */
public class ChatMobileRequest {

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("fromClientType")
    public String fromClientType;// 客户端类型

    /**
     * Gson writes houseId under the JSON key boroughId, not houseId.
     */
    @SerializedName("boroughId")
    public long houseId;

}
