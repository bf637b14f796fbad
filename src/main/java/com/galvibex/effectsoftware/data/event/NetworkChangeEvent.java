package com.galvibex.effectsoftware.data.event;

/**
 * Network state change, posted through EventBus: whether the network is connected and whether the
 * connection is Wi-Fi.
 */
public class NetworkChangeEvent {

    public final boolean mIsConnected;
    public final boolean mIsWifi;

    public NetworkChangeEvent(boolean isConnected, boolean isWifi) {
        mIsConnected = isConnected;
        mIsWifi = isWifi;
    }
}
