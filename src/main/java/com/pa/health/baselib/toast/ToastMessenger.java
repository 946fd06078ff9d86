/*
 * Singleton that shows toasts through ToastManager while suppressing repeats of the same text for
 * 2000 ms. The instance is created once with the Application passed to the first getInstance call;
 * the argument of any later call is ignored.
 */
package com.pa.health.baselib.toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ToastMessenger {

    private static final String TAG = "a";

    static {
        // 反射获取Toast内部的mTN及其mHandler字段
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                ToastMessenger.toastTnField = Toast.class.getDeclaredField("mTN");
                ToastMessenger.toastTnField.setAccessible(true);
                ToastMessenger.toastHandlerField = ToastMessenger.toastTnField.getType().getDeclaredField("mHandler");
                ToastMessenger.toastHandlerField.setAccessible(true);
            }
        } catch (Exception e) {

        }
    }

    private static ToastMessenger instance;
    private static Context appContext;
    // 记录每条消息上次显示的时间，用于去重
    private HashMap<Object, Long> lastShownTimes = new HashMap<>();
    private static Field toastTnField;
    private static Field toastHandlerField;

    private ToastMessenger(Context context) {
        appContext = context;
    }

    /**
     * Double-checked locking: the outer check skips the lock once an instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static ToastMessenger getInstance(Application context) {
        if (instance == null) {
            synchronized (ToastMessenger.class) {
                if (instance == null) {
                    instance = new ToastMessenger(context);
                }
            }
        }
        return instance;
    }

    /**
     * The resource id is resolved against the stored context; with no context the call does
     * nothing.
     */
    public void show(int resId) {
        if (appContext == null) return;
        showDeduplicated(appContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showDeduplicated(msg, Toast.LENGTH_SHORT);
        } else {
            Log.d(TAG, "makeText str is null");
        }
    }

    public void show(String msg, int duration) {
        if (!TextUtils.isEmpty(msg)) {
            showDeduplicated(msg, duration);
        } else {
            Log.d(TAG, "makeText str is null");
        }
    }


    private void showDeduplicated(String msg, int duration) {
        if (appContext == null) return;

        if (appContext instanceof Activity) {
            Activity activity = (Activity) appContext;

            if (activity.isFinishing()) return;

            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && activity.isDestroyed()) {
                return;
            }
        }

        // Example: "Saved" shown at t=0 is skipped at t=1500 and shown again at t=2500. A call
        // exactly 2000 ms later is still skipped because the test is strictly greater. The time is
        // stored only when the toast is actually shown, so repeated calls inside the window do not
        // extend it.
        if (lastShownTimes.get(msg) == null || System.currentTimeMillis() - lastShownTimes.get(msg) > 2000) {
            ToastManager.setToastTime2(duration);
            ToastManager.show(msg);
            lastShownTimes.put(msg, System.currentTimeMillis());
        }
    }


}
