// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.constant.AttachStatusEnum (attachment transfer status).
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferred
}
