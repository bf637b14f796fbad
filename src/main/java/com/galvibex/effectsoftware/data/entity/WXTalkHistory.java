/*
 * A history entry in which only browseTime is renamed, from stayTime; the other fields map by
 * their own names.
 */
package com.galvibex.effectsoftware.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WXTalkHistory  implements Serializable{
    public String actionName;

    public String actionTime;

    public String actionWay;

    public int accessTimes;

    @SerializedName("stayTime")
    public String browseTime;

    public String action;
}
