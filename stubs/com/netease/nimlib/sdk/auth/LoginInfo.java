// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.auth.LoginInfo (IM account credentials).
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;
    private final String token;
    /**
     * Stored only: this stub has no getAppKey(), unlike NIM's LoginInfo.
     */
    private final String appKey;

    public LoginInfo(String account, String token, String appKey) {
        this.account = account;
        this.token = token;
        this.appKey = appKey;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
