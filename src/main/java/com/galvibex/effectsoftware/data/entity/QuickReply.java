/*
 * A saved reply text and its id, mapped by Gson from replyContent and replyId.
 */
package com.galvibex.effectsoftware.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuickReply  implements Serializable{
    @SerializedName("replyContent")
    public String content;

    @SerializedName("replyId")
    public long id;
    public QuickReply() {
    }

}
