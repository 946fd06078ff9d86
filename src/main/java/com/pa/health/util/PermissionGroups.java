/*
 * Fixed permission sets for the okpermission helper, each PermissionItem pairing an Android
 * manifest permission with a tip string resource and the launcher icon. The groups overlap and are
 * combined per feature, so the same permission can appear in several arrays.
 */
package com.pa.health.util;

import android.Manifest;

import com.calviro.okpermission.PermissionItem;
import com.pa.health.R;

public class PermissionGroups {
    /**
     * Camera plus both storage permissions; read and write share one storage tip string.
     */
    public static final PermissionItem[] cameraStoragePermissions = {
            new PermissionItem(Manifest.permission.CAMERA, R.string.tips_permission_camera, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.tips_permission_storage, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.tips_permission_storage, R.mipmap.ic_launcher)
    };

    /**
     * Read and write storage, in that order, with the same tip text.
     */
    public static final PermissionItem[] storagePermissions = {
            new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.tips_permission_storage, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.tips_permission_storage, R.mipmap.ic_launcher)
    };

    /**
     * LocationAuthTracker checks this group to decide the reported authorize_success value.
     */
    public static final PermissionItem[] locationPermissions = {
            new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, R.string.tips_permission_location, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.tips_permission_location, R.mipmap.ic_launcher)
    };

    /**
     * Union of the location and phone-storage groups; storage order here is write then read, the
     * reverse of storagePermissions.
     */
    public static final PermissionItem[] locationPhoneStoragePermissions = {
            new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, R.string.tips_permission_location, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.tips_permission_location, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.READ_PHONE_STATE, R.string.tips_permission_state, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.tips_permission_storage, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.tips_permission_storage, R.mipmap.ic_launcher)
    };

    /**
     * Phone state first, then write and read storage.
     */
    public static final PermissionItem[] phoneStoragePermissions = {
            new PermissionItem(Manifest.permission.READ_PHONE_STATE, R.string.tips_permission_state, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.tips_permission_storage, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.tips_permission_storage, R.mipmap.ic_launcher)
    };

    /**
     * Same three permissions in the same order as phoneStoragePermissions, held in a separate
     * array instance.
     */
    public static final PermissionItem[] phoneStorageBackupPermissions = {
            new PermissionItem(Manifest.permission.READ_PHONE_STATE, R.string.tips_permission_state, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.tips_permission_storage, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.tips_permission_storage, R.mipmap.ic_launcher)
    };
}
