/*
 * Holds the single result string of the add-follow-up response behind a plain getter and setter.
 */
package com.galvibex.effectsoftware.data.entity.customer;

/**
 * desc   : 新增跟进返回，result为服务端提示语（为空时界面显示默认成功提示）
 */
public class CustomerAddFollow {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
