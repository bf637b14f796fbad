/*
 * Groups five lists of label records, namely areas, levelCodes, projects, needTypes and sexs, each
 * holding its own nested type. Four of those nested types (Areas, LevelCodes, NeedTypes, Sexs)
 * repeat one tag shape of codes, names, parent fields, tagLevel, operator fields, createTime and
 * subTags, and Sexs alone lacks updateIp. Projects holds only id, code and name. FollowMethod is
 * an immutable id and tagName pair that no outer list refers to. Every accessor is a plain field
 * read or write with no copying or checks.
 */
package com.galvibex.effectsoftware.data.entity.customer;

import java.util.List;

public class CustomerKeyLabel {

    /**
     * All five lists are null until their setters run, and getters hand back the stored reference,
     * so edits through a returned list change this object.
     */
    private List<Areas> areas;
    private List<LevelCodes> levelCodes;
    private List<Projects> projects;
    private List<NeedTypes> needTypes;
    private List<Sexs> sexs;

    public void setSexs(List<Sexs> sexs) {
        this.sexs = sexs;
    }

    public List<Sexs> getSexs() {
        return sexs;
    }

    public void setNeedTypes(List<NeedTypes> needTypes) {
        this.needTypes = needTypes;
    }

    public List<NeedTypes> getNeedTypes() {
        return needTypes;
    }

    public void setProjects(List<Projects> projects) {
        this.projects = projects;
    }

    /**
     * Elements are Projects records, unlike the tag-shaped elements of the other four lists.
     */
    public List<Projects> getProjects() {
        return projects;
    }

    public void setLevelCodes(List<LevelCodes> levelCodes) {
        this.levelCodes = levelCodes;
    }

    public List<LevelCodes> getLevelCodes() {
        return levelCodes;
    }

    public void setAreas(List<Areas> areas) {
        this.areas = areas;
    }

    public List<Areas> getAreas() {
        return areas;
    }

    /**
     * Areas is one tag record; its fields are private and reached only through the accessors
     * below, and it has only the default constructor.
     */
    public static class Areas {

        /**
         * createTime is a plain string with no enforced format, so sorting by it only works if the
         * text itself sorts that way.
         */
        private String createTime;
        /**
         * parentTagCode and parentTagName are stored independently of tagCode and tagName; nothing
         * here resolves a parent or checks that the pair matches.
         */
        private String parentTagCode;
        /**
         * isAva is kept as a String, not a boolean, so any test on it compares text.
         */
        private String isAva;
        private String orgName;
        private String parentTagName;
        /**
         * tagCreateType, operId and operName are held as given; nothing here checks them against
         * one another.
         */
        private String tagCreateType;
        private String tagName;
        private String operName;
        private String orgId;
        private String tagCode;
        /**
         * tagLevel is a primitive int, so it reads 0 rather than null when never set, and a real
         * level of 0 can't be told apart from an unset one.
         */
        private int tagLevel;
        private String operId;
        private String updateIp;
        /**
         * subTags holds plain strings rather than nested Areas objects, so an Areas record carries
         * no child records, only their strings.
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

    /**
     * LevelCodes repeats the Areas field set one for one, updateIp included; the two share no
     * supertype, so a change to one shape must be copied by hand to the other.
     */
    public static class LevelCodes {

        private String createTime;
        private String parentTagCode;
        /**
         * As in Areas, isAva here is text, not a flag.
         */
        private String isAva;
        private String orgName;
        private String parentTagName;
        private String tagCreateType;
        private String tagName;
        private String operName;
        private String orgId;
        private String tagCode;
        /**
         * Same int default as in Areas: an unset tagLevel reads as 0.
         */
        private int tagLevel;
        private String operId;
        private String updateIp;
        /**
         * The list reference is stored and returned as is, so setSubTags(null) leaves the getter
         * returning null.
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

    /**
     * Projects is the only list element type here without the tag fields; it carries an id, a
     * projectCode and a projectName as strings.
     */
    public static class Projects {

        /**
         * All three fields start null, and the setters store whatever they get, including empty
         * strings.
         */
        private String id;
        private String projectCode;
        private String projectName;

        public void setId(String id) {
            this.id = id;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getId() {
            return id;
        }

        // yields the project id
        public String getProjectCode() {
            return id;
        }

        /**
         * The name is returned as stored; empty or null names pass through untouched.
         */
        public String getProjectName() {
            return projectName;
        }
    }


    /**
     * Sexs has the tag field set minus updateIp, so code that copies between these tag types
     * cannot carry updateIp into or out of a Sexs.
     */
    public class Sexs {

        private String createTime;
        private String parentTagCode;
        private String isAva;
        private String orgName;
        private String parentTagName;
        private String tagCreateType;
        private String tagName;
        private String operName;
        /**
         * orgId and orgName are separate strings; setting one never updates the other.
         */
        private String orgId;
        private String tagCode;
        /**
         * Defaults to 0, like the other tag types, when setTagLevel is never called.
         */
        private int tagLevel;
        private String operId;
        /**
         * subTags here is a bare list of strings, as in the other tag types, so Sexs entries carry
         * no child objects.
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
     * NeedTypes matches Areas and LevelCodes field for field, updateIp included, again with no
     * shared base type.
     */
    public static class NeedTypes {

        /**
         * createTime is text, so its format is whatever was stored.
         */
        private String createTime;
        private String parentTagCode;
        private String isAva;
        private String orgName;
        private String parentTagName;
        /**
         * tagCreateType, like every string in NeedTypes, defaults to null and is not validated.
         */
        private String tagCreateType;
        private String tagName;
        private String operName;
        private String orgId;
        private String tagCode;
        private int tagLevel;
        private String operId;
        /**
         * updateIp is carried only as text; no method here reads it except its getter.
         */
        private String updateIp;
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

        /**
         * setSubTags keeps the caller's list itself, so later changes to that list show through
         * getSubTags.
         */
        public void setSubTags(List<String> subTags) {
            this.subTags = subTags;
        }

        public List<String> getSubTags() {
            return subTags;
        }
    }

    /**
     * FollowMethod is the only type here with final fields and an explicit constructor; once
     * built, its id and tagName cannot change, and null arguments are kept as given.
     */
    public static class FollowMethod {
        /**
         * The public final fields are read directly; there are no getters.
         */
        public final String id;
        public final String tagName;

        /**
         * Arguments go straight into the fields, id first and then tagName; swapping them at a
         * call site still compiles, since both are String.
         */
        public FollowMethod(String id, String tagName) {
            this.id = id;
            this.tagName = tagName;
        }
    }
}
