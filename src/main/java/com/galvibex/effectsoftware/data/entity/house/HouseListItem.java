/*
 * Holds one house list entry as public fields with plain getters and setters: names, city areas,
 * sizes, thumbnail, type, feature tags, price, ownership and property notes, links, area name,
 * address, room size bounds, id and news title. It adds a rooms string, a retail-origin marker and
 * a source type. Every value except the feature list is a String, so numbers and yes/no markers
 * stay as text. Accessors only read or assign their field.
 */
package com.galvibex.effectsoftware.data.entity.house;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so instances can be written whole; this needs boroughFeature, when set, to have a
 * serializable runtime list class.
 */
public class HouseListItem implements Serializable {

    /**
     * A fixed tag string; nothing in this class compares a field against it.
     */
    public static final String TYPE_FROM_RETAIL = "TYPE_FROM_RETAIL";//来自线下门店

    public String boroughName;
    public String cityArea;
    public String cityArea2;
    public String areaInterval;
    public String areaMax;

    public String boroughThumb;
    public String boroughType;
    public List<String> boroughFeature;
    public String boroughAvgprice;
    public String own;
    public String boroughProperties;

    public String detailUrl;
    public String shareUrl;
    public String areaName;
    public String boroughAddress;

    /**
     * Room size bounds and fromType are reachable only as public fields in this class.
     */
    public String maxRoomSize;
    public String minRoonSize;

    public String id;
    public String newsTitle;
    public String rooms;
    /**
     * A String, not a boolean, so a check must compare its text; null and empty are both possible.
     */
    public String isFromRetail;//是否来自线下门店
    public String fromType;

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
     * Returns the stored list itself; editing it edits this entry.
     */
    public List<String> getBoroughFeature() {
        return boroughFeature;
    }

    /**
     * Stores the caller's list reference, not a copy, so both sides see later changes.
     */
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

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    /**
     * The rooms value is plain text with its own getter and setter.
     */
    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public String getIsFromRetail() {
        return isFromRetail;
    }

    public void setIsFromRetail(String isFromRetail) {
        this.isFromRetail = isFromRetail;
    }
}
