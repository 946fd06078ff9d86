/*
 * Every getter and setter opens the same private preferences file by name and reads or writes a
 * single key. Setters and clears use apply(), so the next read in this process sees the new value
 * at once while the disk write happens in the background. Each call commits on its own, so
 * updating several values is not one atomic change. If the process dies between two calls, some
 * values may be written and others not.
 */
package com.belrofen.step.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The step counter's state in shared preferences: the counting date, today's steps, the sensor
 * offset, the last sensor value, the uptime of the last sample and the clear/shutdown flags.
 */
class StepPrefs {

    private static final String NAME = "today_step_counter";
    private static final String DATE = "date";
    private static final String USER_STEP = "user_step";
    private static final String OFFSET_STEP = "offset_step";
    private static final String SENSOR_STEP = "sensor_step";
    private static final String ELAPSED_REALTIME = "elapsed_realtime";
    private static final String NEED_CLEAR = "need_clear";
    private static final String SHUTDOWN = "shutdown";

    /**
     * Looked up on every call; the framework caches the instance per file name, so the file is not
     * reloaded each time.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * After a key is removed, the next read returns that getter's default rather than any stored
     * value.
     */
    private static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * Returns an empty string when no date has been stored.
     */
    static String getDate(Context context) {
        return prefs(context).getString(DATE, "");
    }

    static void setDate(Context context, String date) {
        prefs(context).edit().putString(DATE, date).apply();
    }

    static void clearDate(Context context) {
        remove(context, DATE);
    }

    /**
     * Steps are stored as long values, and each getter returns 0 when its key is unset.
     */
    static long getUserStep(Context context) {
        return prefs(context).getLong(USER_STEP, 0);
    }

    static void setUserStep(Context context, long step) {
        prefs(context).edit().putLong(USER_STEP, step).apply();
    }

    static void clearUserStep(Context context) {
        remove(context, USER_STEP);
    }

    static long getOffsetStep(Context context) {
        return prefs(context).getLong(OFFSET_STEP, 0);
    }

    static void setOffsetStep(Context context, long step) {
        prefs(context).edit().putLong(OFFSET_STEP, step).apply();
    }

    static void clearOffsetStep(Context context) {
        remove(context, OFFSET_STEP);
    }

    /**
     * Kept as a float, the type in which the sensor reports its value; the default is 0.
     */
    static float getSensorStep(Context context) {
        return prefs(context).getFloat(SENSOR_STEP, 0);
    }

    static void setSensorStep(Context context, float step) {
        prefs(context).edit().putFloat(SENSOR_STEP, step).apply();
    }

    static void clearSensorStep(Context context) {
        remove(context, SENSOR_STEP);
    }

    static long getElapsedRealtime(Context context) {
        return prefs(context).getLong(ELAPSED_REALTIME, 0);
    }

    static void setElapsedRealtime(Context context, long time) {
        prefs(context).edit().putLong(ELAPSED_REALTIME, time).apply();
    }

    static void clearElapsedRealtime(Context context) {
        remove(context, ELAPSED_REALTIME);
    }

    /**
     * Defaults to true, so with nothing stored, as on a first run or after clearNeedClear, the
     * state reads as needing a clear.
     */
    static boolean getNeedClear(Context context) {
        return prefs(context).getBoolean(NEED_CLEAR, true);
    }

    static void setNeedClear(Context context, boolean needClear) {
        prefs(context).edit().putBoolean(NEED_CLEAR, needClear).apply();
    }

    static void clearNeedClear(Context context) {
        remove(context, NEED_CLEAR);
    }

    /**
     * Defaults to false when nothing is stored.
     */
    static boolean getShutdown(Context context) {
        return prefs(context).getBoolean(SHUTDOWN, false);
    }

    static void setShutdown(Context context, boolean shutdown) {
        prefs(context).edit().putBoolean(SHUTDOWN, shutdown).apply();
    }

    /**
     * After this call, getShutdown reports false again.
     */
    static void clearShutdown(Context context) {
        remove(context, SHUTDOWN);
    }
}
