/*
 * Sends one analytics event per gesture or fingerprint login attempt through the sensors tracker.
 * All four methods use the same event name. They differ only in the success flag and the
 * login-type label, gesture or fingerprint.
 */
package com.pa.health.patternlock;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;

class PatternLockTracker {

    /**
     * 手势登录成功.
     */
    static void trackPatternSuccess() {
        // The property builder is created on each call, so no properties carry over between
        // events.
        SensorsTracker.getInstance().track("ug_login_account_certification_result", new SensorsPropertiesBuilder()
                .putBoolean("is_success", true)
                .putString("account_certification_type", "手势登录"));
    }

    /**
     * 手势登录失败.
     */
    static void trackPatternFailure() {
        SensorsTracker.getInstance().track("ug_login_account_certification_result", new SensorsPropertiesBuilder()
                .putBoolean("is_success", false)
                .putString("account_certification_type", "手势登录"));
    }

    /**
     * 指纹登录成功.
     */
    static void trackFingerprintSuccess() {
        SensorsTracker.getInstance().track("ug_login_account_certification_result", new SensorsPropertiesBuilder()
                .putBoolean("is_success", true)
                .putString("account_certification_type", "指纹登录"));
    }

    /**
     * 指纹登录失败.
     */
    static void trackFingerprintFailure() {
        SensorsTracker.getInstance().track("ug_login_account_certification_result", new SensorsPropertiesBuilder()
                .putBoolean("is_success", false)
                .putString("account_certification_type", "指纹登录"));
    }
}
