/*
 * Sets the app's launcher badge count with two broadcasts, one naming the launcher component and
 * one naming the package.
 */
package com.pa.health.lib.push.pushbadge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * HTC launcher badge: the SET_NOTIFICATION broadcast (launcher component + count) and the
 * UPDATE_SHORTCUT broadcast (package + count).
 */
public class HtcBadgeUpdater {

    public static void updateBadge(Context context, int badgeCount) {
        try {
            String launcher = BadgeUtils.getLauncherActivityName(context);
            // Without a launcher activity name the component extra can't be built, so only the
            // package-based broadcast goes out.
            if (launcher != null) {
                Intent set = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
                set.putExtra("com.htc.launcher.extra.COMPONENT",
                        new ComponentName(context.getPackageName(), launcher).flattenToShortString());
                set.putExtra("com.htc.launcher.extra.COUNT", badgeCount);
                context.sendBroadcast(set);
            }
            Intent update = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
            update.putExtra("packagename", context.getPackageName());
            update.putExtra("count", badgeCount);
            context.sendBroadcast(update);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
