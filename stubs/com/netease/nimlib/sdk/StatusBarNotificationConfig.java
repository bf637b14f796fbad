// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.StatusBarNotificationConfig (the code only passes null).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
