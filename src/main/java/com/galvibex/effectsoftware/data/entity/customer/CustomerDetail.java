/*
 * Mutable bean for one customer's details, exposed only through paired getters and setters with no
 * logic, so each field is null until its setter runs. Several properties come both as a single
 * string and as a list, such as areas with areasCode and needType with needTypeCode, while
 * projects and projectsCode are both lists. Nothing here keeps a name form and its code form in
 * step.
 */
package com.galvibex.effectsoftware.data.entity.customer;

import java.util.List;

public class CustomerDetail {

    private String custid;
    private String clientName;  //客户姓名
    private String clientNumber; //客户电话
    private String areas;
    /**
     * List getters and setters pass the reference straight through, so a caller that mutates a
     * returned list also changes this object's state.
     */
    private List<String> areasCode;
    private List<String> projectsCode;
    /**
     * custLevel and levelCode are independent strings with separate accessors; setting one leaves
     * the other as it was.
     */
    private String custLevel;   //客户级别
    private String levelCode;
    /**
     * Kept as a String rather than a boolean, so any flag test has to compare its text.
     */
    private String isStar;  //是否关注
    private String needType;    //需求类型
    private List<String> needTypeCode;
    private List<String> projects;
    private String udClientStatus;  //客户状态
    private String remark;
    /**
     * sexCode and sexName are set independently; neither setter updates the other.
     */
    private String sexCode;
    private String sexName;

    public List<String> getProjectsCode() {
        return projectsCode;
    }

    public void setProjectsCode(List<String> projectsCode) {
        this.projectsCode = projectsCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSexCode() {
        return sexCode;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public List<String> getProjects() {
        return projects;
    }

    public void setProjects(List<String> projects) {
        this.projects = projects;
    }

    public List<String> getNeedTypeCode() {
        return needTypeCode;
    }

    public void setNeedTypeCode(List<String> needTypeCode) {
        this.needTypeCode = needTypeCode;
    }

    public List<String> getAreasCode() {
        return areasCode;
    }

    public void setAreasCode(List<String> areasCode) {
        this.areasCode = areasCode;
    }

    public String getIsStar() {
        return isStar;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setUdClientStatus(String udClientStatus) {
        this.udClientStatus = udClientStatus;
    }

    public String getUdClientStatus() {
        return udClientStatus;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getCustid() {
        return custid;
    }

    public void setNeedType(String needType) {
        this.needType = needType;
    }

    public String getNeedType() {
        return needType;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getAreas() {
        return areas;
    }

    public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }

    public String getClientNumber() {
        return clientNumber;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public String getCustLevel() {
        return custLevel;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }
}
