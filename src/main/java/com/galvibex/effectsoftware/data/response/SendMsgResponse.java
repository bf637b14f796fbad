/*
 * Holds one string with a getter and setter; a null or empty errorMsg carries no message for the
 * agent.
 */
package com.galvibex.effectsoftware.data.response;

/**
 * desc   : 发短信返回，errorMsg 非空时为需要提示给经纪人的说明
 */
public class SendMsgResponse {
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
