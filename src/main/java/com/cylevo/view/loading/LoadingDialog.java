/*
 * A dialog that shows the loading panel, can switch it to a success check mark, and closes itself
 * shortly after that animation ends. A Builder supplies the owning Activity, texts and options.
 * The loading flag decides whether onStart, which runs during each show(), plays the spinner or
 * the success sequence. The delayed close is held in a clearable wrapper on the application's main
 * handler, so later loading requests or window detachment can withdraw it. The dismiss listener is
 * also wrapped so that the builder's dismiss action stops reaching its target once the Activity's
 * own window has detached.
 */
package com.cylevo.view.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.cylevo.app.BaseApplication;
import com.cylevo.lib.R;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.LogUtil;

public class LoadingDialog extends Dialog {

    private LoadingAnimationView loadingView;

    private Builder builder;

    /**
     * Read only in onStart. It is set before show() so the freshly started dialog plays the right
     * animation.
     */
    private boolean loading = true;
    private CancelableRunnable cancelTask;
    private DismissListenerWrapper dismissListener;

    private LoadingDialog(@NonNull Context context) {
        super(context, R.style.Custom_Progress);
    }

    private LoadingDialog(Builder builder) {
        this(builder.activity);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_animation);
        loadingView = findViewById(R.id.loadingAnimationView);
        // Touching outside cancels the dialog only when the builder enabled it; without a builder
        // it is disabled.
        setCanceledOnTouchOutside(builder != null && builder.cancelable);

        // The wrapper is kept in a field so it can be tied to the Activity window right after it
        // is set.
        setOnDismissListener(dismissListener = DismissListenerWrapper.wrap(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (builder != null && builder.dismissAction != null) {
                    builder.dismissAction.run();
                }
            }
        }));
        if (dismissListener != null) {
            dismissListener.bindToWindow(this);
        }
    }

    public static Builder createBuilder(Activity activity) {
        return new Builder(activity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (loadingView != null) {
            if (loading) {
                // A null builder gives an empty title, and the panel then shows its default
                // loading text.
                loadingView.showLoading(builder != null ? builder.title : "");
            } else {
                loadingView.showSuccess(builder != null ? builder.message : "",
                        new Runnable() {
                            @Override
                            public void run() {
                                // Closing waits 800 ms after the check mark is complete. The task
                                // is recorded in cancelTask so cancelPendingDismiss can withdraw
                                // it.
                                BaseApplication.getInstance().getMainHandler().postDelayed(createDismissTask(), 800);
                            }
                        });
            }
        }
    }

    public void showLoading() {
        // Going back to loading must stop an earlier success timer from closing the dialog under
        // the new spinner.
        cancelPendingDismiss();
        if (!isShowing()) {
            loading = true;
            show();
        } else if (loadingView != null) {
            loadingView.showLoading(builder != null ? builder.title : "");
        }
    }

    public void showLoading(CharSequence message) {
        cancelPendingDismiss();
        if (!isShowing()) {
            loading = true;
            show();
            // show() runs onStart, which already shows the title, so a non-empty message here then
            // replaces that text.
            if (loadingView != null && !TextUtils.isEmpty(message)) {
                loadingView.showLoading(message);
            }
        } else if (loadingView != null) {
            loadingView.showLoading(!TextUtils.isEmpty(message) ? message : (builder != null ? builder.title : ""));
        }
    }

    public void finishWithMessage(CharSequence message, boolean toastMessage) {
        if (isShowing()) {
            loading = false;
            if (loadingView != null) {
                // A non-empty message wins over the builder's message. The dialog still closes 800
                // ms after the check mark finishes.
                loadingView.showSuccess(!TextUtils.isEmpty(message) ? message : (builder != null ? builder.message : ""),
                        new Runnable() {
                            @Override
                            public void run() {
                                BaseApplication.getInstance().getMainHandler().postDelayed(createDismissTask(), 800);
                            }
                        });
            } else if (isShowing()) {
                cancel();
            }
        } else if (!TextUtils.isEmpty(message)) {
            // When the dialog is not showing, nothing is animated. A non-empty message is only
            // toasted, and only if toastMessage is true.
            if (toastMessage) {
                ToastUtil2.getInstance().showToast(message.toString());
            }
        }
    }

    public void showSuccess() {
        // This only has an effect when the dialog is hidden. Showing it with loading false makes
        // onStart play the success sequence with the builder's message.
        if (!isShowing()) {
            loading = false;
            show();
        }
    }

    public void closeDialog() {
        cancel();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.d("xyz", "LoadingAnimationDialog:onDetachedFromWindow");
        cancelPendingDismiss();
    }

    public void cancelPendingDismiss() {
        if (cancelTask != null) {
            BaseApplication.getInstance().getMainHandler().removeCallbacks(cancelTask);
            // Clearing the action as well as removing the callback means that a task already
            // queued or running will do nothing.
            cancelTask.clear();
        }
    }

    private Runnable createDismissTask() {
        // Each call replaces cancelTask, so only the most recently created task can be withdrawn
        // later.
        cancelTask = CancelableRunnable.wrap(new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        });
        return cancelTask;
    }

    /**
     * Holds its action in a mutable field so the task can be disarmed by clear() after it has been
     * posted.
     */
    private static class CancelableRunnable implements Runnable {

        public static CancelableRunnable wrap(Runnable action) {
            return new CancelableRunnable(action);
        }

        private Runnable action;

        private CancelableRunnable(Runnable action) {
            this.action = action;
        }

        @Override
        public void run() {
            if (action != null) {
                action.run();
            }
        }

        public void clear() {
            this.action = null;
        }
    }

    /**
     * Passes dismiss events to a delegate until the owning Activity's decor view leaves its
     * window, then drops the delegate and its own attach listener.
     */
    public final static class DismissListenerWrapper implements DialogInterface.OnDismissListener {
        public static DismissListenerWrapper wrap(DialogInterface.OnDismissListener delegate) {
            return new DismissListenerWrapper(delegate);
        }

        private DialogInterface.OnDismissListener delegate;
        private View decorView;
        private ViewTreeObserver.OnWindowAttachListener attachListener;

        private DismissListenerWrapper(DialogInterface.OnDismissListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (delegate != null) {
                delegate.onDismiss(dialog);
            }
            unbind();
        }

        private void unbind() {
            // Window attach listeners exist only from API 18, so below that nothing was registered
            // and only the fields are cleared.
            if (attachListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ViewTreeObserver observer = decorView.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnWindowAttachListener(attachListener);
                }
            }
            attachListener = null;
            decorView = null;
        }

        public void bindToWindow(Dialog dialog) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Context context = dialog.getContext();
                // The dialog's context is often a ContextThemeWrapper around the Activity, so one
                // layer is unwrapped before checking again. Deeper wrapping is not followed.
                if (!(context instanceof Activity)) {
                    if (context instanceof ContextThemeWrapper) {
                        context = ((ContextThemeWrapper) context).getBaseContext();
                    }
                }
                // When no Activity is found, nothing is registered and the delegate keeps
                // receiving dismiss events.
                if (context instanceof Activity) {
                    decorView = ((Activity) context).getWindow().getDecorView();
                    attachListener = new ViewTreeObserver.OnWindowAttachListener() {
                        @Override
                        public void onWindowAttached() {

                        }

                        @Override
                        public void onWindowDetached() {
                            // After the activity window detaches, later dismiss events no longer
                            // reach the delegate, and this listener is removed from the decor view.
                            delegate = null;
                            unbind();
                        }
                    };
                    decorView.getViewTreeObserver().addOnWindowAttachListener(attachListener);
                }
            }
        }
    }

    /**
     * Collects the owning Activity, the loading title and success message, and the touch-outside
     * and dismiss options read by LoadingDialog. build() passes the builder itself to the dialog,
     * so later changes to it are still seen by that dialog.
     */
    public static class Builder {
        private CharSequence message;
        private CharSequence title;
        private boolean cancelable;
        private Activity activity;
        private Runnable dismissAction;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder(Activity loadingActivity) {
            this.activity = loadingActivity;
        }

        public LoadingDialog build() {
            return new LoadingDialog(this);
        }
    }

}
