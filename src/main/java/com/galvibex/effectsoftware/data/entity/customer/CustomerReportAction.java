/*
 * Holds one result string, exposed through a plain getter and setter, and no other state.
 */
package com.galvibex.effectsoftware.data.entity.customer;

/**
 * desc   : 报备/到访/认筹/成交操作返回，result为服务端提示语
 */
public class CustomerReportAction {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
