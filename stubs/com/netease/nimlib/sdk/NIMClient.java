// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.NIMClient (entry point; its services are those of an in-process IM server stand-in).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NIMClient {
    private static InProcessImServer server;

    private NIMClient() {
    }

    /**
     * Starts a fresh IM stand-in, as a process start would, and signs in with the given account
     * when there is one.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        server = new InProcessImServer(info);
    }

    /**
     * AuthService, AuthServiceObserver, MsgService and MsgServiceObserve.
     */
    public static <T> T getService(Class<T> service) {
        if (server == null) {
            server = new InProcessImServer(null);
        }
        return service.cast(server);
    }

    /**
     * The stand-in posts no status bar notifications itself, so there is nothing to switch.
     */
    public static void toggleNotification(boolean on) {
    }
}
