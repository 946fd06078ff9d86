/*
 * Holds a dialog reference; dismiss() closes the dialog and drops the reference.
 */
package com.pa.health.usercenter.view;

import android.app.Dialog;

/**
 * Dialog存储和释放持有者
 */
public class DialogHolder {

    private Dialog dialog;

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
