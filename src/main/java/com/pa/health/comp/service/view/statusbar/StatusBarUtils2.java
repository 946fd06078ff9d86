/*
 * Switches the status bar icons between dark and light, with one code path per ROM.
 * setStatusBarDark checks for Meizu first, then MIUI, then an OPPO manufacturer string, and
 * otherwise falls back to the standard system UI flags. The Meizu and MIUI paths reach their
 * vendor fields and methods through reflection and only print the stack trace when those are
 * missing. Only the fallback path uses the shared statusBarHeight field, as the bottom padding of
 * the content view.
 */
package com.pa.health.comp.service.view.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 用于修改状态栏颜色
 */
public class StatusBarUtils2 {

    /**
     * Static and public. It stays 0 unless some caller assigns it, and then the fallback path adds
     * no bottom padding.
     */
    public static int statusBarHeight = 0;

    /**
     * 设置魅族状态栏
     */
    private static void setMeizuStatusBarDark(boolean dark, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class<?> instance = Class.forName("android.view.WindowManager$LayoutParams");
            // The flag value is read from a vendor constant and then ORed into, or masked out of,
            // the hidden meizuFlags field of the window's current LayoutParams object.
            int value = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
            Field field = instance.getDeclaredField("meizuFlags");
            field.setAccessible(true);
            int origin = field.getInt(lp);
            if (dark) {
                field.set(lp, origin|value);
            } else {
                field.set(lp, (~value)&origin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置小米状态栏
     */
    private static void setMiuiStatusBarDark(boolean dark, Activity activity) {
        Window window = activity.getWindow();
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask): dark passes the flag as the value, and light passes 0
            // with the same mask, which clears only that bit.
            method.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isMiui() {
        try {
            BuildPropReader properties  = BuildPropReader.create();
            // Reads build.prop again on each call. Any one of the three MIUI keys is enough. If
            // build.prop cannot be read, the method reports not MIUI.
            return properties.getProperty("ro.miui.ui.version.code", null) != null
                    || properties.getProperty("ro.miui.ui.version.name", null) != null
                    || properties.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isMeizu() {
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws when the method is absent, so reaching this return means the check
            // is true.
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }


    public static void setStatusBarDark(boolean dark, Activity activity) {
        // 增加魅族和小米的设置
        if (isMeizu()) {
            setMeizuStatusBarDark(dark, activity);
        }else if (isMiui()) {
            setMiuiStatusBarDark(dark, activity);
        }else if(Build.MANUFACTURER.equalsIgnoreCase("OPPO")){
            setOppoStatusBarDark(dark,activity);
        }else {
            // Below Android M, dark changes nothing here. The light branch replaces every
            // visibility flag at once, which also clears the light-status-bar flag.
            if (dark) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // Sets the left, top and right padding to 0 along with the bottom value.
            activity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, statusBarHeight);
        }
    }


    private static void setOppoStatusBarDark(boolean dark, Activity activity) {
        final Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Reads the current flags, then changes only the light-status-bar bit. On Lollipop up to
        // before M a different bit is set or cleared in the same way. Other flags survive.
        int vis = window.getDecorView().getSystemUiVisibility();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(dark) {
                vis |= 0x10;
            }else {
                vis &= ~0x10;
            }
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }
}
