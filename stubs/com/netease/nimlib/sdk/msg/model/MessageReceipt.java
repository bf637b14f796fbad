// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.model.MessageReceipt (read receipt of a session).
package com.netease.nimlib.sdk.msg.model;

public class MessageReceipt {
    private final String sessionId;

    public MessageReceipt(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
