/*
 * Sets the launcher badge count with one content-provider call.
 */
package com.pa.health.lib.push.pushbadge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * ZUK launcher badge: the badge provider's "setAppBadgeCount" call.
 */
public class ZukBadgeUpdater {

    public static void updateBadge(Context context, int badgeCount) {
        try {
            Bundle extra = new Bundle();
            extra.putInt("app_badge_count", badgeCount);
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
