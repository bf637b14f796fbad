// Stand-in for NetEase NIM SDK: com.netease.nimlib.sdk.Observer (event listener of the in-process IM stand-in).
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
