/*
 * Stores the badge count in a launcher badge content provider. If a row for this package exists,
 * its badgeCount is updated by _id; otherwise a row with package, launcher class and count is
 * inserted. When any step throws, it falls back to PushManager.setBadgeCount and, if that returns
 * false, to a BADGE_COUNT_UPDATE broadcast with the count, package and launcher class.
 */
package com.pa.health.lib.push.pushbadge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.fenrenix.push.PushManager;

public class SamsungBadgeUpdater {

    private static final Uri appsUri = Uri.parse("content://com.sec.badge/apps");
    private static final String[] projection = new String[] {"_id", "class"};

    public static void updateBadge(Context context, int badgeCount) {
        String selection;
        String[] selectionArgs;
        Cursor cursor = null;
        ContentResolver resolver = context.getContentResolver();
        try {
            cursor = resolver.query(appsUri, projection, "package=?", new String[]{context.getPackageName()}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("_id");
                // The update targets the row's _id from this query rather than the package name;
                // for example, id 42 gives selection "_id=?" with argument "42".
                int id = cursor.getInt(idIndex);

                ContentValues contentValues = new ContentValues();
                contentValues.put("badgeCount", badgeCount);

                selection = "_id=?";
                selectionArgs = new String[] {String.valueOf(id)};

                resolver.update(appsUri, contentValues, selection, selectionArgs);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("package", context.getPackageName());
                contentValues.put("class", BadgeUtils.getLauncherActivityName(context));
                contentValues.put("badgeCount", badgeCount);

                resolver.insert(appsUri, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();

            boolean success = PushManager.setBadgeCount(context, badgeCount);
            if (!success) {
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", badgeCount);
                intent.putExtra("badge_count_package_name", context.getPackageName());
                intent.putExtra("badge_count_class_name", BadgeUtils.getLauncherActivityName(context));
                // This broadcast is implicit and sent directly, not through BadgeBroadcaster's
                // per-receiver delivery.
                context.sendBroadcast(intent);
            }
        } finally {
            // The cursor is closed on every path, including after the fallback.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
