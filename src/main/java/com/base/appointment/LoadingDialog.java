/*
 * Keeps at most one progress dialog in a static field. show dismisses the previous one, builds a
 * new dialog with an optional message and a centered, lightly dimmed window, and shows it.
 * dismissIfShowing hides the dialog but keeps the reference, while release also drops it and runs
 * when the dialog detaches from its window. showLoading, hideLoading and isLoadingShowing only
 * forward to these methods.
 */
package com.base.appointment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cylevo.lib.R;

public class LoadingDialog extends Dialog {
    private static LoadingDialog current;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog show(Context context, CharSequence message, boolean indeterminate, DialogInterface.OnCancelListener cancelListener) {
        dismissIfShowing();
        current = new LoadingDialog(context, R.style.Custom_Progress);
        current.setTitle("");
        current.setContentView(R.layout.layout_progress_dialog);
        // A null or empty message hides the text view instead of leaving a blank line.
        if (message == null || message.length() == 0) {
            current.findViewById(R.id.tv_message).setVisibility(View.GONE);
        } else {
            ((TextView)current.findViewById(R.id.tv_message)).setText(message);
        }
        // The indeterminate flag is reused to decide whether touching outside the dialog cancels
        // it.
        current.setCanceledOnTouchOutside(indeterminate);
        current.setOnCancelListener(cancelListener);
        current.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = current.getWindow().getAttributes();
        lp.dimAmount = 0.1F;
        current.getWindow().setAttributes(lp);
        // A wrapped listener is tied to the activity window, so the static dialog does not keep it
        // after that window goes.
        if (cancelListener instanceof CancelListenerWrapper) {
            ((CancelListenerWrapper)cancelListener).attachTo(current);
        }

        current.show();
        return current;
    }

    /**
     * Any exception from dismiss is ignored, so callers need no try block.
     */
    public static void dismissIfShowing() {
        try {
            if (current != null && current.isShowing()) {
                current.dismiss();
            }
        } catch (Exception e) {
        }

    }

    /**
     * The finally block clears the reference even when dismiss throws.
     */
    public static void release() {
        try {
            if (current != null && current.isShowing()) {
                current.dismiss();
            }
        } catch (Exception e) {
        } finally {
            current = null;
        }

    }

    public static boolean isCurrentShowing() {
        return current != null && current.isShowing();
    }

    @Override
    public void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    public static LoadingDialog showLoading(Context context, CharSequence message, boolean indeterminate, DialogInterface.OnCancelListener cancelListener) {
        return show(context, message, indeterminate, cancelListener);
    }

    public static void hideLoading() {
        dismissIfShowing();
    }

    public static boolean isLoadingShowing() {
        return isCurrentShowing();
    }
}
