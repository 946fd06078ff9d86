/*
 * Sends the user to device-specific settings screens chosen by a type string, and uses the general
 * system settings screen as the fallback. detectVendor turns Build.BRAND into an upper-case key.
 * openVendorSettings switches on a type string, builds either an action intent or an explicit
 * component intent, and starts it through startVendorActivity. Screens that cannot be opened fall
 * back to openGeneralSettings. getAppLabel caches the app label in a static field for the one
 * screen that needs it, and isWithinDailyWindow is a separate check against the clock.
 */
package com.cylevo.autostart;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.cylevo.lib.R;
import com.cylevo.util.DateUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.util.Date;

public class StartupPermissionUtils {
    /**
     * Filled lazily by getAppLabel and then reused for the life of the process, even when later
     * calls pass a different Context.
     */
    protected static String cachedAppLabel;

    /**
     * 根据 Build.BRAND 返回厂商标识
     */
    public static String detectVendor() {
        LogUtil.d("StepUtils", Build.BRAND);
        // Matching is a case-insensitive substring search tried from top to bottom, and the first
        // branch that matches wins. A brand containing two of these fragments gets the earlier
        // key, and a brand matching none falls through to "OTHER".
        if (Build.BRAND.toLowerCase().contains("HTC".toLowerCase())) {
            return "HTC";
        } else if (Build.BRAND.toLowerCase().contains("XIAOMI".toLowerCase())) {
            return "XIAOMI";
        } else if (Build.BRAND.toLowerCase().contains("HUAWEI".toLowerCase())
                || Build.BRAND.toLowerCase().contains("honor")) {
            return "HUAWEI";
        } else if (Build.BRAND.toLowerCase().contains("OPPO".toLowerCase())) {
            return "OPPO";
        } else if (Build.BRAND.toLowerCase().contains("MEIZU".toLowerCase())) {
            return "MEIZU";
        } else if (Build.BRAND.toLowerCase().contains("ONEPLUS".toLowerCase())) {
            return "ONEPLUS";
        } else if (Build.BRAND.toLowerCase().contains("SAMSUNG".toLowerCase())) {
            return "SAMSUNG";
        } else if (Build.BRAND.toLowerCase().contains("Letv".toLowerCase())) {
            return "LETVPHONE";
        } else if (Build.BRAND.toLowerCase().contains("VIVO".toLowerCase())) {
            return "VIVO";
        } else if (Build.BRAND.toLowerCase().contains("nubia".toLowerCase())) {
            return "ZTENUBIA";
        } else if (Build.BRAND.toLowerCase().contains("SMARTISAN".toLowerCase())) {
            return "SMARTISAN";
        } else {
            return "OTHER";
        }
    }


    /**
     * 根据类型跳转到对应厂商的设置页面，无法跳转时进入系统设置
     */
    public static void openVendorSettings(Context context, String type) {
        // Only ActivityNotFoundException is caught here. A null type throws NullPointerException
        // from the String switch and reaches the caller, and a SecurityException escapes unless
        // its case catches it itself.
        try {
            switch (type) {
                case "XIAOMI_SELFSTART":
                    // This is an action-based intent, so the system resolves whatever activity
                    // declares this action with the default category. If none does, the outer
                    // catch opens general settings.
                    Intent intent = new Intent();
                    intent.setAction("miui.intent.action.OP_AUTO_START");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startVendorActivity(context, intent);
                    break;
                case "HUAWEI_SELFSTART":
                    Intent a = new Intent();
                    a.setAction("huawei.intent.action.HSM_BOOTAPP_MANAGER");
                    startVendorActivity(context, a);
                    break;
                case "HUAWEI_CLOSESCREEN":
                    // This case catches a missing activity itself and shows a toast instead of
                    // falling back to system settings, so the outer catch never sees it.
                    try {
                        Intent b = new Intent();
                        b.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                        startVendorActivity(context, b);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ToastUtil2.getInstance(context).show("该机型不需要设置");
                    }
                    break;
                case "SAMSUNG_SELFSTART":
                    Intent b = new Intent();
                    b.setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.battery.BatteryActivity"));
                    startVendorActivity(context, b);
                    break;
                // Labels that only break, this one and several below, do nothing: no screen opens
                // and no fallback runs. Unknown types behave differently and reach the default
                // branch.
                case "MEIZU_SELFSTART":
                    break;
                case "MEIZU_BACKGROUNDRUN":
                    //后台管理
                    Intent f = new Intent();
                    // unflattenFromString reads the part after the slash, when it starts with a
                    // dot, as a class name relative to the package before the slash.
                    f.setComponent(ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity"));
                    startVendorActivity(context, f);
                    break;
                case "ONEPLUS_CLOSESCREEN":
                case "ONEPLUS_SELFSTART":
                    break;
                case "OPPO_SELFSTART":
                    // Two components are tried in turn, and a missing first activity leads to the
                    // second. A SecurityException from the second shows a toast and opens the
                    // installed-app settings list. A missing second activity propagates to the
                    // outer catch, which opens general settings.
                    try {
                        Intent n = new Intent();
                        n.setComponent(ComponentName.unflattenFromString("com.color.safecenter/.permission.startup.StartupAppListActivity"));
                        startVendorActivity(context, n);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        try {
                            Intent p = new Intent();
                            p.setComponent(ComponentName.unflattenFromString("com.coloros.safecenter/.startupapp.StartupAppListActivity"));
                            startVendorActivity(context, p);
                        } catch (SecurityException e1) {
                            e1.printStackTrace();
                            ToastUtil2.getInstance().show("乐医通->允许自启动");
                            Intent settingsIntent = new Intent();
                            settingsIntent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
                            startVendorActivity(context, settingsIntent);
                        }
                    }
                    break;
                case "OPPO_POWER":
                    break;
                case "LETPHONE_SELFSTART":
                    //自动启动管理
                    Intent t = new Intent();
                    t.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                    startVendorActivity(context, t);
                    break;
                case "LETPHONE_CLEAR":
                    Intent r2 = new Intent();
                    r2.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.BackgroundAppManageActivity"));
                    startVendorActivity(context, r2);
                    break;
                case "VIVO_SELFSTART":
                    break;
                case "VIVO_POWERSAVING":
                    // A SecurityException here opens general settings and then shows a toast from
                    // a string resource. A missing activity goes to the outer catch instead, which
                    // opens general settings without the toast.
                    try {
                        Intent v = new Intent();
                        v.setComponent(ComponentName.unflattenFromString("com.vivo.abe/com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
                        startVendorActivity(context, v);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        openGeneralSettings(context);
                        ToastUtil2.getInstance().show(context.getString(R.string.vivo_background_power));
                    }
                    break;
                case "VIVO_WHITE":
                    break;
                case "ZTENUBIA_SELFSTART":
                    Intent x = new Intent();
                    x.setComponent(new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager"));
                    startVendorActivity(context, x);
                    break;
                case "ZTENUBIA_CLOSESCREEN":
                    Intent x1 = new Intent();
                    x1.setComponent(new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.setting.ClearAppSettingsActivity"));
                    startVendorActivity(context, x1);
                    break;
                case "HTC_AWAKEN":
                    break;
                case "XIAOMI_SHENYIN":
                    Intent mmm = new Intent();
                    mmm.setComponent(
                            new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
                    // The target screen receives this app's package name and its label, and the
                    // label comes from the value cached by getAppLabel.
                    mmm.putExtra("package_name", context.getPackageName());
                    mmm.putExtra("package_label", getAppLabel(context));
                    startVendorActivity(context, mmm);
                    break;
                case "CHUIZI_SELFSTART":
                    break;
                default:
                    // Any type not listed, including an empty string, opens the general settings
                    // screen directly.
                    openGeneralSettings(context);
                    break;
            }
        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();
            try {
                // 跳转到系统设置
                openGeneralSettings(context);
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }


    /**
     * Starting an activity from a non-Activity Context, such as an Application or a Service,
     * requires FLAG_ACTIVITY_NEW_TASK, or Android throws. An Activity context keeps the new screen
     * in its own task. Exceptions from startActivity are left to the caller's catch blocks.
     */
    private static void startVendorActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Follows the same NEW_TASK rule as startVendorActivity; setFlags has the same effect as
     * addFlags here because the intent is new. The declared ActivityNotFoundException marks where
     * the last fallback can fail.
     */
    private static void openGeneralSettings(Context context) throws ActivityNotFoundException {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Looks up the label once through PackageManager and stores it in cachedAppLabel. If the
     * package cannot be found, the package name is cached instead, so later calls never retry the
     * lookup.
     */
    private static String getAppLabel(Context context) {
        if (null == cachedAppLabel) {
            try {
                PackageManager appPackageManager = context.getPackageManager();
                cachedAppLabel = appPackageManager
                        .getApplicationLabel(
                                appPackageManager.getApplicationInfo(context.getPackageName(), 0))
                        .toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                cachedAppLabel = context.getPackageName();
            }
        }
        return cachedAppLabel;
    }

    /**
     * 判断当前时间是否在00:01 - 23:59的时间范围内
     *
     * @return boolean
     */
    public static boolean isWithinDailyWindow() {
        Date dateNow = new Date(System.currentTimeMillis());
        // Builds today's 23:59:00 as epoch millis by formatting today's date and appending the
        // time. Any moment strictly after it returns false.
        long startTime = DateUtil.parseTime(DateUtil.formatCurrentTime("yyyy-MM-dd") + " 23:59:00", "yyyy-MM-dd HH:mm:ss");
        boolean isAfter = dateNow.after(new Date(startTime));
        if (isAfter) {
            return false;
        }
        // Builds today's 00:01:00 the same way, and any moment strictly before it returns false.
        // For example, 00:00:30 gives false, 12:00 gives true and 23:59:30 gives false. Exactly
        // 23:59:00 or 00:01:00 gives true, because after and before are strict.
        long endTime = DateUtil.parseTime(DateUtil.formatCurrentTime("yyyy-MM-dd") + " 00:01:00", "yyyy-MM-dd HH:mm:ss");
        boolean isBefore = dateNow.before(new Date(endTime));
        if (isBefore) {
            return false;
        }
        return true;
    }

}
