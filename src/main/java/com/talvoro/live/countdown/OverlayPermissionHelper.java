/*
 * Reports whether the app may draw overlay windows: on API 23+ through Settings.canDrawOverlays,
 * and below that by calling AppOpsManager.checkOp through reflection.
 */
package com.talvoro.live.countdown;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

public class OverlayPermissionHelper {

    /**
     * 判断用户的系统弹窗权限是否打开，SDK < 23 时通过 AppOpsManager 检查
     *
     * @return true 表示有权限，false 表示无权限
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return checkOverlayByAppOps(context);
        }
        return Settings.canDrawOverlays(context);
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    static boolean checkOverlayByAppOps(Context context) {
        boolean havePermission;
        try {

            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOp is looked up by reflection and called with the calling uid and the package
            // name; any failure in lookup, invoke or unboxing a null result leaves havePermission
            // false.
            Method managerCls = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            int OP_SYSTEM_ALERT_WINDOW = 24;
            Integer result = (Integer) managerCls.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                context.getApplicationContext().getPackageName());
            // Only MODE_ALLOWED counts; every other mode reports no permission.
            havePermission = result == AppOpsManager.MODE_ALLOWED;

        } catch (Exception e) {
            havePermission = false;
        }
        return havePermission;
    }
}
