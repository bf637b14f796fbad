/*
 * Holds one page of dialled or undialled numbers of a call-out task as a total count plus a list
 * of CallType.List rows, each a set of strings behind plain getters and setters, and nothing
 * checks that the list size matches count.
 */
package com.galvibex.effectsoftware.data.entity.mine;

/**
 * 外呼任务中的号码分页列表（已外呼/未外呼），count 为该类号码的总数。
 * 嵌套类名 List 与 java.util.List 同名，因此列表字段写全限定名。
 */
public class CallType {
    private int count;
    /**
     * Stays null until setList is called; getList hands back the same list object it was given, so
     * changes made through either reference show in both.
     */
    private java.util.List<List> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    /**
     * 一个外呼号码。callOutState 为外呼状态码；archiveResult："1" 空号，"2" 停机，"3" 关机，
     * "4" 未接听，"5" 无意向，"6" 有意向。LOCAL 为号码归属地（服务端字段名即为大写）。
     */
    public static class List {
        private String id;
        private String tel;
        private String callOutName;
        private String LOCAL;
        /**
         * Kept as raw text; no date parsing happens in this class.
         */
        private String lastCallTime;
        /**
         * Like every field here it is a String, so codes are compared as text, for example
         * "6".equals(getArchiveResult()), not as numbers.
         */
        private String callOutState;
        private String archiveResult;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCallOutName() {
            return callOutName;
        }

        public void setCallOutName(String callOutName) {
            this.callOutName = callOutName;
        }

        public String getLOCAL() {
            return LOCAL;
        }

        public void setLOCAL(String LOCAL) {
            this.LOCAL = LOCAL;
        }

        public String getLastCallTime() {
            return lastCallTime;
        }

        public void setLastCallTime(String lastCallTime) {
            this.lastCallTime = lastCallTime;
        }

        public String getCallOutState() {
            return callOutState;
        }

        public void setCallOutState(String callOutState) {
            this.callOutState = callOutState;
        }

        public String getArchiveResult() {
            return archiveResult;
        }

        public void setArchiveResult(String archiveResult) {
            this.archiveResult = archiveResult;
        }
    }
}
