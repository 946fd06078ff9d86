package com.calviro.okpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 透明的权限申请页: 申请 extras 里缺少的权限, 把结果交给 PermissionCallback2; 被拒绝时可提示去设置
 */
public class OKPermissionActivity extends Activity {

    private static final int REQUEST_CODE = 0x11;

    private static PermissionCallback2 listener;
    private static KeyBackCallback keyBackListener;

    private ArrayList<PermissionItem> items;
    private boolean showErrorDialog;

    public static void setOKPermissionListener(PermissionCallback2 l) {
        listener = l;
    }

    public static void setKeyBackListener(KeyBackCallback l) {
        keyBackListener = l;
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void gotoAppSettingsActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * @return 被拒绝权限的说明文字, 以"、"分隔, 相同说明只出现一次
     */
    public static String getOKPermissionErrorDialogMsg(Context context, List<PermissionItem> items, List<String> denied) {
        Set<String> names = new LinkedHashSet<>();
        for (PermissionItem item : items) {
            if (denied.contains(item.permission) && item.nameId != 0) {
                names.add(context.getString(item.nameId));
            }
        }
        return TextUtils.join("、", names);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        items = (ArrayList<PermissionItem>) intent.getSerializableExtra("intent_key_dialog_items");
        if (items == null) {
            items = new ArrayList<>();
        }
        showErrorDialog = intent.getBooleanExtra("intent_key_show_error_dialog", true);
        List<String> denied = PermissionChecker.getDeniedPermissions(this, items.toArray(new PermissionItem[0]));
        if (denied.isEmpty()) {
            deliver(new String[0], new int[0], true);
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = PermissionChecker.getDeniedPermissions(this, items.toArray(new PermissionItem[0]));
        deliver(permissions, grantResults, denied.isEmpty());
        if (denied.isEmpty() || !showErrorDialog) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("缺少" + getOKPermissionErrorDialogMsg(this, items, denied) + "权限, 请到设置中开启")
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> {
                    if (listener != null) {
                        listener.onDenied();
                    }
                    finish();
                })
                .setPositiveButton("去设置", (dialog, which) -> {
                    gotoAppSettingsActivity(this);
                    finish();
                })
                .show();
    }

    private void deliver(String[] permissions, int[] grantResults, boolean allGranted) {
        if (listener != null) {
            listener.onPermissionsResult(permissions, grantResults, allGranted);
        }
    }

    @Override
    public void onBackPressed() {
        if (keyBackListener != null) {
            keyBackListener.onKeyBack();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            listener = null;
            keyBackListener = null;
        }
    }
}
