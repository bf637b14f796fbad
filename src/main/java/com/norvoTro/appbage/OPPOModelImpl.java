/*
 * Badge strategy with no support: each call to setIconBadgeNum ignores its inputs and throws a
 * checked Exception with NOTIFICATION_ERROR.
 */
package com.norvoTro.appbage;

import android.app.Application;
import android.app.Notification;

public class OPPOModelImpl implements IconBadgeNumModel {
    private static final String NOTIFICATION_ERROR = "not support : oppo";

    @Override
    public Notification setIconBadgeNum(Application application, Notification notification, int num) throws Exception {
        throw new Exception(NOTIFICATION_ERROR);
    }
}
