/*
 * Lists the storage permissions, read and write external storage, as PermissionItem entries. Both
 * entries share the same storage tip string and the launcher icon.
 */
package com.health.share;

import android.Manifest;

import com.calviro.okpermission.PermissionItem;

public class SharePermissions {
    /**
     * 存储权限
     */
    public static final PermissionItem[] storagePermissions = new PermissionItem[]{
            new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.tips_permission_storage, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.tips_permission_storage, R.mipmap.ic_launcher)
    };
}
