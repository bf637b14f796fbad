/*
 * Holds two lists of tag records, one of HouseTypeCodes and one of HouseStateCodes. The two nested
 * classes declare the same fields and accessors but are separate types, so a list of one cannot
 * hold the other. Every accessor stores or returns its field directly, with no copying, checks or
 * defaults beyond Java's own: null for objects and 0 for int.
 */
package com.galvibex.effectsoftware.data.entity.house;

import java.util.List;

public class SecondHouseSortLabel {
    /**
     * Both lists stay null until their setters are called; nothing here creates empty lists.
     */
    private List<HouseTypeCodes> houseTypeCodes;
    /**
     * Same rules as houseTypeCodes: null until set, and kept by reference.
     */
    private List<HouseStateCodes> houseStateCodes;

    public List<HouseTypeCodes> getHouseTypeCodes() {
        return houseTypeCodes;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getHouseTypeCodes.
     */
    public void setHouseTypeCodes(List<HouseTypeCodes> houseTypeCodes) {
        this.houseTypeCodes = houseTypeCodes;
    }

    public List<HouseStateCodes> getHouseStateCodes() {
        return houseStateCodes;
    }

    /**
     * Keeps the given list by reference; passing null clears it.
     */
    public void setHouseStateCodes(List<HouseStateCodes> houseStateCodes) {
        this.houseStateCodes = houseStateCodes;
    }

    /**
     * Static nested, so it can be created without a SecondHouseSortLabel instance; each field has
     * a plain getter and setter and no validation.
     */
    public static class HouseTypeCodes {
        /**
         * 标签编码
         */
        private String tagCode;
        private String orgId;
        private String orgName;
        /**
         * 标签名称
         */
        private String tagName;
        /**
         * 上级编码
         */
        private String parentTagCode;
        /**
         * 上级名称
         */
        private String parentTagName;
        /**
         * Kept as a String; no code here reads or limits its value.
         */
        private String isAva;
        /**
         * 标签级别
         */
        private int tagLevel;

        /**
         * operId through tagCreateType are plain strings; createTime is kept as text and is not
         * parsed as a date here.
         */
        private String operId;
        private String operName;
        private String createTime;
        private String updateIp;
        private String tagCreateType;

        /**
         * Null until setSubTags is called; holds plain strings, not nested HouseTypeCodes objects.
         */
        private List<String> subTags;

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public String getTagCode() {
            return tagCode;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagName() {
            return tagName;
        }

        public void setParentTagCode(String parentTagCode) {
            this.parentTagCode = parentTagCode;
        }

        public String getParentTagCode() {
            return parentTagCode;
        }

        public void setParentTagName(String parentTagName) {
            this.parentTagName = parentTagName;
        }

        public String getParentTagName() {
            return parentTagName;
        }

        public void setIsAva(String isAva) {
            this.isAva = isAva;
        }

        public String getIsAva() {
            return isAva;
        }

        /**
         * Accepts any int, including zero and negatives; an unset level reads as 0.
         */
        public void setTagLevel(int tagLevel) {
            this.tagLevel = tagLevel;
        }

        public int getTagLevel() {
            return tagLevel;
        }

        public void setOperId(String operId) {
            this.operId = operId;
        }

        public String getOperId() {
            return operId;
        }

        public void setOperName(String operName) {
            this.operName = operName;
        }

        public String getOperName() {
            return operName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setUpdateIp(String updateIp) {
            this.updateIp = updateIp;
        }

        public String getUpdateIp() {
            return updateIp;
        }

        public void setTagCreateType(String tagCreateType) {
            this.tagCreateType = tagCreateType;
        }

        public String getTagCreateType() {
            return tagCreateType;
        }

        /**
         * Keeps the given list by reference; passing null clears it.
         */
        public void setSubTags(List<String> subTags) {
            this.subTags = subTags;
        }

        public List<String> getSubTags() {
            return subTags;
        }

    }

    /**
     * Same fields and accessors as HouseTypeCodes but declared separately, so a change to one
     * class is not carried over to the other.
     */
    public static class HouseStateCodes {
        /**
         * 标签编码
         */
        private String tagCode;
        private String orgId;
        private String orgName;
        /**
         * 标签名称
         */
        private String tagName;
        /**
         * 上级编码
         */
        private String parentTagCode;
        /**
         * 上级名称
         */
        private String parentTagName;
        /**
         * Kept as a String with no check on its value.
         */
        private String isAva;
        /**
         * 标签级别
         */
        private int tagLevel;

        private String operId;
        private String operName;
        private String createTime;
        private String updateIp;
        private String tagCreateType;

        private List<String> subTags;

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public String getTagCode() {
            return tagCode;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagName() {
            return tagName;
        }

        public void setParentTagCode(String parentTagCode) {
            this.parentTagCode = parentTagCode;
        }

        public String getParentTagCode() {
            return parentTagCode;
        }

        public void setParentTagName(String parentTagName) {
            this.parentTagName = parentTagName;
        }

        public String getParentTagName() {
            return parentTagName;
        }

        public void setIsAva(String isAva) {
            this.isAva = isAva;
        }

        public String getIsAva() {
            return isAva;
        }

        /**
         * Any int is accepted; an unset level reads as 0.
         */
        public void setTagLevel(int tagLevel) {
            this.tagLevel = tagLevel;
        }

        public int getTagLevel() {
            return tagLevel;
        }

        public void setOperId(String operId) {
            this.operId = operId;
        }

        public String getOperId() {
            return operId;
        }

        public void setOperName(String operName) {
            this.operName = operName;
        }

        public String getOperName() {
            return operName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setUpdateIp(String updateIp) {
            this.updateIp = updateIp;
        }

        public String getUpdateIp() {
            return updateIp;
        }

        public void setTagCreateType(String tagCreateType) {
            this.tagCreateType = tagCreateType;
        }

        public String getTagCreateType() {
            return tagCreateType;
        }

        /**
         * Stores the list by reference, and null is allowed.
         */
        public void setSubTags(List<String> subTags) {
            this.subTags = subTags;
        }

        public List<String> getSubTags() {
            return subTags;
        }

    }

}
