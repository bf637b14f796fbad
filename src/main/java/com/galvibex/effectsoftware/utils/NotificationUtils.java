/*
 * Builds and posts Android status-bar notifications from options stored on the instance. The
 * fluent setters only record values in fields. getNotification, sendNotification and
 * sendNotificationCompat read those fields into a platform Notification.Builder with a channel on
 * API 26 and above, or a NotificationCompat.Builder otherwise. They then OR any extra flags onto
 * the built Notification. Options persist on the instance across calls, so later notifications
 * reuse whatever was set earlier. CHANNEL_ID is static and shared by every instance;
 * getNotification reassigns it from the channel it creates, and both builders read it.
 */
package com.galvibex.effectsoftware.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spanned;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.norvoTro.appbage.IconBadgeNumManager;

public class NotificationUtils extends ContextWrapper {

    /**
     * Filled lazily by getManager, so other code should go through getManager rather than this
     * field.
     */
    private NotificationManager mManager;
    private static final String CHANNEL_NAME = "Default_Channel";
    /**
     * Static and public, so a change made by any instance is seen by all of them and by the O+
     * builders.
     */
    public static String CHANNEL_ID = "default";

    private IconBadgeNumManager setIconBadgeNumManager = null;
    private Context context = null;
    private boolean ongoing = false;
    private RemoteViews remoteViews = null;
    private PendingIntent intent = null;
    /**
     * Null or empty means no ticker is set on the builder.
     */
    private String ticker = "";
    private int priority = NotificationCompat.PRIORITY_DEFAULT;
    private boolean onlyAlertOnce = false;
    /**
     * Zero means not set, so the builder keeps its own default timestamp.
     */
    private long when = 0;
    private Uri sound = null;
    /**
     * Zero means not set; any non-zero bitmask is passed to setDefaults unchanged.
     */
    private int defaults = 0;
    /**
     * Unlike the other options this is always applied, so the default 0 is passed to setNumber as
     * well.
     */
    private int number = 0;
    /**
     * Read only by getChannelNotification; the compat builder path never applies it.
     */
    private long[] pattern = null;
    /**
     * Defaults to true, so a tapped notification is dismissed unless setAutoCancel(false) is
     * called.
     */
    private boolean autoCancel = true;
    /**
     * Null until setFlags is called; each entry is ORed onto the built notification's flags.
     */
    private int[] flags;
    private PendingIntent deletePendingIntent;


    public NotificationUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 获取通知渠道
     *
     */
    private NotificationChannel createNotificationChannel() {
        // High importance lets notifications on this channel make sound and appear as heads-up
        // alerts.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        // 设置通知出现时的闪灯（如果 android 设备支持的话）
        mChannel.enableLights(true);
        // Secret visibility keeps these notifications from showing on a secure lock screen.
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        mChannel.setLightColor(Color.RED);
        mChannel.setShowBadge(true);
        mChannel.enableVibration(true);
        mChannel.getAudioAttributes();
        mChannel.getGroup();
        // 设置通知出现时的振动（如果 android 设备支持的话）
        mChannel.setVibrationPattern(new long[]{100, 100, 200});
        mChannel.shouldShowLights();
        // The sound must be set before the channel is first created, since Android keeps the
        // existing sound and vibration settings of a channel id on later createNotificationChannel
        // calls.
        if (this.sound != null) {
            mChannel.setSound(this.sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);// 设置铃声的方法
        }
        //最后在notificationmanager中创建该通知渠道
        getManager().createNotificationChannel(mChannel);
        return mChannel;
    }

    /**
     * 获取通知管理器
     *
     */
    public NotificationManager getManager() {
        // The service is looked up once and reused for later calls.
        if (mManager == null) {
            mManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 取消通知
     */
    public void clearNotification() {
        // Cancels every notification posted by this app, including ones this instance did not
        // post.
        getManager().cancelAll();
    }

    /**
     * 8.0通知栏
     *
     */
    public Notification getNotification(CharSequence title, CharSequence content, int smallIcon) {
        Notification.Builder builder;
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建渠道
            CHANNEL_ID = createNotificationChannel().getId();
            builder = getChannelNotification(title, content, smallIcon);
            notification = builder.build();
        } else {
            NotificationCompat.Builder compat = getNotificationCompat(title, content, smallIcon);
            notification = compat.build();
        }
        // With setFlags(Notification.FLAG_NO_CLEAR, Notification.FLAG_INSISTENT), both bits are
        // added with OR, so flags the builder already set are kept.
        if (this.flags != null && this.flags.length > 0) {
            for (int i = 0; i < this.flags.length; i++) {
                notification.flags |= this.flags[i];
            }
        }
        return notification;
    }

    /**
     * 发送通知
     *
     * @param title     标题
     * @param content   内容
     * @param smallIcon 内容小图标
     */
    public void sendNotification(int notificationId, Spanned title, Spanned content, int smallIcon) {
        Notification notification;
        // Unlike getNotification, this does not create the channel; the builder uses CHANNEL_ID as
        // it stands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = getChannelNotification(title, content, smallIcon).build();
        } else {
            notification = getNotificationCompat(title, content, smallIcon).build();
        }
        if (this.flags != null && this.flags.length > 0) {
            for (int i = 0; i < this.flags.length; i++) {
                notification.flags |= this.flags[i];
            }
        }
        // Posting again with the same notificationId replaces the notification already shown under
        // that id.
        getManager().notify(notificationId, notification);
    }

    /**
     * Always takes the NotificationCompat path, whatever the API level.
     */
    public void sendNotificationCompat(int notificationId, Spanned title, Spanned content, int smallIcon) {
        Notification notification = getNotificationCompat(title, content, smallIcon).build();
        if (this.flags != null && this.flags.length > 0) {
            for (int i = 0; i < this.flags.length; i++) {
                notification.flags |= this.flags[i];
            }
        }
        getManager().notify(notificationId, notification);
    }

    private NotificationCompat.Builder getNotificationCompat(CharSequence title, CharSequence content, int smallIcon) {
        NotificationCompat.Builder builder;
        // On O+ the compat builder is given the channel id; below O it uses the constructor
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);//获取一个Notification构造器
        } else {
            builder = new NotificationCompat.Builder(context);//获取一个Notification构造器
            // The later setPriority(priority) call overrides this value.
            builder.setPriority(Notification.PRIORITY_DEFAULT);//设置默认的通知重要性
        }
        builder.setContentTitle(title)//标题
                .setContentText(content)//内容
                .setSmallIcon(smallIcon)//设置通知的图标
                .setPriority(priority)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        // The same RemoteViews is used as the content, the collapsed custom view and the expanded
        // custom view.
        if (remoteViews != null) {
            builder.setContent(remoteViews);
            builder.setCustomContentView(remoteViews);
            builder.setCustomBigContentView(remoteViews);

        }
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        if (ticker != null && ticker.length() > 0) {
            builder.setTicker(ticker);
        }
        if (when != 0) {
            builder.setWhen(when);
        }
        if (sound != null) {
            builder.setSound(sound);
        }
        if (defaults != 0) {
            builder.setDefaults(defaults);
        }

        if (deletePendingIntent != null) {
            builder.setDeleteIntent(deletePendingIntent);
        }

        builder.setNumber(number);
        return builder;
    }

    /**
     * @param title     标题
     * @param content   内容
     * @param icon 内容小图标
     * @return 通知建造器
     */
    private Notification.Builder getChannelNotification(CharSequence title, CharSequence content, int icon) {
        // Notification.Builder(Context, String) exists only on API 26+, so callers reach this only
        // under that version check.
        Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new Notification.BigTextStyle().bigText(content))
                .setSmallIcon(icon)//设置通知的图标
                .setPriority(priority)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing);
        if (remoteViews != null) {
            builder.setContent(remoteViews);
            builder.setCustomContentView(remoteViews);
            builder.setCustomBigContentView(remoteViews);
        }
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        if (ticker != null && ticker.length() > 0) {
            builder.setTicker(ticker);
        }
        if (when != 0) {
            builder.setWhen(when);
        }
        if (sound != null) {
            builder.setSound(sound);
        }
        if (defaults != 0) {
            builder.setDefaults(defaults);
        }
        if (pattern != null) {
            builder.setVibrate(pattern);
        }
        if (deletePendingIntent != null) {
            builder.setDeleteIntent(deletePendingIntent);
        }
        builder.setNumber(number);
        return builder;
    }

    /**
     * Each setter stores its value and returns this for chaining; the value applies to every later
     * build by this instance.
     */
    public NotificationUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationUtils setDeleteIntent(PendingIntent intent) {
        this.deletePendingIntent = intent;
        return this;
    }


    public NotificationUtils setNumber(int number) {
        this.number = number;
        return this;
    }

    public NotificationUtils setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public NotificationUtils setContent(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        this.intent = intent;
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    public NotificationUtils setWhen(long when) {
        this.when = when;
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public NotificationUtils setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public NotificationUtils setVibrate(long[] pattern) {
        this.pattern = pattern;
        return this;
    }

    /**
     * Calling setFlags() with no arguments stores an empty array, which the OR loops skip.
     */
    public NotificationUtils setFlags(int... flags) {
        this.flags = flags;
        return this;
    }

}
