/*
 * Builds modal dialogs from two fixed layouts. The title and button labels are filled in, and the
 * dialog comes from DialogFactory's showViewDialog. Each button's handler records the click with
 * CrashTrail, runs the caller's optional listener and then dismisses the dialog. Back and outside
 * touches cannot cancel these dialogs, so the buttons are the way shown here to close them.
 */
package com.dorlevo.storage;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylevo.widget.DialogFactory;
import com.dorlevo.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class DialogUtils2 {

    public static Dialog createConfirmDialog(Context context, String title, String confirmText,
                                             String cancelText,
                                             final View.OnClickListener confirmListener,
                                             final View.OnClickListener cancelListener) {
        // Inflating with a null parent means the root's layout params are not applied here; the
        // view is handed to DialogFactory instead.
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_running_send_data_confirm, null, false);

        TextView tvName = (TextView) dialogView.findViewById(R.id.tv_name);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_canle);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);

        tvName.setText(title);
        tvCancel.setText(cancelText);
        tvConfirm.setText(confirmText);

        final Dialog dialog = DialogFactory.getInstance()
                .showViewDialog(context, dialogView);
        // Both flags are off, so a button, and with it one of the listeners, is what closes the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DialogUtils2.class);
                // Listeners may be null, and the dialog is then just dismissed. The listener runs
                // before dismiss, so it still sees the dialog showing.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DialogUtils2.class);
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        return dialog;
    }

    /**
     * Single-button variant: its one button uses the tv_canle id and drives the given listener.
     */
    public static Dialog createWarnDialog(Context context, String title, String cancelText,
                                          final View.OnClickListener listener) {
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_running_data_warn, null, false);

        TextView tvName = (TextView) dialogView.findViewById(R.id.tv_name);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_canle);

        tvName.setText(title);
        tvCancel.setText(cancelText);

        final Dialog dialog = DialogFactory.getInstance()
                .showViewDialog(context, dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DialogUtils2.class);
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissed after the listener, as in the confirm dialog.
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
