/*
 * Wraps a dialog cancel listener so the dialog can hold it without keeping it past the activity's
 * lifetime, and onCancel forwards only while the wrapped listener is set. attachTo finds the
 * Activity behind the dialog's context and watches its decor view. A window detach or an explicit
 * clear nulls the listener and unregisters the watcher.
 */
package com.base.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;

public final class CancelListenerWrapper implements DialogInterface.OnCancelListener {
    private DialogInterface.OnCancelListener listener;
    private View decorView;
    private ViewTreeObserver.OnWindowAttachListener attachListener;

    public static CancelListenerWrapper wrap(DialogInterface.OnCancelListener listener) {
        return new CancelListenerWrapper(listener);
    }

    private CancelListenerWrapper(DialogInterface.OnCancelListener listener) {
        this.listener = listener;
    }

    public void clear() {
        this.listener = null;
        removeAttachListener();
    }

    /**
     * Unregisters only on API 18 and above, where the window attach callback exists, but always
     * resets both fields so a later attachTo starts fresh.
     */
    private void removeAttachListener() {
        if (attachListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            decorView.getViewTreeObserver().removeOnWindowAttachListener(attachListener);
        }
        attachListener = null;
        decorView = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onCancel(dialog);
        }
    }

    // Drops the wrapped listener once the owning activity's window detaches
    public void attachTo(Dialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Drops any registration left by an earlier attachTo, so each wrapper has at most one
            // watcher.
            removeAttachListener();
            Context context = dialog.getContext();
            // A themed dialog context may wrap the activity, so one layer is unwrapped; if no
            // Activity is found, nothing is watched and the listener stays until clear is called.
            if (!(context instanceof Activity) && context instanceof ContextThemeWrapper) {
                context = ((ContextThemeWrapper)context).getBaseContext();
            }

            if (context instanceof Activity) {
                Activity activity = (Activity)context;
                decorView = activity.getWindow().getDecorView();
                ViewTreeObserver vto = decorView.getViewTreeObserver();
                attachListener = new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowDetached() {
                        CancelListenerWrapper.this.listener = null;
                        CancelListenerWrapper.this.removeAttachListener();
                    }

                    @Override
                    public void onWindowAttached() {
                    }
                };
                vto.addOnWindowAttachListener(attachListener);
            }
        }

    }
}
