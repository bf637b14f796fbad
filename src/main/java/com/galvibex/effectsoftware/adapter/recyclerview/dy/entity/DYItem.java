/*
 * Gson-mapped image or video post. shareWX compares mediaType against TYPE_IMG and TYPE_VIDEO,
 * copies content and shares it as text, and uses title to head a video card. attachList supplies
 * either the photo URLs or the video link and cover.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.dy.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DYItem implements Serializable {

    private static final long serialVersionUID = 1L;


    /**
     * 图片
     */
    public static final String TYPE_IMG = "1";

    /**
     * 视频
     */
    public static final String TYPE_VIDEO = "2";

    @SerializedName("id")
    public String id;

    /**
     * 1：图片  2：视频
     */
    @SerializedName("mediaType")
    public String type;

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 作品简介
     */
    @SerializedName("content")
    public String content;

    /**
     * 创建时间
     */
    @SerializedName("publishTime")
    public String createTime;

    /**
     * 图片信息资源
     */
    @SerializedName("attachList")
    public List<AttachInfo> photos;

    /**
     * 是否已经展开
     */
    public boolean isExpand;

}
