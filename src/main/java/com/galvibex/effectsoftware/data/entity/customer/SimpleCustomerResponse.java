/*
 * Models a paged customer list result: a total count and a list of compact customer rows. The
 * nested row class is named List, which hides java.util.List inside this file, so every use of the
 * collection type is written fully qualified.
 */
package com.galvibex.effectsoftware.data.entity.customer;

public class SimpleCustomerResponse {
    /**
     * Stored separately from the list, so it is not derived from list.size(). As an int it reads 0
     * until set.
     */
    private int count;
    /**
     * Here List means the nested row class, while java.util.List is the collection. A null field
     * means no list was set, which is different from an empty list.
     */
    private java.util.List<List> list;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public java.util.List<List> getList() {
        return list;
    }

    /**
     * Static nested, so rows can be created without a response object. Outside this file it is
     * referred to as SimpleCustomerResponse.List, which avoids a clash with an imported
     * java.util.List.
     */
    public static class List {
        private String custid;
        private String clientName;
        private String clientNumber;
        private String dataSource;
        private String custLevel;
        private String clientStatus;

        /**
         * Every field, including days and isStar, is text, so any numeric or yes/no reading of
         * these values is left to the caller.
         */
        private String custStatus;
        private String isStar;
        private String days;
        private String projectName;
        private String needTypeName;

        public String getClientStatus() {
            return clientStatus;
        }

        public void setClientStatus(String clientStatus) {
            this.clientStatus = clientStatus;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getIsStar() {
            return isStar;
        }

        public void setIsStar(String isStar) {
            this.isStar = isStar;
        }

        public String getCustStatus() {
            return custStatus;
        }

        public void setCustStatus(String custStatus) {
            this.custStatus = custStatus;
        }

        public String getNeedTypeName() {
            return needTypeName;
        }

        public void setNeedTypeName(String needTypeName) {
            this.needTypeName = needTypeName;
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

        public void setCustLevel(String custLevel) {
            this.custLevel = custLevel;
        }

        public String getCustLevel() {
            return custLevel;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public String getDataSource() {
            return dataSource;
        }
    }
}
