package com.pa.health.usercenter.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * A title and a message with one button that closes the dialog.
 */
public class TipDialog {
    private final AlertDialog dialog;

    private TipDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * An empty buttonText gives the system OK text.
     */
    public static TipDialog create(Context context, String title, String message, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message);
        if (TextUtils.isEmpty(buttonText)) {
            builder.setPositiveButton(android.R.string.ok, null);
        } else {
            builder.setPositiveButton(buttonText, null);
        }
        return new TipDialog(builder.create());
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
