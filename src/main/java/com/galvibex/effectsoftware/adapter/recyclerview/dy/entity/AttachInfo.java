/*
 * Gson-mapped attachment of a feed post: url is downloaded for image shares, and videoUrl and
 * videoThumb give the video link and cover. height, width, h and w are not read by the share code.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.dy.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttachInfo implements Serializable {
    @SerializedName("attachName")
    public String attachName;

    @SerializedName("attachUrl")
    public String url;

    public String height;

    public String width;

    public int h;//px高

    public int w;//px宽

    @SerializedName("attachThumb")
    public String videoThumb; //视频封面

    @SerializedName("videoUrl")
    public String videoUrl; //视频播放
}
