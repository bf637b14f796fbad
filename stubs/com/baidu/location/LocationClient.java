// Stand-in for Baidu location SDK: com.baidu.location.LocationClient, a plain stand-in device whose position is a setting
// (system properties baidu.location.city, baidu.location.latitude, baidu.location.longitude, baidu.location.radius).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Reports one fix to the listeners on the main looper, unless stopped first. Starting a
     * started client does nothing.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation(System.getProperty("baidu.location.city", "北京市"),
                        Double.parseDouble(System.getProperty("baidu.location.latitude", "39.915")),
                        Double.parseDouble(System.getProperty("baidu.location.longitude", "116.404")),
                        Float.parseFloat(System.getProperty("baidu.location.radius", "40")),
                        option.getCoorType());
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public void restart() {
        stop();
        start();
    }
}
