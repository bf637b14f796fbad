/*
 * Holds one conversation's header fields and its WXTalk entries, as Gson maps them from JSON.
 */
package com.galvibex.effectsoftware.data.response;

import com.google.gson.annotations.SerializedName;
import com.galvibex.effectsoftware.data.entity.WXTalk;

import java.io.Serializable;
import java.util.List;

public class WXTalkDetailInfo implements Serializable {
    @SerializedName("openId")
    public String openId;
    /**
     * The JSON key headImgUrl fills headImageUrl.
     */
    @SerializedName("headImgUrl")
    public String headImageUrl;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("firstTime")
    public String firstTime;
    @SerializedName("intention")
    public String intention;
    /**
     * The JSON key traceList, not list, fills this field.
     */
    @SerializedName("traceList")
    public List<WXTalk> list;
}
