/*
 * Sets the badge count by reflection on a notification that the caller supplies, then returns that
 * same notification object changed in place.
 */
package com.norvoTro.appbage;

import android.app.Application;
import android.app.Notification;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class XiaoMiModelImpl implements IconBadgeNumModel{
    private static final String NOTIFICATION_ERROR = "Xiaomi phones must send notification";

    @Override
    public Notification setIconBadgeNum(Application application, Notification notification, int num) throws Exception {
        // A badge can only travel on a notification here, so a null one fails at once.
        if(notification ==null){
            throw new Exception(NOTIFICATION_ERROR);
        }

        // getDeclaredField searches only the runtime class itself; if the field is absent,
        // NoSuchFieldException propagates to the caller.
        Field extraNotification = notification.getClass().getDeclaredField("extraNotification");
        Object extraNotificationObj = extraNotification.get(notification);

        Method method = extraNotificationObj.getClass().getDeclaredMethod("setMessageCount",int.class);
        method.invoke(extraNotificationObj,num);

        return notification;
    }
}
