/*
 * Pushes an unread-count badge to the launcher icon. When BadgeUtils detects a supported launcher,
 * it writes the count through that launcher's content provider. Otherwise it calls
 * PushManager.setBadgeCount, and if that returns false it sends a broadcast intent carrying the
 * count, package and launch activity class. sendBadgeBroadcast and broadcastToReceivers deliver
 * that intent only to receivers the package manager resolves, sending one package-pinned copy per
 * receiver.
 */
package com.pa.health.lib.push.pushbadge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.fenrenix.push.PushManager;

import java.util.List;

public class BadgeBroadcaster {

    public static void updateBadge(Context context, int badgeCount) {
        // The launcher check comes first and returns, so PushManager is not called here for that
        // launcher; LenovoBadgeUpdater falls back to it itself after a failed provider write.
        if (BadgeUtils.isLenovoLauncherSupported(context)) {
            LenovoBadgeUpdater.updateBadge(context, badgeCount);
            return;
        }
        boolean success = PushManager.setBadgeCount(context, badgeCount);
        if (!success) {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", badgeCount);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
            sendBadgeBroadcast(context, intent);
        }
    }

    static void sendBadgeBroadcast(Context context, Intent intent) {
        boolean success = false;
        // On API 26 and later the copy with the alternate action is tried first; the original
        // action goes out only if that throws or no receiver handles it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Intent shortcutBadgerIntent = new Intent(intent);
                shortcutBadgerIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
                success = broadcastToReceivers(context, shortcutBadgerIntent);
            } catch (Exception e) {
            }
        }

        if (!success) {
            broadcastToReceivers(context, intent);
        }
    }

    /** False when no receiver takes the intent. */
    static boolean broadcastToReceivers(Context context, Intent intent) {
        List<ResolveInfo> receivers = BadgeUtils.queryBadgeReceivers(context, intent);
        if (receivers.size() == 0) {
            return false;
        }
        for(ResolveInfo resolveInfo : receivers) {
            // Each receiver gets its own copy pinned with setPackage, so every send is explicit
            // and the shared intent stays unchanged between iterations.
            Intent specificIntent = new Intent(intent);
            if(resolveInfo != null) {
                specificIntent.setPackage(resolveInfo.activityInfo.packageName);
                context.sendBroadcast(specificIntent);
            }
        }
        return true;
    }
}
