/*
 * Alerts the user about chat activity: it vibrates for messages and shows one app notification for
 * invites whose count grows until reset() clears it.
 */
package com.dorsabex.nbstreet.library.easemob.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import com.easemob.chat.EMMessage;

/**
 * 新消息和好友申请的提醒：振动，通知栏显示提示文字，reset() 清除。
 */
public class HXNotifier {
    /**
     * One fixed id means each new notify replaces the previous notification instead of adding
     * another.
     */
    private static final int NOTIFY_ID = 0x0365;
    private static final String CHANNEL_ID = "hx_notify";

    private final Context appContext;
    private final NotificationManager notificationManager;
    /**
     * 上次reset以来的提醒数
     */
    private int notifyNum = 0;

    public HXNotifier(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 在通知栏显示好友申请相关的提示
     */
    public void onNewInvite(String text) {
        // Incremented before building, so after the third invite the notification shows the number
        // 3.
        notifyNum++;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists has no further effect, so this can run on
            // every invite.
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "消息提醒", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(appContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(appContext);
        }
        // The title is the app's own label; text is the only varying content besides the count.
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()))
                .setContentText(text)
                .setNumber(notifyNum)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        // The notification is built and posted with the same id every time, and autoCancel removes
        // it when the user taps it.
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * 振动提醒
     */
    public void viberateAndPlayTone(EMMessage message) {
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        // A single 300 ms vibration; the message itself does not affect it.
        vibrator.vibrate(300);
    }

    /**
     * 清除通知栏的提醒
     */
    public void reset() {
        notifyNum = 0;
        // Both are cleared together, so the next invite's notification starts at 1.
        notificationManager.cancel(NOTIFY_ID);
    }
}
