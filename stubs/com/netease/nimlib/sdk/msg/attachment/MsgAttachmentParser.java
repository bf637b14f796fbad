// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser (turns custom attachment JSON into an attachment).
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
