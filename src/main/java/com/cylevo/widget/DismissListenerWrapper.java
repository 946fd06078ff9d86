/*
 * Wraps a dismiss listener: on dismissal it forwards the call and then unregisters anything it
 * hooked. On API 18 and later, detachOnWindowDetach finds the Activity behind the dialog's context
 * and registers a window-attach listener on that Activity's decor view. When that window detaches,
 * the wrapped listener is dropped. The wrapper has to be installed as the dialog's dismiss
 * listener, and detachOnWindowDetach should be called before the dialog is dismissed.
 */
package com.cylevo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;

public class DismissListenerWrapper implements DialogInterface.OnDismissListener {

    private DialogInterface.OnDismissListener dismissListener;
    private View decorView;
    private ViewTreeObserver.OnWindowAttachListener attachListener;

    public DismissListenerWrapper(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        unbind();
    }

    private void unbind() {
        // attachListener and decorView are set together, so a non-null listener means decorView is
        // available here.
        if (attachListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ViewTreeObserver observer = decorView.getViewTreeObserver();
            // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal,
            // so it is checked first.
            if (observer.isAlive()) {
                observer.removeOnWindowAttachListener(attachListener);
            }
        }
        attachListener = null;
        decorView = null;
    }

    public void detachOnWindowDetach(Dialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Context context = dialog.getContext();
            // Only one ContextThemeWrapper layer is unwrapped; a context wrapped more deeply is
            // not recognised as an Activity.
            if (!(context instanceof Activity) && context instanceof ContextThemeWrapper) {
                context = ((ContextThemeWrapper) context).getBaseContext();
            }
            // For a context that is not an Activity, nothing is registered, and the wrapped
            // listener is kept until dismissal.
            if (context instanceof Activity) {
                decorView = ((Activity) context).getWindow().getDecorView();
                attachListener = new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {

                    }

                    @Override
                    public void onWindowDetached() {
                        // Drops the reference, so dismissals after detach reach nothing, and
                        // removes this listener from the decor view.
                        dismissListener = null;
                        unbind();
                    }
                };
                decorView.getViewTreeObserver().addOnWindowAttachListener(attachListener);
            }
        }
    }
}
