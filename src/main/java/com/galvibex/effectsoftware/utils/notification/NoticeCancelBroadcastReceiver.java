package com.galvibex.effectsoftware.utils.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

/**
 * Target of the delete intent of a message notification: when the user clears it, the
 * notification whose id came in the "id" extra is cancelled too, so nothing of it stays behind.
 */
public class NoticeCancelBroadcastReceiver extends BroadcastReceiver {

    public static final String NOTICE_CANCEL = "com.galvibex.effectsoftware.action.NOTICE_CANCEL";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NOTICE_CANCEL.equals(intent.getAction())) {
            NotificationManagerCompat.from(context).cancel(intent.getIntExtra("id", -1));
        }
    }
}
