package com.calviro.okpermission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;

/**
 * 透明页: 申请"安装未知应用"权限, 已有或授予后回调 onGranted, 否则 onDenied
 */
public class OKInstallApkPermissionActivity extends Activity {

    private static final int REQUEST_CODE = 0x12;
    private static PermissionCallback2 listener;

    public static void setOKPermissionListener(PermissionCallback2 l) {
        listener = l;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (canInstall()) {
            deliver(true);
            finish();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE);
    }

    private boolean canInstall() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getPackageManager().canRequestPackageInstalls();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliver(canInstall());
        finish();
    }

    private void deliver(boolean granted) {
        PermissionCallback2 l = listener;
        listener = null;
        if (l != null) {
            if (granted) {
                l.onGranted();
            } else {
                l.onDenied();
            }
        }
    }
}
