/*
 * Sets the badge count with one broadcast naming the package and its launcher activity. Any
 * failure is printed and dropped.
 */
package com.pa.health.lib.push.pushbadge;

import android.content.Context;
import android.content.Intent;

/**
 * vivo launcher badge: the "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM" broadcast
 * (packageName, className, notificationNum).
 */
public class VivoBadgeUpdater {

    public static void updateBadge(Context context, int badgeCount) {
        try {
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            // Nothing checks this value for null; whatever getLauncherActivityName returns is sent
            // as className.
            intent.putExtra("className", BadgeUtils.getLauncherActivityName(context));
            intent.putExtra("notificationNum", badgeCount);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
