/*
 * Holds two permission sets, each pairing an Android permission with a tip string and the launcher
 * icon. RUN_PERMISSIONS covers storage read and write plus fine and coarse location, while
 * LOCATION_PERMISSIONS covers only the two location permissions. Both storage entries share one
 * tip, and both location entries share another.
 */
package com.dorlevo.storage;

import android.Manifest;

import com.calviro.okpermission.PermissionItem;
import com.dorlevo.R;

public class PermissionConstants {

    public static final PermissionItem[] RUN_PERMISSIONS = new PermissionItem[]{
            new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, R.string
                    .running_tips_permission_storage, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string
                    .running_tips_permission_storage, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, R.string
                    .running_tips_permission_location, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION, R.string
                    .running_tips_permission_location, R.mipmap.ic_launcher)
    };

    public static final PermissionItem[] LOCATION_PERMISSIONS = new PermissionItem[]{
            new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, R.string
                    .running_tips_permission_location, R.mipmap.ic_launcher),
            new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION, R.string
                    .running_tips_permission_location, R.mipmap.ic_launcher)
    };


}
