/*
 * Holds one detail record as Gson maps it from JSON, including location, price, reporting and
 * commission fields. Several fields carry names that differ from their JSON keys, so the
 * annotations, not the field names, define the mapping. photos holds the attachment list.
 */
package com.galvibex.effectsoftware.data.response.dy;

import com.google.gson.annotations.SerializedName;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.AttachInfo;

import java.io.Serializable;
import java.util.List;

public class DYDetailInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * TYPE_IMG and TYPE_VIDEO are the two string codes declared for the type field.
     */
    public static final String TYPE_IMG = "1";
    public static final String TYPE_VIDEO = "2";

    @SerializedName("id")
    public String id;
    @SerializedName("content")
    public String content;
    @SerializedName("title")
    public String title;
    /**
     * Filled from the JSON key mediaType; the value is a string code, so compare it with equals
     * against TYPE_IMG or TYPE_VIDEO.
     */
    @SerializedName("mediaType")
    public String type;
    @SerializedName("boroughName")
    public String boroughName;
    @SerializedName("boroughAvgprice")
    public String boroughAvgprice;
    /**
     * author and createTime come from the keys operName and publishTime, so renaming these fields
     * leaves the mapping intact.
     */
    @SerializedName("operName")
    public String author;
    @SerializedName("publishTime")
    public String createTime;
    @SerializedName("effectiveTime")
    public String effectiveTime;
    @SerializedName("effectiveTimeType")
    public String effectiveTimeType;
    @SerializedName("beforeTime")
    public String beforeTime;
    @SerializedName("beforeTimeType")
    public String beforeTimeType;
    @SerializedName("reportingTel")
    public String reportingTel;
    @SerializedName("reportingType")
    public String reportingType;
    @SerializedName("commissionType")
    public String commissionType;
    @SerializedName("commissionValue")
    public String commissionValue;
    @SerializedName("commissionNum")
    public String commissionNum;
    @SerializedName("boroughId")
    public String boroughId;
    @SerializedName("boroughInfoId")
    public String boroughInfoId;
    //楼盘封面图（楼盘详情）
    @SerializedName("attachList")
    public List<AttachInfo> photos;
}
