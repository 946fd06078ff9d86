/*
 * Picks live-SDK credentials and server URLs by build environment, and reacts to the app moving
 * between background and foreground. Staging builds get the test app id, secret and chat URL, and
 * other builds the online ones. getEnvValue maps a stored environment index to a server URL. The
 * foreground and background hooks resume or hide the floating live window and post a
 * FloatWindowEvent in either case.
 */
package com.talvoro.live.countdown;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.health.sp.AppPrefs;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.EventBusUtil;
import com.talvoro.live.config.LiveConfig;
import com.talvoro.live.liveroom.LiveRoomActivity;

public class LiveFloatConfig {
    /**
     * Passes 0 on staging builds and 4 otherwise, which getEnvValue maps to the test and production API URLs.
     */
    private static int getPlayerType() {
        int ENV_STAGING = 0;
        return AppPrefs.getChooseEnvIndex(AppConfig2.isStaging() ? ENV_STAGING : 4);
    }
    /**
     * Indices 0 and 1 share testaUrl; an index outside 0 to 5 returns the empty string.
     */
    public static String getEnvValue() {
        String path = "";
        switch (getPlayerType()) {
            case 0:
            case 1:
                path = LiveConfig.testaUrl;
                break;
            case 2:
                path = LiveConfig.testbUrl;
                break;
            case 3:
                path = LiveConfig.testcUrl;
                break;
            case 4:
                path = LiveConfig.apiUrl;
                break;
            case 5:
                String backstage = AppPrefs.getBackstageTestUrl();
                String form = AppConfig2.getApiUrl(false);
                // Index 5 uses the production URL only when the stored backstage test URL is
                // non-empty and equal to AppConfig2.getApiUrl(false); an empty or different value
                // falls back to testaUrl.
                path = (TextUtils.isEmpty(backstage) || TextUtils.isEmpty(form) || !backstage.equals(form)) ? LiveConfig.testaUrl : LiveConfig.apiUrl;
                break;
        }
        return path;
    }
    public static String getExtraValue() {
        return AppConfig2.isStaging() ? LiveConfig.danmuTestUrl : LiveConfig.danmuUrl;
    }
    public static String getSdkId() {
        return AppConfig2.isStaging() ? LiveConfig.openAppId : LiveConfig.onlineAppId;
    }
    public static String getSdkKey() {
        return AppConfig2.isStaging() ? LiveConfig.openAppSecret : LiveConfig.onlineAppSecret;
    }
    public static void onAppForeground(Context application) {
        // Resumes only a window still marked showing, and only when the live room screen is not on
        // top, so the overlay is not brought back over that screen.
        if (FloatWindowManager.isShowing() && !isTopActivity(LiveRoomActivity.class, application.getApplicationContext())) {
            FloatWindowManager.resume();
        }
        EventBusUtil.post(new FloatWindowEvent(2));
    }
    public static void onAppBackground() {
        if (FloatWindowManager.isShowing()) {
            FloatWindowManager.hide();
        }
        EventBusUtil.post(new FloatWindowEvent(1));
    }
    public static boolean isTopActivity(Class clazz, Context applicationContext) {
        if (applicationContext == null) {
            return false;
        }
        boolean isTop = false;
        try {
            ActivityManager am = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Reads the top activity of the most recent task; only SecurityException is caught and
            // turned into false.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String name = cn.getClassName();
            String clzName = clazz.getName();
            isTop = name.equals(clzName);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return isTop;
    }
}
