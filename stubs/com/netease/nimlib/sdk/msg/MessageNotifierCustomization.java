// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.MessageNotifierCustomization (notification texts; the app declares one but never registers it).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);

    String makeRevokeMsgTip(String revokeAccount, IMMessage item);
}
