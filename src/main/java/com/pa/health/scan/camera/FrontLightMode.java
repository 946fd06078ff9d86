/*
 * Reads the torch mode stored under KEY_FRONT_LIGHT_MODE in SharedPreferences; a missing or
 * unrecognized value gives OFF.
 */
package com.pa.health.scan.camera;

import android.content.SharedPreferences;

/**
 * 闪光灯模式: 常开, 按环境光自动, 关闭
 */
public enum FrontLightMode {
    ON,
    AUTO,
    OFF;

    public static final String KEY_FRONT_LIGHT_MODE = "preferences_front_light_mode";

    private static FrontLightMode parse(String modeString) {
        if (modeString != null) {
            for (FrontLightMode mode : values()) {
                // The match is exact and case-sensitive, so "on" falls through to OFF.
                if (mode.name().equals(modeString)) {
                    return mode;
                }
            }
        }
        return OFF;
    }

    public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
        return parse(sharedPrefs.getString(KEY_FRONT_LIGHT_MODE, OFF.name()));
    }
}
