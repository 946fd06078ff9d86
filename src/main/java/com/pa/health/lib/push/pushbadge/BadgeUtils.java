/*
 * Lookup helpers for the badge updaters: this app's launcher activity class name, the broadcast
 * receivers for a badge intent, and device facts read from the manufacturer string and an
 * installed launcher's version. getLauncherActivityName and isLenovoLauncherSupported catch any
 * exception and return null or false. queryBadgeReceivers replaces a null result with an empty
 * list.
 */
package com.pa.health.lib.push.pushbadge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BadgeUtils {
    static String getLauncherActivityName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent("android.intent.action.MAIN");
        mainIntent.addCategory("android.intent.category.LAUNCHER");

        try {
            // Lists every MAIN/LAUNCHER activity, and the loop skips entries until one whose
            // package matches this app, ignoring case. The first match's class name is returned;
            // running out of entries returns null.
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(mainIntent, 0);
            Iterator activityIterator = resolveInfoList.iterator();

            ResolveInfo resolveInfo;
            do {
                if (!activityIterator.hasNext()) {
                    return null;
                }

                resolveInfo = (ResolveInfo)activityIterator.next();
            } while(!resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName()));

            return resolveInfo.activityInfo.name;
        } catch (Exception e) {
            return null;
        }
    }

    public static List<ResolveInfo> queryBadgeReceivers(Context context, Intent intent) {
        List resolveInfoList = context.getPackageManager().queryBroadcastReceivers(intent, 2);
        if (resolveInfoList == null) {
            resolveInfoList = (List)Collections.emptyList();
        }
        return resolveInfoList;
    }

    /**
     * Only the manufacturer string decides: the two values checked below give false in any letter
     * case, and everything else gives true.
     */
    public static boolean isBadgeSupported() {
        String manufacture = Build.MANUFACTURER;
        if(manufacture.equalsIgnoreCase("vivo")) {
            return false;
        }
        if(manufacture.equalsIgnoreCase("xiaomi")){
            return false;
        }
        return true;
    }

    public static boolean isLenovoLauncherSupported(Context context) {
        boolean isLenovoLauncherSupported = false;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.lenovo.launcher", 0);
            // Parses the first three characters of versionName as a float; for example, "7.0.1"
            // gives 7.0F, which passes the threshold. A short or non-numeric name, a null
            // versionName or a missing package throws, leaving the result false.
            String versionNamePrefix = packageInfo.versionName.substring(0, 3);
            float version = Float.valueOf(versionNamePrefix);
            isLenovoLauncherSupported = version >= 6.7F;
        } catch (Exception e) {
        }

        return isLenovoLauncherSupported;
    }
}
