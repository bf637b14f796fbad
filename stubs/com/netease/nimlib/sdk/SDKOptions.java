// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.SDKOptions (init options, kept but unused by the in-process stand-in).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;

    public MixPushConfig mixPushConfig;
}
