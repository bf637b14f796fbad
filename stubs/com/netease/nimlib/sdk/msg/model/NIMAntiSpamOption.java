// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption (message option type; the code only passes it through).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
}
