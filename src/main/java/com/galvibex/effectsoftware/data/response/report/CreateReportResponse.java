/*
 * Serializable report-creation result with client, building, template, visit-time, rules and
 * creation-time strings plus a nested operator User.
 */
package com.galvibex.effectsoftware.data.response.report;

import java.io.Serializable;

public class CreateReportResponse implements Serializable{

    public String id;
    public String clientNumber;
    public String clientName;
    public String sex;
    public String boroughInfoName;
    public String templateStr;
    public String estimateVisitTime;
    public String rules;
    public User user;
    public String createTime;

    /**
     * Non-static inner class, so each User keeps a reference to its enclosing response and
     * serializing it also serializes that response.
     */
    public  class User  implements Serializable {

        public String operId;
        public String company;
        public String operName;


    }

}
