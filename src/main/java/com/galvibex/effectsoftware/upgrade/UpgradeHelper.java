/*
 * Holds a lazily created singleton that asks the server for the latest app version through
 * ESRetrofitWrapper.
 */
package com.galvibex.effectsoftware.upgrade;

import com.galvibex.effectsoftware.data.request.VersionBuildingRequest;
import com.galvibex.effectsoftware.data.response.VersionAppDataInfo;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import rx.Subscriber;
import rx.Subscription;

/**
 * 版本检查：向服务端查询最新的 App 版本信息
 */
public class UpgradeHelper {

    private static volatile UpgradeHelper sInstance;

    private UpgradeHelper() {
    }

    public static UpgradeHelper getInstance() {
        // Double-checked locking: the volatile sInstance lets the second null check, made under
        // the lock, see an instance created by another thread, so only one instance is ever made.
        if (sInstance == null) {
            synchronized (UpgradeHelper.class) {
                if (sInstance == null) {
                    sInstance = new UpgradeHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 查询最新版本，结果在主线程交给 subscriber
     */
    public Subscription doVersionAppData(Subscriber<VersionAppDataInfo> subscriber) {
        // Each call sends a new VersionBuildingRequest; the returned Subscription lets the caller
        // unsubscribe.
        return ESRetrofitWrapper.getInstance().doVersionAppData(new VersionBuildingRequest()).subscribe(subscriber);
    }
}
