/*
 * Contract for setting an app icon badge count through a notification, which may fail.
 */
package com.norvoTro.appbage;

import android.app.Application;
import android.app.Notification;

public interface IconBadgeNumModel {
    Notification setIconBadgeNum(Application application, Notification notification, int num) throws Exception;
}
