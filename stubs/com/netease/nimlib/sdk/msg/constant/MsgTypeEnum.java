// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.constant.MsgTypeEnum (message kinds).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, custom
}
