// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.constant.SessionTypeEnum (session kinds).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P
}
