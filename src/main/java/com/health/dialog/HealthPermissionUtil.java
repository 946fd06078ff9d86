/*
 * Two stateless helpers. One reports whether the app may post notifications, using a different
 * check for each range of SDK levels. The other maps the step source code stored in AppPrefs to a
 * display string from resources. Each call reads the platform or the preferences afresh.
 */
package com.health.dialog;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.health.R;
import com.health.sp.AppPrefs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HealthPermissionUtil {
    /**
     * 判断通知权限是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        // From API 24 the support library's areNotificationsEnabled answers directly, and a null
        // manager leads to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            if (notification != null) {
                return notification.areNotificationsEnabled();
            }
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Class appOpsClass;
            try {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                        String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so Field.get ignores the object passed to it.
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            // Below API 19 the method reports true without checking anything.
            return true;
        }
    }

    public static String getStepSourceName(Activity context) {
        String source;

        String sourceCode = AppPrefs.getStepSourceType();
        // "local_step" and any unrecognized code both fall to the local-source label.
        switch (sourceCode) {
            case "wx_step":
                source = context.getString(R.string.sensors_health_upload_task_data_source_wx);
                break;
            case "pajk_bracelet_step":
                source = context.getString(R.string.bd_health_pajk_type);
                break;
            case "hw_sdk_step":
                source = context.getString(R.string.bd_health_step_hw_sdk_type);
                break;
            case "local_step":
            default:
                source = context.getString(R.string.sensors_health_upload_task_data_source_local);
                break;
        }
        return source;
    }
}
