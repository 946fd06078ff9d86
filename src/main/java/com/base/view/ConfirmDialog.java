/*
 * Wraps a Dialog made by DialogFactory, with the given content as its message and the
 * dialog_cancel and dialog_sure strings as button labels. The Dialog is kept in a field, so later
 * calls reuse it instead of building a new one. The cancelable flag covers both the back key and
 * touches outside the dialog.
 */
package com.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cylevo.lib.R;
import com.cylevo.widget.DialogFactory;

/**
 * A message with a cancel and a confirm button. The dialog is built on the first show() and shown
 * again after that; either button closes it and then tells the listener.
 */
public class ConfirmDialog {

    public interface OnConfirmListener {
        void onCancel();

        void onConfirm();
    }

    private final Context context;
    private final OnConfirmListener listener;
    private final String content;
    private final boolean cancelable;
    /**
     * Null until the first show(), and it stays null if DialogFactory returns no dialog.
     */
    private Dialog dialog;

    public ConfirmDialog(Context context, OnConfirmListener listener, String content, boolean cancelable) {
        this.context = context;
        this.listener = listener;
        this.content = content;
        this.cancelable = cancelable;
    }

    public void show() {
        if (dialog == null) {
            dialog = DialogFactory.getInstance().showConfirmDialog(context, content,
                    context.getString(R.string.dialog_cancel), context.getString(R.string.dialog_sure),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is checked at click time, so with a null listener the
                            // buttons trigger nothing here.
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onConfirm();
                            }
                        }
                    });
            // The flags are set only once, right after the dialog is built. A null result skips
            // them, and because dialog stays null, the next show() tries to build it again.
            if (dialog != null) {
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(cancelable);
            }
        } else {
            dialog.show();
        }
    }

    /**
     * Does nothing before the first show(), or when building the dialog gave null.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
