/*
 * Shows toasts through one shared instance, so each new message cancels the one on screen. The
 * context is the first non-null one passed to getInstance or its aliases, or the one given to
 * init, or else BaseApplication.getInstance(). Calls made off the main thread are posted to the
 * main looper before any toast is built, and empty text shows nothing. All the show methods end in
 * showDuration.
 */
package com.cylevo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cylevo.app.BaseApplication;

/**
 * Toast 工具: 一个实例, 新的提示替换正在显示的提示
 */
public class ToastUtil2 {

    private static final ToastUtil2 INSTANCE = new ToastUtil2();
    /**
     * A handler on the main looper that moves calls made on other threads onto the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Context context;
    private Toast toast;

    private ToastUtil2() {
    }

    public static ToastUtil2 getInstance() {
        return INSTANCE;
    }

    public static ToastUtil2 getInstance(Context context) {
        // Only the first non-null context is kept, and as its application context so that no
        // activity is held; init overwrites it every time.
        if (INSTANCE.context == null && context != null) {
            INSTANCE.context = context.getApplicationContext();
        }
        return INSTANCE;
    }

    public static ToastUtil2 with(Context context) {
        return getInstance(context);
    }

    public static ToastUtil2 get() {
        return INSTANCE;
    }

    public static ToastUtil2 get(Context context) {
        return getInstance(context);
    }

    public static ToastUtil2 make(Context context) {
        return getInstance(context);
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private Context context() {
        return context != null ? context : BaseApplication.getInstance();
    }

    public void show(CharSequence text) {
        showDuration(text, Toast.LENGTH_SHORT);
    }

    public void show(int resId) {
        Context c = context();
        if (c != null) {
            show(c.getString(resId));
        }
    }

    public void showDuration(final CharSequence text, final int duration) {
        final Context c = context();
        if (c == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    // Runs again on the main thread, where the checks repeat and the toast is
                    // shown.
                    showDuration(text, duration);
                }
            });
            return;
        }
        if (toast != null) {
            // Cancelling the previous toast means a quick series of messages shows only the
            // latest, instead of queueing them.
            toast.cancel();
        }
        toast = Toast.makeText(c, text, duration);
        toast.show();
    }

    public void showToast(CharSequence text) {
        show(text);
    }

    public void showToast(int resId) {
        show(resId);
    }

    public void showToastRes(int resId) {
        show(resId);
    }

    public void showRes(int resId) {
        show(resId);
    }

    public void showResource(int resId) {
        show(resId);
    }

    public void showText(CharSequence text) {
        show(text);
    }

    public void showMessage(CharSequence text) {
        show(text);
    }
}
