/*
 * Holds the details of one estate listing as public fields with matching getters and setters:
 * names, city areas, size figures, thumbnail, type, feature tags, average price, ownership and
 * property notes, links, area name, address, room size bounds, id and news title. Every value
 * except the feature list is a String, so sizes and prices stay as text. The accessors only read
 * or assign their field, so code may use either the field or the accessor.
 */
package com.galvibex.effectsoftware.data.entity.house;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so Java serialization writes whole instances; it works only if boroughFeature,
 * when set, has a serializable runtime list class.
 */
public class HouseDetailInfo implements Serializable {

    public String boroughName;
    public String cityArea;
    public String cityArea2;
    /**
     * Area figures stay as raw strings; nothing here parses them or checks that they are numeric.
     */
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
     * Room size bounds are reachable only as these public fields in this class.
     */
    public String maxRoomSize;
    public String minRoonSize;

    public String id;
    public String newsTitle;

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
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<String> getBoroughFeature() {
        return boroughFeature;
    }

    /**
     * Keeps the caller's list reference, not a copy; later changes to that list show up here.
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
}
