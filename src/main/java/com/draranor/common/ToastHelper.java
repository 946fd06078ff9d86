/*
 * Lazily created holder of the application context that shows text through ToastMessenger.
 */
package com.draranor.common;

import android.app.Application;
import android.content.Context;

import com.pa.health.baselib.toast.ToastMessenger;

public class ToastHelper {
    private static final String TAG = "d";
    private static ToastHelper instance = null;
    private static Context appContext = null;

    private ToastHelper(Context context) {
        appContext = context;
    }

    /**
     * Only the first call's Application is stored; later calls return the same instance and ignore
     * their argument. The second null check under the class lock keeps concurrent first calls to
     * one instance.
     */
    public static ToastHelper getInstance(Application app) {
        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper(app);
                }
            }
        }
        return instance;
    }

    public void showToast(String text) {
        // The stored context must resolve to an Application for this cast to succeed.
        ToastMessenger messenger = ToastMessenger.getInstance((Application) appContext.getApplicationContext());
        messenger.show(text);
    }
}
