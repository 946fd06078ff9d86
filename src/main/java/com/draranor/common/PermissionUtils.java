/*
 * Checks permission grants for the app's own package through the PackageManager.
 */
package com.draranor.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return context.getPackageManager().checkPermission(
                permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return true 表示有所有权限。
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        boolean result = true;
        // Every permission is checked even after one fails, so the log names each missing one; an
        // empty list returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                Log.e("hasPermissions", "没有增加" + permission + "权限");
                result = false;
            }
        }
        return result;
    }

}
