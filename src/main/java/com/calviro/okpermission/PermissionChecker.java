package com.calviro.okpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查
 */
public class PermissionChecker {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return 是否拥有全部权限
     */
    public static boolean hasPermissions(Context context, PermissionItem[] items) {
        return getDeniedPermissions(context, items).isEmpty();
    }

    public static boolean check(Context context, PermissionItem[] items) {
        return hasPermissions(context, items);
    }

    /**
     * @return 尚未授权的权限
     */
    public static List<String> getDeniedPermissions(Context context, PermissionItem[] items) {
        List<String> denied = new ArrayList<>();
        if (items != null) {
            for (PermissionItem item : items) {
                if (!hasPermission(context, item.permission) && !denied.contains(item.permission)) {
                    denied.add(item.permission);
                }
            }
        }
        return denied;
    }
}
