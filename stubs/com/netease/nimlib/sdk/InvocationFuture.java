// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.InvocationFuture (pending result of a service call).
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
