/*
 * Wraps a CustomMsgData envelope as an SDK message attachment.
 */
package com.galvibex.effectsoftware.data.im;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public final class CustomMsgAttachment implements MsgAttachment {


    public final CustomMsgData customMsgData;

    public CustomMsgAttachment(CustomMsgData customMsgData) {
        this.customMsgData = customMsgData;
    }

    @Override
    public String toJson(boolean send) {

        // The send flag is ignored. The whole envelope is written, type included, so parse can
        // read this output again.
        return customMsgData == null ? null : CustomMsgAttachmentParser.GSON.toJson(customMsgData);
    }
}
