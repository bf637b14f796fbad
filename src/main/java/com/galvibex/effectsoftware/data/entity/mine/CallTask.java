/*
 * Holds one page of outbound call tasks as a list of the nested List type. Each task has an id, a
 * name, called and total counts, and a state. The outer class only wraps that list behind a getter
 * and setter, and both classes are plain mutable holders.
 */
package com.galvibex.effectsoftware.data.entity.mine;

/**
 * 外呼任务分页列表。嵌套类名 List 与 java.util.List 同名，因此列表字段写全限定名。
 */
public class CallTask {
    /**
     * Inside this class the simple name List refers to the nested type, so the collection type
     * must be written in full. The field stays null until it is set.
     */
    private java.util.List<List> list;

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    /**
     * 一个外呼任务：已呼 called / 总数 total，state 为 1 表示未完成。
     */
    public static class List {
        private String id;
        private String missionName;
        /**
         * Progress is called out of total, for example 3 of 10. total can be 0, so computing a
         * ratio needs a zero check first.
         */
        private int called;
        private int total;
        private int state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMissionName() {
            return missionName;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public int getCalled() {
            return called;
        }

        public void setCalled(int called) {
            this.called = called;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
