/*
 * Holds the unread total from the JSON key unreadCount, which stays 0 when the key is absent.
 */
package com.galvibex.effectsoftware.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WXTalkUnReadInfo implements Serializable {
    @SerializedName("unreadCount")
    public int unReadCount;
}
