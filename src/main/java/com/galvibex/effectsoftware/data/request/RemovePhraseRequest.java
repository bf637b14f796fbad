/*
 * Names the quick reply to delete by a string id that is set once.
 */
package com.galvibex.effectsoftware.data.request;

/**
 * @Description : 删除快捷回复的request
 */
public class RemovePhraseRequest {

    public final String replyId;

    public RemovePhraseRequest(String replyId) {
        this.replyId = replyId;
    }
}
