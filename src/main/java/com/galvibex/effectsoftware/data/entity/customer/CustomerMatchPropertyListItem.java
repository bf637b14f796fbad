/*
 * Mutable record for one matched property entry, made Serializable so it can travel through Java
 * serialization. Every field is public, and most also have a getter and setter that read or write
 * the same field, so direct field writes and setter calls are interchangeable.
 */
package com.galvibex.effectsoftware.data.entity.customer;

import java.io.Serializable;
import java.util.List;

public class CustomerMatchPropertyListItem implements Serializable {

    public String id;
    public String boroughName;
    /**
     * Sizes and prices such as areaMax and boroughAvgprice are strings, so any numeric comparison
     * needs parsing and a plan for empty text.
     */
    public String areaMax;

    public String own;
    public String boroughProperties;
    public String shareUrl;
    public String boroughAvgprice;
    public String boroughThumb;
    public String boroughAddress;
    public String detailUrl;
    public String areaName;
    public String areaInterval;
    public String boroughType;
    /**
     * For default serialization to succeed, the list placed here must itself be serializable,
     * since the List field is written along with the rest of the object.
     */
    public List<String> boroughFeature;

    /**
     * percent, letter, descDiscount, areaId, maxRoomSize and minRoonSize have no accessors and are
     * reached only through their public fields.
     */
    public String percent;
    public String letter;

    public String descDiscount;
    public String areaId;
    public String maxRoomSize;
    public String minRoonSize;
    /**
     * cityArea and cityArea2 are independent strings; neither accessor falls back to the other
     * when one is null.
     */
    public String cityArea;
    public String cityArea2;

    public String getBoroughName() {
        return boroughName;
    }

    public void setBoroughName(String boroughName) {
        this.boroughName = boroughName;
    }

    public String getCityArea() {
        return cityArea;
    }

    public void setCityArea(String cityArea) {
        this.cityArea = cityArea;
    }

    public String getCityArea2() {
        return cityArea2;
    }

    public void setCityArea2(String cityArea2) {
        this.cityArea2 = cityArea2;
    }

    public String getAreaInterval() {
        return areaInterval;
    }

    public void setAreaInterval(String areaInterval) {
        this.areaInterval = areaInterval;
    }

    public String getAreaMax() {
        return areaMax;
    }

    public void setAreaMax(String areaMax) {
        this.areaMax = areaMax;
    }


    public String getBoroughThumb() {
        return boroughThumb;
    }

    public void setBoroughThumb(String boroughThumb) {
        this.boroughThumb = boroughThumb;
    }

    public String getBoroughType() {
        return boroughType;
    }

    public void setBoroughType(String boroughType) {
        this.boroughType = boroughType;
    }

    /**
     * getBoroughFeature returns the stored list itself, and setBoroughFeature keeps the caller's
     * list, so both sides share one instance.
     */
    public List<String> getBoroughFeature() {
        return boroughFeature;
    }

    public void setBoroughFeature(List<String> boroughFeature) {
        this.boroughFeature = boroughFeature;
    }

    public String getBoroughAvgprice() {
        return boroughAvgprice;
    }

    public void setBoroughAvgprice(String boroughAvgprice) {
        this.boroughAvgprice = boroughAvgprice;
    }

    public String getOwn() {
        return own;
    }

    public void setOwn(String own) {
        this.own = own;
    }

    public String getBoroughProperties() {
        return boroughProperties;
    }

    public void setBoroughProperties(String boroughProperties) {
        this.boroughProperties = boroughProperties;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBoroughAddress() {
        return boroughAddress;
    }

    public void setBoroughAddress(String boroughAddress) {
        this.boroughAddress = boroughAddress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
