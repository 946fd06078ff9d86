/*
 * Sets the launcher badge count through a content-provider call, and sends a broadcast when that
 * call fails.
 */
package com.pa.health.lib.push.pushbadge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * OPPO launcher badge: the badge provider's "setAppBadgeCount" call, with the older
 * "com.oppo.unsettledevent" broadcast as fallback.
 */
public class OppoBadgeUpdater {

    public static void updateBadge(Context context, int badgeCount) {
        try {
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", badgeCount);
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extras);
        } catch (Throwable t) {
            Intent intent = new Intent("com.oppo.unsettledevent");
            intent.putExtra("pakeageName", context.getPackageName());
            intent.putExtra("number", badgeCount);
            intent.putExtra("upgradeNumber", badgeCount);
            context.sendBroadcast(intent);
        }
    }
}
