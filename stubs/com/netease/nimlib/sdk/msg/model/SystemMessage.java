// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.msg.model.SystemMessage (type only; the code keeps an unused list of it).
package com.netease.nimlib.sdk.msg.model;

public class SystemMessage {
}
