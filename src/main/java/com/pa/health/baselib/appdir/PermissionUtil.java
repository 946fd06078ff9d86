/*
 * Checks runtime permissions for the app's own package through PackageManager.
 */
package com.pa.health.baselib.appdir;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PermissionUtil {
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        // Zero is PackageManager.PERMISSION_GRANTED.
        return pm.checkPermission(permission, context.getPackageName()) == 0;
    }

    /**
     * Checks every permission without stopping early, so each missing one is logged. No arguments
     * gives true.
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        boolean has = true;
        for (String p : permissions) {
            boolean permission = hasPermission(context, p);
            if (!permission) {
                Log.e("hasPermissions", "没有增加" + p + "权限");
                has = false;
            }
        }
        return has;
    }
}
