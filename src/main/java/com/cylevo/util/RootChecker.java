/*
 * Flags a rooted device when the build tags contain test-keys or any listed su binary or Superuser
 * package exists; the first hit returns true.
 */
package com.cylevo.util;

import android.os.Build;

import java.io.File;

/**
 * Root 检测
 */
public class RootChecker {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su"};

    public static boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
