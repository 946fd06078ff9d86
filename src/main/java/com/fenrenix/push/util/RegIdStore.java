package com.fenrenix.push.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylevo.app.BaseApplication;

/**
 * The registration ids of the push channels, kept in the app's preferences.
 */
public class RegIdStore {

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("pa_push_reg_id", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
