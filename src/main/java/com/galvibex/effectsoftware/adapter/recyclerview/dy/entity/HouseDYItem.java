/*
 * Gson-mapped post of the same shape as DYItem, plus an author read from operName. mediaType
 * selects the branch in the HouseDYItem overload of shareWX, and content is copied and shared as
 * text. attachList gives the photo URLs or the first attachment's video link and cover.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.dy.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * author is the only field DYItem lacks, and the share code in this package does not read it.
 */
public class HouseDYItem implements Serializable {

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
     * 作者
     */
    @SerializedName("operName")
    public String author;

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
