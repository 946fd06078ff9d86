package com.calviro.okpermission;

import androidx.annotation.NonNull;

/**
 * 权限申请的结果
 */
public interface PermissionCallback2 {

    /**
     * 系统权限框返回
     */
    void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean isAllGranted);

    /**
     * 已授权(安装应用权限)
     */
    void onGranted();

    /**
     * 用户拒绝并关闭了提示
     */
    void onDenied();
}
