/*
 * Checks through PackageManager whether this app's package holds each given permission.
 */
package com.dorlevo.storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every permission is checked and each missing one is logged, rather than stopping at the
     * first; an empty list returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        boolean ret = true;
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                Log.e("hasPermissions", "没有增加" + permission + "权限");
                ret = false;
            }
        }
        return ret;
    }
}
