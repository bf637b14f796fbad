/*
 * Gson maps JSON keys onto these fields; where names differ, boroughName fills title,
 * commissionValue fills commission and reportingTel fills isCain.
 */
package com.galvibex.effectsoftware.data.entity.report;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuildingInfo implements Serializable {
    @SerializedName("boroughId")
    public String boroughId;
    @SerializedName("boroughName")
    public String title;
    @SerializedName("effectiveTime")
    public String effectiveTime;
    @SerializedName("effectiveTimeType")
    public String effectiveTimeType;
    @SerializedName("beforeTime")
    public String beforeTime;
    @SerializedName("beforeTimeType")
    public String beforeTimeType;
    @SerializedName("commissionValue")
    public String commission;
    @SerializedName("commissionType")
    public String commissionType;
    /**
     * A String despite its name; it takes whatever text the reportingTel key holds.
     */
    @SerializedName("reportingTel")
    public String isCain;

    /**
     * Has no annotation, so it matches a JSON key named isSelect if one is present, and otherwise
     * stays false.
     */
    public boolean isSelect;

}
