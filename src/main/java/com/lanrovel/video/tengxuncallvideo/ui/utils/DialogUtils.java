/*
 * Keeps at most one static, non-cancelable progress dialog. Showing a new one first dismisses the
 * old one, and dismissDialog drops the reference.
 */
package com.lanrovel.video.tengxuncallvideo.ui.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog at a time for the video call screens.
 */
public class DialogUtils {
    /**
     * The dialog currently shown, or null if there is none. Because it is static, it holds the
     * Activity it was built with until it is dismissed.
     */
    private static ProgressDialog loadingDialog;

    public static void showLoadingDialog(Activity activity) {
        // The old dialog is closed before the checks, so it goes away even when the new activity
        // is finishing.
        dismissDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void dismissDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the activity's window is already gone
                }
            }
            // Cleared even when dismiss threw, so a later call does not touch the dead window
            // again.
            loadingDialog = null;
        }
    }
}
