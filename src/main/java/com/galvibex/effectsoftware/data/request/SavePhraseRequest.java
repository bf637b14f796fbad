/*
 * Reply content and reply id are both final strings fixed at construction. Nothing here checks
 * that either one is non-null or non-empty.
 */
package com.galvibex.effectsoftware.data.request;

/**
 * @Description :保存快捷回复的request
 */

public class SavePhraseRequest {

    /**
     * 快捷回复的内容
     */
    public final String replyContent;

    /**
     * 快捷回复的Id
     */
    public final String replyId;


    public SavePhraseRequest(String replyContent, String replyId) {
        this.replyContent = replyContent;
        this.replyId = replyId;

    }
}
