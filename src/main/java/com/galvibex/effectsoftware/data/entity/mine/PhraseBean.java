/*
 * Carries one saved quick reply as two strings with plain getters and setters; replyId stays a
 * string, so it is parsed only where a number is needed.
 */
package com.galvibex.effectsoftware.data.entity.mine;

/**
 * 常用语（快捷回复）：replyId 为十进制数字串，replyContent 为内容
 */
public class PhraseBean {
    private String replyId;
    private String replyContent;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
