/*
 * Handles the click broadcast from the step notification. When the app is neither in the
 * foreground nor marked as running in preferences, it opens the main tab at index 0 in a new task,
 * clearing activities above it. Otherwise it does nothing, and any exception is printed and
 * swallowed.
 */
package com.pa.health.stepcounter;

import android.content.Context;
import android.content.Intent;

import com.health.sp.AppPrefs;
import com.pa.health.PAHApplication;
import com.pa.health.util.Navigator;
import com.belrofen.step.lib.BaseClickBroadcast;

/**
 * 通知栏点击分发广播
 */
public class StepNotificationClickReceiver extends BaseClickBroadcast {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            boolean appInForeground = PAHApplication.getInstance().isForeground() || AppPrefs.isRunningStatus();
            if (!appInForeground) {
                Navigator.openMainTab(context, 0, Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
