/*
 * The content is fixed at construction, while accid and openid stay null until their setters run;
 * the class offers no getters.
 */
package com.galvibex.effectsoftware.data.request;

/**
 * 微信客户发短信request：聊天里发出的文字 content，发送前由聊天页填入会话 accid 与 openid。
 * 也作为 EventBus 事件，从发送处传到聊天页。
 */
public class SendMsgRequest {
    private String content;
    private String accid;
    private String openid;

    public SendMsgRequest(String content) {
        this.content = content;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
