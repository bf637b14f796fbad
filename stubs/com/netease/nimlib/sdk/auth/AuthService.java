// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.auth.AuthService (sign-in to the in-process IM stand-in).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
