/*
 * Answers whether the app may post notifications and builds notifications for it.
 * areNotificationsEnabled asks NotificationManager on API 24 and later, falls back to a reflective
 * AppOpsManager check on API 19 to 23, and treats any missing service or failure as enabled.
 * getNotificationStatus turns that answer into a string flag. buildNotification fills a
 * Notification.Builder and, on API 26 and later, also creates and registers a channel whose sound
 * and vibration are chosen by single characters of the channel id.
 */
package com.fenrenix.push.util;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.lang.reflect.InvocationTargetException;

@Instrumented
public class NotificationHelper {
    public static String getNotificationStatus(Context context) {
        boolean areNotificationsEnabled = areNotificationsEnabled(context);
        DebugLog.info("NotificationUtils", "areNotificationsEnabled = " + areNotificationsEnabled);
        // The flag is inverted: "0" means notifications are enabled and "1" means they are
        // blocked.
        return areNotificationsEnabled ? "0" : "1";
    }

    /**
     * Defaults to true for a null context, a missing service, API below 19, any reflection failure
     * or any Throwable, so only an explicit answer from the system can produce false.
     */
    public static boolean areNotificationsEnabled(Context context) {
        if (context == null) {
            return true;
        }
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return notificationManager.areNotificationsEnabled();
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return true;
            }
            // Before API 24, ask AppOpsManager for OP_POST_NOTIFICATION via reflection
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = applicationInfo.uid;
            try {
                // OP_POST_NOTIFICATION is a static field, so the argument passed to get is
                // ignored. A checkOpNoThrow result of 0 (AppOpsManager.MODE_ALLOWED) counts as
                // allowed, and any other mode counts as blocked.
                Class<?> cls = Class.forName(AppOpsManager.class.getName());
                return ((Integer) cls.getMethod("checkOpNoThrow", new Class[] {Integer.TYPE, Integer.TYPE, String.class})
                        .invoke(appOpsManager, new Object[] {(Integer) cls.getDeclaredField("OP_POST_NOTIFICATION")
                                .get(Integer.class), Integer.valueOf(uid), packageName})).intValue() == 0;
            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException
                    | IllegalAccessException | RuntimeException unused) {
                return true;
            }
        } catch (Throwable th) {
            DebugLog.error("NotificationUtils", "areNotificationsEnabled error " + th.getMessage());
            return true;
        }
    }

    /**
     * On API 26 and later, channelId must be non-null and at least four characters long, because
     * the characters at index 2 and 3 are read. A shorter id throws
     * StringIndexOutOfBoundsException, which is not caught here. The large icon is decoded from
     * the app icon on every call.
     */
    public static Notification.Builder buildNotification(Context context, String title, String subTitle, PendingIntent child, String channelId, String soundText) {
        Notification.Builder smallIcon = new Notification.Builder(context)
                .setSmallIcon(PushConfig.getSmallIcon(context))
                .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), context.getApplicationInfo().icon))
                .setTicker(subTitle)
                .setContentTitle(title)
                .setContentText(subTitle)
                .setOnlyAlertOnce(true)
                .setContentIntent(child);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            smallIcon.setStyle(new Notification.BigTextStyle().bigText(subTitle));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // When PushConfig.useFixedChannel() is true, the notification is tied to the fixed id
            // "0000" instead of channelId.
            if (!PushConfig.useFixedChannel()) {
                smallIcon.setChannelId(channelId);
            } else {
                smallIcon.setChannelId("0000");
            }
            // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, and the empty string is the
            // channel's user-visible name.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "", 3);
            // Example: channelId "0011" has '1' at index 3 and at index 2, so the channel gets
            // both the custom sound and vibration, while "0000" gets neither.
            if (channelId.charAt(3) == '1') {
                try {
                    int soundResId = SoundResolver.getResId(context, "", soundText);
                    // A resource id of 0 means no sound was resolved, so the channel keeps its
                    // default sound. Exceptions are swallowed so the builder is still returned.
                    if (soundResId != 0) {
                        notificationChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResId), notificationChannel.getAudioAttributes());
                    }
                } catch (Exception unused) {
                }
            } else {
                // Clears the channel's sound entirely instead of leaving the default.
                notificationChannel.setSound(null, null);
            }
            if (channelId.charAt(2) == '1') {
                notificationChannel.enableVibration(true);
            } else {
                notificationChannel.enableVibration(false);
                // A pattern holding only a single zero delay plays no vibration, which backs up
                // the disabled flag.
                notificationChannel.setVibrationPattern(new long[] {0});
            }
            notificationChannel.setShowBadge(true);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // After a channel id is registered, its sound and vibration no longer change on
                // later calls with the same id, so different settings need a different channelId.
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        return smallIcon;
    }
}
