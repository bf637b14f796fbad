/*
 * Mutable request body for editing a lead: scalar client fields plus two nested lists, label codes
 * and project codes, each built from the static inner classes below. Callers fill it through the
 * setters. Each setter stores the given reference and each getter returns it, so a list handed in
 * stays shared with the caller. The toString method covers the leading fields and prints the lists
 * through the inner classes' own toString methods.
 */
package com.galvibex.effectsoftware.data.request.customer;

import java.util.List;

// 修改线索请求参数
public class CustomerDetailRequest {

    /**
     * clientName : 测试
     * custid : 11
     * clientNumber :
     * remark :
     * clientAllNumber :
     * followPlanTime : 2018-10-01 12:00:01
     * custLevel : 2
     * lableCodes : [{"ftype":"100","ltype":"101"}]
     * projects : [{"projectCode":"MUD0001"}]
     */
    private String clientName;
    private String custid;
    private String clientNumber;
    private String remark;
    private String clientAllNumber;
    /**
     * Date-time kept as text; the sample uses year-month-day hour:minute:second, and nothing here
     * checks the format.
     */
    private String followPlanTime;
    /**
     * Level as a string such as "2"; no range is enforced here.
     */
    private String custLevel;
    /**
     * Each entry pairs an ftype with an ltype, e.g. ftype 100 with ltype 101 as in the sample
     * above; null when never set.
     */
    private List<LableCodes> lableCodes;
    /**
     * Project codes to attach, one Projects object per code, e.g. MUD0001 in the sample.
     */
    private List<Projects> projects;

    private String dataSource; //来源渠道
    private String wxFollowId; //微信跟进计划ID
    /**
     * Primitive, so it is 0 until set, which is the "no" value in the comment beside it.
     */
    private int isFollowPage; //:是否来源于跟进计划页：0 否 1 是
    /**
     * Also 0 until set, and 0 is neither of the two listed values 1 and 2, so an instance whose
     * setter is never called carries a value outside that pair.
     */
    private int isCallout; //号码增加?1:否 2:是

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public int getIsFollowPage() {
        return isFollowPage;
    }

    public void setIsFollowPage(int isFollowPage) {
        this.isFollowPage = isFollowPage;
    }

    public int getIsCallout() {
        return isCallout;
    }

    public void setIsCallout(int isCallout) {
        this.isCallout = isCallout;
    }

    public String getWxFollowId() {
        return wxFollowId;
    }

    public void setWxFollowId(String wxFollowId) {
        this.wxFollowId = wxFollowId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getCustid() {
        return custid;
    }

    public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }

    public String getClientNumber() {
        return clientNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setClientAllNumber(String clientAllNumber) {
        this.clientAllNumber = clientAllNumber;
    }

    public String getClientAllNumber() {
        return clientAllNumber;
    }

    public void setFollowPlanTime(String followPlanTime) {
        this.followPlanTime = followPlanTime;
    }

    public String getFollowPlanTime() {
        return followPlanTime;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public String getCustLevel() {
        return custLevel;
    }

    public void setLableCodes(List<LableCodes> lableCodes) {
        this.lableCodes = lableCodes;
    }

    public List<LableCodes> getLableCodes() {
        return lableCodes;
    }

    public void setProjects(List<Projects> projects) {
        this.projects = projects;
    }

    public List<Projects> getProjects() {
        return projects;
    }

    /**
     * Builds a one-line debug string of the nine fields declared from clientName to projects;
     * dataSource, wxFollowId, isFollowPage and isCallout do not appear in it.
     */
    @Override
    public String toString() {
        return "CustomerDetailRequest{" +
                "clientName='" + clientName + '\'' +
                ", custid='" + custid + '\'' +
                ", clientNumber='" + clientNumber + '\'' +
                ", remark='" + remark + '\'' +
                ", clientAllNumber='" + clientAllNumber + '\'' +
                ", followPlanTime='" + followPlanTime + '\'' +
                ", custLevel='" + custLevel + '\'' +
                ", lableCodes=" + lableCodes +
                ", projects=" + projects +
                '}';
    }

    /**
     * One label entry of the lableCodes list; ftype and ltype are plain strings, such as 100 and
     * 101 in the sample.
     */
    public static class LableCodes {
        /**
         * ftype : 100
         * ltype : 101
         */

        private String ftype;
        private String ltype;

        public void setFtype(String ftype) {
            this.ftype = ftype;
        }

        public String getFtype() {
            return ftype;
        }

        public void setLtype(String ltype) {
            this.ltype = ltype;
        }

        public String getLtype() {
            return ltype;
        }

        @Override
        public String toString() {
            return "LableCodes{" +
                    "ftype='" + ftype + '\'' +
                    ", ltype='" + ltype + '\'' +
                    '}';
        }
    }

    /**
     * Wraps a single project code so each list entry is an object holding projectCode, matching
     * the object-per-code shape of the sample.
     */
    public static class Projects {
        /**
         * projectCode : MUD0001
         */

        private String projectCode;

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectCode() {
            return projectCode;
        }

        @Override
        public String toString() {
            return "Projects{" +
                    "projectCode='" + projectCode + '\'' +
                    '}';
        }
    }
}
