/*
 * Configures the third-party ToastUtils library at startup and shows toasts through it. init sets
 * the default style and installs one ExtendedDurationToastStrategy as the toast handler.
 * setToastTime2 reuses that strategy to change the duration before a toast is shown, which
 * ToastMessenger does for each message it displays.
 */
package com.pa.health.baselib.toast;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.hjq.toast.ToastStrategy;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.BaseToastStyle;
import com.hjq.toast.style.ToastPAStyle;
import com.pa.health.baselib.toast.strategy.ExtendedDurationToastStrategy;

/**
 * ClassName: ToastManager
 */

public class ToastManager {
    private static ToastStrategy strategy;

    public static void init(Application app) {
        ToastUtils.init(app);
        initDefaultStyle(app);
        setToastTime2(Toast.LENGTH_SHORT);
    }

    private static void initDefaultStyle(Application app) {
        initStyle(new ToastPAStyle(app));
    }

    public static void initStyle(BaseToastStyle style) {
        if (style == null) {
            return;
        }
        ToastUtils.initStyle(style);
    }

    /**
     * The strategy is created and registered on the first call, even if init has not run yet.
     * Later calls only change the stored duration, and only when it differs.
     */
    public static void setToastTime2(int duration) {
        if (strategy == null) {
            strategy = new ExtendedDurationToastStrategy().setToastTime(Toast.LENGTH_SHORT);
            ToastUtils.setToastHandler(strategy);
        }
        if (strategy.getToastTime() != duration) {
            strategy.setToastTime(duration);
        }
    }

    /**
     * Empty or null messages are dropped before they reach ToastUtils.
     */
    public static void show(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.show(message);
    }

}
