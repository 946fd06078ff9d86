package com.calviro.okpermission;

import androidx.annotation.NonNull;

/**
 * PermissionCallback2 的空实现, 按需覆写
 */
public abstract class PermissionCallback implements PermissionCallback2 {

    @Override
    public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean isAllGranted) {
    }

    @Override
    public void onGranted() {
    }

    @Override
    public void onDenied() {
    }

    /** 开始申请 */
    public void onStart() {
    }

    /** 申请流程结束 */
    public void onFinish() {
    }

    /** 从应用设置页返回 */
    public void onReturnFromSettings() {
    }

    /** 被拒绝且不再询问 */
    public void onRationaleDenied() {
    }
}
