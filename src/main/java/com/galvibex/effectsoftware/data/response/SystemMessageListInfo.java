/*
 * Holds one page of system messages as Gson maps it from JSON: pageNo and pageSize stay strings,
 * count is an int, and list holds the entries.
 */
package com.galvibex.effectsoftware.data.response;

import com.google.gson.annotations.SerializedName;
import com.galvibex.effectsoftware.data.entity.SystemMessage;

import java.io.Serializable;
import java.util.List;

public class SystemMessageListInfo implements Serializable {
    @SerializedName("pageNo")
    public String pageNo;
    @SerializedName("pageSize")
    public String pageSize;
    @SerializedName("count")
    public int count;
    @SerializedName("list")
    public List<SystemMessage> list;
}
