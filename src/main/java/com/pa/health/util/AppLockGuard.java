/*
 * Decides when a lockable screen must be covered by the gesture-lock, fingerprint or login page,
 * using one timestamp stored in AppPrefs. recordBackgroundTime stores the current time when the
 * app leaves view, or -1 while it stays visible. lockIfNeeded later compares the elapsed time with
 * getLockIntervalMillis and, on timeout, calls showPatternLock to pick the page. Both entry points
 * return early for a fixed set of splash, dialog, permission, privacy and scheme-filter screens.
 */
package com.pa.health.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.sp.AppPrefs;
import com.pa.health.LoadingActivity;
import com.pa.health.PAHApplication;
import com.pa.health.lib.appupdate.ChangeEnvDialog;
import com.pa.health.lib.component.login.LoginProvider;
import com.pa.health.lib.component.pattern.PatternProvider;
import com.pa.health.privacy.ApplyPermissionDialog;
import com.pa.health.privacy.PrivacyWebViewActivity;
import com.pa.health.util.schame.SchameFilterActivity;
import com.cylevo.app.BaseApplication;
import com.cylevo.bean.PatternLockBean;
import com.cylevo.util.DensityUtil2;
import com.dorlevo.ACT_Running;

/**
 * App 锁屏治理工具
 *
 * 负责管理 App 手势密码锁的显示逻辑
 *
 */
public class AppLockGuard {

    /**
     * 在页面启动时检查并按需显示锁屏
     * 跳过不需要锁定的页面
     *
     * @param activity 当前 Activity
     */
    public static void lockIfNeeded(Context activity) {
        // Listed screens return before the stamp is read or reset, so a pending background time
        // survives until a lockable screen resumes.
        if (activity instanceof LoadingActivity
                || activity instanceof ChangeEnvDialog
                || activity instanceof ACT_Running
                || activity instanceof ApplyPermissionDialog
                || activity instanceof PrivacyWebViewActivity
                || activity instanceof SchameFilterActivity) {
            return;
        }

        // The check must come before the reset below, otherwise isLockTimeout would always see -1
        // and never lock.
        if (isLockTimeout()) {
            showPatternLock(activity);
        }
        // Clearing after the check means one background period triggers at most one lock, until
        // recordBackgroundTime stamps a new time.
        AppPrefs.setPatternLockTime(-1L);
    }

    /**
     * 判断是否应当触发锁屏
     *
     * @return true 表示需要弹出解锁页面
     */
    public static boolean isLockTimeout() {
        long lockTime = AppPrefs.getPatternLockTime();
        // -1 is the sentinel for no recorded background time; a clock set backwards gives a
        // negative duration and also returns false.
        if (-1L == lockTime) {
            return false;
        }
        long duration = System.currentTimeMillis() - lockTime;
        // Example: logged out, stamp at 0 ms, now 172,800,000 ms, so the duration equals the 2-day
        // default and the result is true.
        return duration >= getLockIntervalMillis();
    }

    /**
     * 获取当前用户配置的锁定间隔时间（毫秒）
     *
     * @return 间隔时间
     */
    public static long getLockIntervalMillis() {
        if (PAHApplication.getInstance().isLogin()) {
            return AppPrefs.getPatternDuration(
                    PAHApplication.getInstance().getCurrentUser().getPhone());
        }
        // 172,800,000 ms; logged-out users still get no lock page, because showPatternLock returns
        // early for them.
        return 2 * 24 * 60 * 60 * 1000L; // 默认 2 天
    }

    /**
     * 记录 App 进入后台的时间
     * 跳过不需要锁定的页面；若屏幕仍亮且在前台，则清除记录
     *
     * @param activity 当前 Activity
     */
    public static void recordBackgroundTime(Context activity) {
        if (activity instanceof LoadingActivity
                || activity instanceof ChangeEnvDialog
                || activity instanceof ApplyPermissionDialog
                || activity instanceof PrivacyWebViewActivity
                || activity instanceof SchameFilterActivity) {
            return;
        }

        // Clearing needs both conditions; if the screen is off or the app is hidden, the current
        // time is recorded instead.
        if (DensityUtil2.isAppInForeground(activity)
                && DensityUtil2.isScreenOn(activity)) {
            AppPrefs.setPatternLockTime(-1L);
        } else {
            AppPrefs.setPatternLockTime(System.currentTimeMillis());
        }
    }

    /**
     * 显示手势密码锁页面
     * 根据用户状态和指纹开关选择展示验证页或登录页
     *
     * @param activity 当前 Activity
     */
    public static void showPatternLock(Context activity) {
        if (!PAHApplication.getInstance().isLogin()) {
            return;
        }

        BaseApplication.getInstance().unlockIsExist = true;

        PatternLockBean patternLock = AppPrefs.getPatternLock(
                PAHApplication.getInstance().getCurrentUser().getPhone());

        // The pattern is looked up by the current user's phone, while the fingerprint check uses
        // UserAppUtils.getUserPhone, which gives an empty string when no user is set.
        if (patternLock != null && patternLock.isEnable()) {
            // 有手势密码，直接验证
            ARouter.getInstance().navigation(PatternProvider.class).openPatternVerify(activity);
        } else if (AppPrefs.isFingerPrintOpen(UserAppUtils.getUserPhone())) {
            // 指纹登录模式
            ARouter.getInstance().navigation(PatternProvider.class).clearPattern(activity);
        } else {
            // 兜底：跳转登录
            ARouter.getInstance().navigation(LoginProvider.class)
                    .startLoginWithMode(activity, 81, 4);
        }
    }
}
