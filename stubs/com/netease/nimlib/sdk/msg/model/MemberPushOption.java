// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.model.MemberPushOption (message option type; the code only passes it through).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class MemberPushOption implements Serializable {
}
