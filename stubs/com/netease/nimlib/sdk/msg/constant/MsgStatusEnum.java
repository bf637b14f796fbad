// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.constant.MsgStatusEnum (message status).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, unread, read
}
