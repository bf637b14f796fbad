/*
 * Holds one house search result as public fields with plain getters and setters: names, city
 * areas, sizes, thumbnail, type, feature tags, price, ownership and property notes, links, area
 * name, address, room size bounds, id and news title. Every value except the feature list is a
 * String, so numbers stay as text. Accessors only read or assign their field, and both the fields
 * and the accessors are public.
 */
package com.galvibex.effectsoftware.data.entity.house;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so whole instances can be written; this needs boroughFeature, when set, to have a
 * serializable runtime list class.
 */
public class HouseSearchItem implements Serializable {
    public String boroughName;
    public String cityArea;
    public String cityArea2;
    public String areaInterval;
    public String areaMax;

    public String boroughThumb;
    public String boroughType;
    public List<String> boroughFeature;//标签
    public String boroughAvgprice;
    public String own;
    public String boroughProperties;

    public String detailUrl;
    public String shareUrl;
    public String areaName;
    public String boroughAddress;

    public String maxRoomSize;
    public String minRoonSize;

    public String id;
    public String newsTitle;

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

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
     * Returns the stored list itself, so edits through it change this result.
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

    public String getMaxRoomSize() {
        return maxRoomSize;
    }

    public void setMaxRoomSize(String maxRoomSize) {
        this.maxRoomSize = maxRoomSize;
    }

    /**
     * Accessor names follow the field spelling minRoonSize, so renaming the field means renaming
     * both of these.
     */
    public String getMinRoonSize() {
        return minRoonSize;
    }

    public void setMinRoonSize(String minRoonSize) {
        this.minRoonSize = minRoonSize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
