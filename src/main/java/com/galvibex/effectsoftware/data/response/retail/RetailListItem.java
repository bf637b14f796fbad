/*
 * Serializable retail listing entry with share and detail URLs, building thumb, feature, status,
 * type and average price, location, area and room ranges, commission fields, reporting phone and
 * validity periods.
 */
package com.galvibex.effectsoftware.data.response.retail;

import java.io.Serializable;

/**
 * 商铺列表 list里面的item
 */
public class RetailListItem implements Serializable {

    public String id;
    public String shareUrl;
    public String detailUrl;
    public String boroughThumb;
    public String boroughFeature;
    public String boroughStatus;
    public String boroughType;
    public String boroughAvgprice;
    public String address;
    public String projectCode;
    public String areaName;
    public String projectName;
    public String areaMax;
    public String areaInterval;
    public String minRoomSize;
    public String maxRoomSize;
    public String commissionType;
    public String commissionValue;
    public String commissionNum;
    public String reportingTel;
    public String beforeTime;
    public String beforeTimeType;
    public String effectiveTime;
    public String effectiveTimeType;
    public String cityName;
    /**
     * The only int field; every other value, including prices and areas, is a string and must be
     * parsed before arithmetic.
     */
    public int hasVideo;

}
