/*
 * Keeps the stored step-sync settings in AppPrefs in line with which step sources are switched on.
 * syncStepData asks a HealthCallbackProvider, found through ARouter, for STEP data. It returns the
 * sources whose switch is open and rewrites the stored sync type, which getStepSourceName then
 * turns into a display string. clearSyncSettings empties the stored account fields. Because all
 * state lives in AppPrefs, whether syncStepData runs before getStepSourceName decides which label
 * is shown.
 */
package com.health.dialog;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.R;
import com.health.sp.AppPrefs;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.HealthBusinessTypeEnum;
import com.health.sp.HealthStepSyncTypeEnum;
import com.health.sp.SportTaskTypeEnum;
import com.cylevo.bean.HealthDataItemBean;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.util.ListUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 计步同步设置帮助类
 */

public class StepSyncHelper {
    /**
     * Resets each stored step-sync field to the empty string. The sync type is not touched, so
     * getStepSourceName still reports the last type.
     */
    public static void clearSyncSettings(Context context) {
        AppPrefs.setStepSyncAccount(context, "");
        AppPrefs.setStepSyncToken(context, "");
        AppPrefs.setStepSyncOpenId(context, "");
        AppPrefs.setStepSyncUnionId(context, "");
        AppPrefs.setStepSyncUserId(context, "");
        AppPrefs.setStepSyncDeviceId(context, "");
        AppPrefs.setStepSyncBindInfo(context, "");
        AppPrefs.setStepSyncLastDate(context, "");
        AppPrefs.setStepSyncExtra("");
    }

    /**
     * 判断通知权限是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        // Same check as HealthPermissionUtil.isNotificationEnabled: areNotificationsEnabled from
        // API 24, reflection on AppOpsManager for API 19 to 23 with false on any exception, and
        // true below that.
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

                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the hw item, then the wx item, each only if its statue is ONOFF_OPEN. If no provider
     * is found or the result map is empty, it returns an empty list and changes no prefs.
     */
    public static List<HealthDataItemBean> syncStepData(Context context, boolean isActiveSync) {
        List<HealthDataItemBean> stepItemList = new ArrayList<>();
        HealthCallbackProvider healthCallbackProvider = ARouter.getInstance().navigation(HealthCallbackProvider.class);
        if (healthCallbackProvider == null) {
            return stepItemList;
        }
        Map<HealthBusinessTypeEnum, List<HealthDataItemBean>> resultMap = healthCallbackProvider.
                queryHealthData(HealthBusinessTypeEnum.STEP);
        if (resultMap == null || resultMap.isEmpty()) {
            return stepItemList;
        }
        List<HealthDataItemBean> stepList = resultMap.get(HealthBusinessTypeEnum.STEP);
        HealthDataItemBean hwItem = null;
        HealthDataItemBean wxItem = null;
        if (!ListUtil.isEmpty(stepList)) {
            // If several items share an itemId, the last one wins. Each matched item gets its
            // groupDes label set in place, whether or not it is later returned.
            for (HealthDataItemBean item : stepList) {
                if (item != null && item.itemId != null &&
                        SportTaskTypeEnum.HW_SDK_STEP == item.itemId) {
                    item.groupDes = context.getResources().getString(R.string.health_step_hw_sdk_type);
                    hwItem = item;
                } else if (item != null && item.itemId != null &&
                        SportTaskTypeEnum.WX_STEP == item.itemId) {
                    item.groupDes = context.getResources().getString(R.string.health_step_wx_type);
                    wxItem = item;
                }
            }
        }
        //华为计步处理
        boolean hwOn = false;
        // A missing hw item or a null statue skips this block, so a stored HW_SDK_STEP survives
        // it; only the final block can then reset the type.
        if (hwItem != null && hwItem.statue != null) {
            if (hwItem.statue == DeviceSourceOnOffEnum.ONOFF_OPEN) {
                hwOn = true;
                stepItemList.add(hwItem);
            } else {
                // A closed hw source demotes a stored HW_SDK_STEP to LOCAL_STEP; other stored
                // types are left alone.
                HealthStepSyncTypeEnum stepSyncType = AppPrefs.getStepSyncType();
                switch (stepSyncType) {
                    case HW_SDK_STEP:
                        AppPrefs.setStepSyncType(HealthStepSyncTypeEnum.LOCAL_STEP);
                        break;
                    case WX_SPORT_STEP:
                        break;
                    case LOCAL_STEP:
                        break;
                    default:
                }
                hwOn = false;
            }
        }
        //微信计步处理
        boolean wxOn = false;
        if (wxItem != null && wxItem.statue != null) {
            if (wxItem.statue == DeviceSourceOnOffEnum.ONOFF_OPEN) {
                wxOn = true;
                stepItemList.add(wxItem);
            } else {
                // A closed wx source demotes a stored WX_SPORT_STEP to LOCAL_STEP; other stored
                // types are left alone.
                HealthStepSyncTypeEnum stepSyncType = AppPrefs.getStepSyncType();
                switch (stepSyncType) {
                    case HW_SDK_STEP:
                        break;
                    case WX_SPORT_STEP:
                        AppPrefs.setStepSyncType(HealthStepSyncTypeEnum.LOCAL_STEP);
                        break;
                    case LOCAL_STEP:
                        break;
                    default:
                }
                wxOn = false;
            }
        }
        //设置同步来源类型
        if (isActiveSync) {
            if (hwOn) {
                AppPrefs.setStepSyncType(HealthStepSyncTypeEnum.HW_SDK_STEP);
            } else if (wxOn) {
                AppPrefs.setStepSyncType(HealthStepSyncTypeEnum.WX_SPORT_STEP);
            } else {
                AppPrefs.setStepSyncType(HealthStepSyncTypeEnum.LOCAL_STEP);
            }
        } else {
            if (!hwOn && !wxOn) {
                AppPrefs.setStepSyncType(HealthStepSyncTypeEnum.LOCAL_STEP);
            }
        }
        return stepItemList;
    }

    public static String getStepSourceName(Activity context) {
        String source;

        HealthStepSyncTypeEnum stepSyncType = AppPrefs.getStepSyncType();
        // Any type other than HW_SDK_STEP and WX_SPORT_STEP falls to the local label.
        switch (stepSyncType) {
            case HW_SDK_STEP:
                source = context.getString(R.string.sensors_health_upload_task_data_source_hw_sport_health);
                break;
            case WX_SPORT_STEP:
                source = context.getString(R.string.sensors_health_upload_task_data_source_wx);
                break;
            case LOCAL_STEP:
            default:
                source = context.getString(R.string.sensors_health_upload_task_data_source_local);
                break;
        }
        return source;
    }
}
