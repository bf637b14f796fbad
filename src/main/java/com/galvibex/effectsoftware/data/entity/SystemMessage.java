/*
 * A system message's title, time and content, mapped by Gson from matching keys; unlike
 * CustomerSystemMessage it keeps Object's identity equality.
 */
package com.galvibex.effectsoftware.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SystemMessage implements Serializable{
    @SerializedName("title")
    public String title;

    @SerializedName("time")
    public String time;

    @SerializedName("content")
    public String content;

    public SystemMessage(){

    }


}
