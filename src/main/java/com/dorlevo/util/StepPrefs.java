/*
 * Stores today's step count as a String and the current step reading as a float in one private
 * SharedPreferences file, writing each value synchronously with commit.
 */
package com.dorlevo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helper for managing step count prefs.
 */
class StepPrefs {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("running_today_step_share_prefs", Context.MODE_PRIVATE);
    }

    public static void saveTodayStep(Context context, String step) {
        // commit blocks until the value is written, so a read made right afterwards returns it.
        getPrefs(context).edit().putString("running_step_today", step).commit();
    }

    public static String getTodayStep(Context context) {
        // Returns an empty string when no step count has been saved.
        return getPrefs(context).getString("running_step_today", "");
    }

    public static void saveCurrStep(Context context, float step) {
        getPrefs(context).edit().putFloat("running_curr_step", step).commit();
    }

    public static float getCurrStep(Context context) {
        // Returns 0 when no reading has been saved.
        return getPrefs(context).getFloat("running_curr_step", 0);
    }
}
