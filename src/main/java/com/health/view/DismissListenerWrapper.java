/*
 * Forwards a dialog's dismiss callback to a held listener, and lets that reference be dropped
 * early. bindToDialog watches the owning activity's decor view, and when that window detaches, the
 * listener is cleared and the watch is removed. onDismiss, clearListener and the detach callback
 * each end in unbind, which releases the decor view and the attach listener.
 */
package com.health.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;

/*
 *1、 避免dialog/dismiss时调用到已销毁的activity的DialogInterface
 *
 * */
public class DismissListenerWrapper implements DialogInterface.OnDismissListener {

    private DialogInterface.OnDismissListener listener;

    private View decorView;
    private ViewTreeObserver.OnWindowAttachListener attachListener;

    public static DismissListenerWrapper wrap(DialogInterface.OnDismissListener listener) {
        return new DismissListenerWrapper(listener);
    }

    private DismissListenerWrapper(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
        unbind();

    }

    public void clearListener() {
        listener = null;
        unbind();
    }

    private void unbind() {
        // OnWindowAttachListener exists only from API 18, hence the version check. Removing a
        // listener from an observer that is no longer alive throws, so isAlive is checked first.
        if (attachListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ViewTreeObserver observer = decorView.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnWindowAttachListener(attachListener);
            }
        }
        attachListener = null;
        decorView = null;
    }

    public void bindToDialog(Dialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Context context = dialog.getContext();
            // A Dialog built with a theme wraps its context in a ContextThemeWrapper, so one level
            // of wrapper is removed. A non-activity context or deeper wrapping leaves nothing
            // bound.
            if (!(context instanceof Activity) && context instanceof ContextThemeWrapper) {
                context = ((ContextThemeWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                // Any earlier binding is dropped first, so calling bindToDialog twice leaves only
                // one attach listener registered.
                unbind();
                decorView = ((Activity) context).getWindow().getDecorView();
                attachListener = new ViewTreeObserver.OnWindowAttachListener() {
                            @Override
                            public void onWindowAttached() {
                            }

                            @Override
                            public void onWindowDetached() {
                                // Once the activity window detaches, the wrapped listener is
                                // cleared, so a later onDismiss only runs unbind.
                                listener = null;
                                unbind();
                            }
                        };
                decorView.getViewTreeObserver().addOnWindowAttachListener(attachListener);
            }
        }

    }
}
