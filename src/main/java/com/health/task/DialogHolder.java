/*
 * Holds an optional Dialog and dismisses it only when one is set.
 */
package com.health.task;

import android.app.Dialog;

public class DialogHolder {

    private Dialog dialog;

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
