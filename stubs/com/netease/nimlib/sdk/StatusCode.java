// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.StatusCode (online status reported by the in-process IM stand-in).
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, NET_BROKEN, CONNECTING, LOGINED, PWD_ERROR;

    /**
     * True when the login was refused, so signing in again needs new credentials.
     */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
