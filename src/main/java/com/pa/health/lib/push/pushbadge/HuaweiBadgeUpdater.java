package com.pa.health.lib.push.pushbadge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Huawei launcher badge: the launcher's settings provider takes the count through its
 * "change_badge" call (package, launcher class, badgenumber).
 */
public class HuaweiBadgeUpdater {

    public static void updateBadge(Context context, int badgeCount) {
        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", BadgeUtils.getLauncherActivityName(context));
            extra.putInt("badgenumber", badgeCount);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
