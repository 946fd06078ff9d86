/*
 * Writes this app's badge count into a launcher content provider row keyed by package name. It
 * first needs the launcher activity class, then queries for an existing row and either updates it
 * or inserts a new one. Any throwable during that exchange is printed, and
 * PushManager.setBadgeCount is then called as the fallback.
 */
package com.pa.health.lib.push.pushbadge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fenrenix.push.PushManager;

public class LenovoBadgeUpdater {

    public static void updateBadge(Context context, int badgeCount) {
        String launcherClassName = BadgeUtils.getLauncherActivityName(context);
        // Without the launcher activity name no row can be written, and the method returns without
        // trying the fallback either.
        if (launcherClassName == null) {
            return;
        }
        boolean success = false;
        Cursor cursor = null;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("package", context.getPackageName());
            contentValues.put("class", launcherClassName);
            contentValues.put("badgecount", badgeCount);
            contentValues.put("extraData", "");
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Uri.parse("content://com.lenovo.launcher.badge/lenovo_badges");
            String selection = "package=?";
            String packageName = context.getPackageName();
            cursor = resolver.query(uri, new String[] {"package", "class", "badgecount", "extraData"}, selection, new String[] {packageName}, null);
            // An existing row for this package is updated in place; a null cursor or an empty
            // result leads to an insert instead.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                context.getContentResolver().update(Uri.parse("content://com.lenovo.launcher.badge/lenovo_badges"), contentValues,
                        "package=?", new String[]{packageName});
                cursor.close();
            } else {
                context.getContentResolver().insert(Uri.parse("content://com.lenovo.launcher.badge/lenovo_badges"), contentValues);
            }
            success = true;
        } catch (Throwable t) {
            t.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (!success) {
            PushManager.setBadgeCount(context, badgeCount);
        }
    }
}
