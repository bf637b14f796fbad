/*
 * Groups two lists of tag entries, one of StatusCodes and one of LevelCodes, into a single holder.
 * The two nested types carry exactly the same fields and accessors but are separate classes. A
 * StatusCodes value therefore cannot be passed where a LevelCodes is expected, and an edit to one
 * type does not carry over to the other. Each entry names its parent through parentTagCode and
 * parentTagName and lists its child tags as strings in subTags, so the tag hierarchy is described
 * by codes, not object references.
 */
package com.galvibex.effectsoftware.data.entity.customer;

import java.util.List;

public class CustomerSortLabel {
    /**
     * Both lists start as null and are set only through their setters, which keep the given list
     * reference rather than a copy. A reader must allow for null before iterating.
     */
    private List<StatusCodes> statusCodes;
    private List<LevelCodes> levelCodes;

    public void setStatusCodes(List<StatusCodes> statusCodes) {
        this.statusCodes = statusCodes;
    }

    public List<StatusCodes> getStatusCodes() {
        return statusCodes;
    }

    public void setLevelCodes(List<LevelCodes> levelCodes) {
        this.levelCodes = levelCodes;
    }

    public List<LevelCodes> getLevelCodes() {
        return levelCodes;
    }

    /**
     * Static nested, so entries can be created with new CustomerSortLabel.StatusCodes() without an
     * outer instance.
     */
    public static class StatusCodes {
        private String tagCode;
        private String orgId;
        private String orgName;
        private String tagName;
        private String parentTagCode;
        private String parentTagName;
        /**
         * Stored as text, not as a boolean, so any value the caller supplies is kept unchanged and
         * no meaning is applied to it here.
         */
        private String isAva;
        /**
         * The only numeric field. As an int it reads 0 when never set, so an unset level cannot be
         * told apart from an explicit 0.
         */
        private int tagLevel;
        private String operId;
        private String operName;
        private String createTime;
        /**
         * Kept as text with no format check; the same holds for createTime.
         */
        private String updateIp;
        private String tagCreateType;
        /**
         * Child tags are held as plain strings, so children are linked by code value rather than
         * as nested StatusCodes objects. The parent link works the same way through parentTagCode.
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
         * Accepts any int, including negative values, because no range is enforced.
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

        public void setSubTags(List<String> subTags) {
            this.subTags = subTags;
        }

        public List<String> getSubTags() {
            return subTags;
        }

    }

    /**
     * Matches StatusCodes field for field but is kept as its own static type, so lists of the two
     * kinds stay distinct in the outer holder.
     */
    public static class LevelCodes {
        private String tagCode;
        private String orgId;
        private String orgName;
        private String tagName;
        private String parentTagCode;
        private String parentTagName;
        private String isAva;
        /**
         * Defaults to 0 when unset, as in StatusCodes.
         */
        private int tagLevel;
        private String operId;
        private String operName;
        private String createTime;
        private String updateIp;
        private String tagCreateType;
        /**
         * Null until setSubTags is called. The setter keeps the caller's list reference.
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

        public void setSubTags(List<String> subTags) {
            this.subTags = subTags;
        }

        public List<String> getSubTags() {
            return subTags;
        }

    }

}
