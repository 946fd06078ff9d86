/*
 * Tells whether the current process is the app's main process or a named sub-process. The
 * sub-process test finds this process's name by matching Process.myPid() against ActivityManager's
 * running processes. The main-process test is passed to DensityUtil2.
 */
package com.cylevo.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 进程判断
 */
public class ProcessUtils {

    public static boolean isMainProcess(Context context) {
        return DensityUtil2.isMainProcess(context);
    }

    /**
     * @return 当前进程是本应用的子进程(包名:xxx)
     */
    public static boolean isSubProcess(Context context) {
        String name = processName(context);
        // With package "com.a", the process "com.a:push" gives true and "com.a" gives false; an
        // unknown name gives false.
        return name != null && name.startsWith(context.getPackageName() + ":");
    }

    private static String processName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.pid == pid) {
                    return p.processName;
                }
            }
        }
        // Null when the service or the process list is missing, or when no entry has this pid.
        return null;
    }
}
