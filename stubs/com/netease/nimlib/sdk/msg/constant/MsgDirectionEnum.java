// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum (message direction).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
