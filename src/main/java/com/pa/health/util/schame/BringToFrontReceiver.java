/*
 * Brings this app's task to the foreground when it receives the BringToFront action. It asks for
 * up to 100 running tasks and moves the first one whose top activity belongs to this package to
 * the front, then stops.
 */
package com.pa.health.util.schame;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 收到广播后将本应用的任务栈移到前台
 */
public class BringToFrontReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.pa.health.action.BringToFront".equals(action)) {
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> mList = mActivityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo rti : mList) {
                // Tasks of other packages are skipped, and if none matches, nothing happens.
                if (rti.topActivity.getPackageName().equals(context.getPackageName())) {
                    mActivityManager.moveTaskToFront(rti.id, 0);
                    return;
                }
            }
        }
    }
}
