/*
 * Groups the fine and coarse location permissions as PermissionItem entries in one shared static
 * array, and both entries use the same prompt text and icon.
 */
package com.pa.city.permission;

import android.Manifest;

import com.calviro.okpermission.PermissionItem;
import com.pa.city.R;

public class LocationPermissions {

    public static final PermissionItem[] locationPermissions = new PermissionItem[]{
            //1  权限的字符串   2   权限申请弹框标题文字  3  图片
            new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, R.string.city_tips_permission_location, R.mipmap.city_ic_launcher),
            new PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.city_tips_permission_location, R.mipmap.city_ic_launcher),
    };

}
