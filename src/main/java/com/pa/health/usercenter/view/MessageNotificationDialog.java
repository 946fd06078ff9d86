/*
 * Shows a dialog about message notifications, with a go-to-settings button and a close icon, and
 * reports either tap to a NotificationActionListener. Neither button closes the dialog itself;
 * closing is left to the caller through dismiss(). dismiss() drops the dialog, so the next show()
 * rebuilds it.
 */
package com.pa.health.usercenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pa.health.usercenter.R;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 消息推送关闭 提示
 */
public class MessageNotificationDialog {

    private Activity activity;
    private Dialog dialog;
    private NotificationActionListener listener;

    public MessageNotificationDialog(Activity activity, NotificationActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.usercenter_dialog_open_message_notification, null);
            TextView tvGo = contentView.findViewById(R.id.tv_to_open);
            ImageView ivClose = contentView.findViewById(R.id.iv_close);
            dialog = DialogFactory.getInstance().showViewDialogCancelable(activity, contentView, false);
            tvGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,MessageNotificationDialog.class);
                    if (listener != null) {
                        listener.onOpenSettingsClick();
                    }
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,MessageNotificationDialog.class);
                    if (listener != null) {
                        listener.onCloseClick();
                    }
                }
            });
        } else {
            // The kept dialog is reshown only when the activity is not finishing and the dialog is
            // hidden.
            if (!activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Returns false both before the first show() and after dismiss() has dropped the dialog.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Callbacks for the two buttons. The listener may be null, in which case taps do nothing
     * beyond being logged.
     */
    public interface NotificationActionListener {
        void onOpenSettingsClick();

        void onCloseClick();
    }
}
