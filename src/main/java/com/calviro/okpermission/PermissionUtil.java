/*
 * Starts a runtime-permission request by packing dialog settings into intent extras and handing
 * the callbacks to OKPermissionActivity through static setters, then starting that activity in a
 * new task. Builder collects the settings, the private constructor copies them into a Bundle, and
 * launch sends them. The static helpers first check grants through PermissionChecker and launch
 * only when something is missing, or they ask whether the system will still show its own prompt.
 */
package com.calviro.okpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionUtil {
    private PermissionCallback2 listener;
    private Bundle extras = new Bundle();
    private KeyBackCallback keyBackListener;

    /**
     * Listeners are set statically on the activity class before startActivity because callbacks
     * cannot travel in the Bundle, so a later launch replaces the listener of an earlier one. Any
     * exception is printed and swallowed, and the caller gets no signal from this method.
     */
    public void launch(Context context) {
        try {
            OKPermissionActivity.setOKPermissionListener(listener);
            OKPermissionActivity.setKeyBackListener(keyBackListener);
            Intent intent = new Intent(context, OKPermissionActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
            // start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(extras);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Settings are copied into extras when build is called, so changing the Builder afterwards
     * does not alter this instance.
     */
    private PermissionUtil(Builder builder) {
        extras.putBoolean("intent_key_show_dialog", builder.showDialog);
        extras.putString("intent_key_dialog_title", builder.dialogTitle);
        extras.putString("intent_key_dialog_msg", builder.dialogMessage);
        extras.putSerializable("intent_key_dialog_items", builder.items);
        extras.putBoolean("intent_key_show_error_dialog", builder.showErrorDialog);
        this.listener = builder.listener;
        this.keyBackListener = builder.keyBackListener;
    }

    public static class Builder {
        private boolean showDialog;
        private String dialogTitle;
        private String dialogMessage;
        private boolean showErrorDialog;
        private PermissionCallback2 listener;
        private ArrayList<PermissionItem> items;
        private KeyBackCallback keyBackListener;

        /**
         * The array is copied into a list so it can go into the Bundle as a Serializable, and a
         * null array throws NullPointerException here. By default no dialog is shown before the
         * request and the error dialog is shown.
         */
        public Builder(PermissionItem[] items) {
            this.showDialog = false;
            this.showErrorDialog = true;
            this.items = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                this.items.add(items[i]);
            }
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public Builder setShowErrorDialog(boolean showErrorDialog) {
            this.showErrorDialog = showErrorDialog;
            return this;
        }

        public Builder setListener(PermissionCallback2 listener) {
            this.listener = listener;
            return this;
        }

        public PermissionUtil build() {
            return new PermissionUtil(this);
        }
    }

    /**
     * 简要接口
     *
     * @param context Activity
     * @param items   PermissionItem列表，包含申请的权限
     * @param l       PermissionCallback接口
     * @return true表示拥有权限, false表示缺少权限
     */
    public static boolean requestPermissions(Context context, PermissionItem[] items, PermissionCallback2 l) {
        return requestPermissionsWithDialog(context, true, items, l);
    }

    /**
     * 简要接口
     *
     * @param context Activity
     * @param items   PermissionItem列表，包含申请的权限
     * @param l       PermissionCallback接口
     * @return true表示拥有权限, false表示缺少权限
     */
    public static boolean requestPermissionsWithDialog(Context context, boolean showErrorDialog, PermissionItem[] items, PermissionCallback2 l) {
        PermissionUtil permissionUtil = new Builder(items)
                .setListener(l)// PermissionCallback接口
                .setShowDialog(false)//缺少权限，是否弹框提示用户
                .setShowErrorDialog(showErrorDialog)// 拒绝授权的话，是否show错误弹框，默认是true
                .build();
        // When every item is already granted, the method returns true without starting an activity
        // or calling the listener.
        boolean result = PermissionChecker.hasPermissions(context, items);
        if (result) {
            return result;
        }
        // Otherwise the activity is started and false is returned at once; the outcome comes later
        // through the listener, not through this return value.
        permissionUtil.launch(context);
        return result;
    }

    /**
     * 校验 总体
     *
     * @param context Activity
     * @param items   PermissionItem列表，包含申请的权限
     * @return true表示拥有权限, false表示缺少权限
     */
    public static boolean checkPermissions(Context context, PermissionItem[] items) {
        return PermissionChecker.hasPermissions(context, items);
    }

    /**
     * 用户是否 永久拒绝权限授权
     * @param activity
     * @param items 申请的权限
     * @return true表示拒绝权限, false表示允许申请权限
     */
    public static boolean isPermanentlyDenied(Activity activity, PermissionItem[] items) {
        // Null arguments count as denied, and an empty array gives true because the loop never
        // clears the flag.
        if (activity == null || items == null) {
            return true;
        } else {
            boolean flag = true;
            for (int i = 0; i < items.length; i++) {
                // A single item for which the system would show a rationale makes the result
                // false, so true requires the rationale check to be false for every item.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, items[i].permission)) {
                    flag = false;
                }
            }
            return flag;
        }
    }

    /**
     * 有未授权的权限且系统不会再弹框(被永久拒绝), 只能到设置里开启
     */
    public static boolean needOpenSettings(Activity activity, PermissionItem[] items) {
        // Unlike isPermanentlyDenied, null arguments and an empty array give false here.
        if (activity == null || items == null) {
            return false;
        }
        for (PermissionItem item : items) {
            // Returns on the first item that is both not granted and has no rationale; granted
            // items are skipped even when their rationale check is false.
            if (!PermissionChecker.hasPermission(activity, item.permission)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, item.permission)) {
                return true;
            }
        }
        return false;
    }

    /*************** 请求Apk安装权限 *************************/
    public static void requestInstallApkPermission(Context context, PermissionCallback2 l) {
        // Unlike launch, there is no try/catch here, so a failure to start the activity reaches
        // the caller.
        OKInstallApkPermissionActivity.setOKPermissionListener(l);
        Intent intent = new Intent(context, OKInstallApkPermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
