// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.model.RecentContact (a session's latest state).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    /**
     * Attachment of the session's latest message.
     */
    MsgAttachment getAttachment();

    /**
     * Content and time of the session's latest message.
     */
    String getContent();

    long getTime();

    /**
     * Received messages of the session not yet read.
     */
    int getUnreadCount();
}
