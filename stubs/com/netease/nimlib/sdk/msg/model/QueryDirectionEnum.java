// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.model.QueryDirectionEnum (history query direction; the code only asks for older messages).
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD
}
