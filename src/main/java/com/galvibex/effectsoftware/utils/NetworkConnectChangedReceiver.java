package com.galvibex.effectsoftware.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvibex.effectsoftware.data.event.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by GlobalApp for CONNECTIVITY_ACTION. Each change is posted on EventBus as a
 * NetworkChangeEvent saying whether a network is connected now and whether it is Wi-Fi.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        boolean isWifi = isConnected && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        EventBus.getDefault().post(new NetworkChangeEvent(isConnected, isWifi));
    }
}
