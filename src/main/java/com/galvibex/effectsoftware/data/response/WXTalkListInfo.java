/*
 * Holds one page of WXTalk entries as Gson maps it from JSON; pageNo and pageSize stay strings
 * while count is an int.
 */
package com.galvibex.effectsoftware.data.response;

import com.google.gson.annotations.SerializedName;
import com.galvibex.effectsoftware.data.entity.WXTalk;

import java.io.Serializable;
import java.util.List;

public class WXTalkListInfo implements Serializable {
    @SerializedName("pageNo")
    public String pageNo;
    @SerializedName("pageSize")
    public String pageSize;
    @SerializedName("count")
    public int count;
    @SerializedName("list")
    public List<WXTalk> list;
}
