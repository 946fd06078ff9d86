package com.calviro.okpermission;

/**
 * 权限页上按了返回键
 */
public interface KeyBackCallback {
    void onKeyBack();
}
