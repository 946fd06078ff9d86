/*
 * Keeps a single static partial wake lock, tagged with the ACT_Running class name, so the CPU
 * stays on while the screen may turn off.
 */
package com.dorlevo.util;

import android.content.Context;
import android.os.PowerManager;

import com.dorlevo.ACT_Running;

import java.util.Calendar;

/**
 * Static helper for acquiring wake locks.
 */
class WakeLockHelper {

    private static PowerManager.WakeLock wakeLock;

    /**
     * Synchronized, so calls cannot overlap: any previous lock is released if held and then
     * dropped, and a new reference-counted lock is created and acquired with no timeout, which
     * stays held until the caller releases the returned lock.
     */
    synchronized static PowerManager.WakeLock acquireWakeLock(Context context) {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ACT_Running.class.getName());
            wakeLock.setReferenceCounted(true);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            wakeLock.acquire();
        }
        return wakeLock;
    }
}
