/*
 * One WX talk entry as read by Gson. Several fields take a JSON key that differs from their Java
 * name: headImg from headImgUrl, browseTime from stayTime, actionContent from actionName, time
 * from actionTime and name from nickName.
 */
package com.galvibex.effectsoftware.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WXTalk  implements Serializable{
    @SerializedName("headImgUrl")
    public String headImg;

    @SerializedName("id")
    public String id;

    @SerializedName("summary")
    public String summary;

    @SerializedName("intention")
    public String intention;

    /**
     * Primitive int, so an absent accessTimes key leaves 0.
     */
    @SerializedName("accessTimes")
    public int accessTimes;

    @SerializedName("stayTime")
    public String browseTime;

    @SerializedName("actionName")
    public String actionContent;

    @SerializedName("actionTime")
    public String time;

    @SerializedName("nickName")
    public String name;

    @SerializedName("hadRead")
    public String hadRead;

    @SerializedName("action")
    public String action;



    @SerializedName("actionWay")
    public String actionWay;


    public WXTalk(){

    }
}
