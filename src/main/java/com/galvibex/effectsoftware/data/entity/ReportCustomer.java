/*
 * Record of one customer report: agency, agent and customer contacts, project, and how, through
 * which channel and when it was reported, all as strings.
 */
package com.galvibex.effectsoftware.data.entity;

import java.io.Serializable;

public class ReportCustomer implements Serializable{
    //商户名称
    public String brokerageCompany;
    //经纪人名称
    public String agent;
    //经纪人联系方式
    public String agentPhone;
    //客户名称
    public String customerName;
    //客户联系方式
    public String customerPhone;
    //楼盘名称

    public String projectName;
    //报备方式
    public String reportMode;
    //报备渠道

    public String reportChannel;
    //报备时间
    public String reportTime;

}
