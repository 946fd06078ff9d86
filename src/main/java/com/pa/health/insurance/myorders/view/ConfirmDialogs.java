/*
 * Builds a two-button confirmation dialog and returns it. The message and both button labels go
 * into an inflated layout, which is handed to DialogFactory to get the Dialog. Each button is then
 * wired to run the caller's listener and dismiss the dialog. Because the dialog is made
 * non-cancelable and ignores touches outside, the two buttons are the only way to close it.
 */
package com.pa.health.insurance.myorders.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 确认对话窗
 */
public class ConfirmDialogs {

    /**
     * 确认对话窗
     */
    public static Dialog showConfirmDialog(Context context, String text, final String confirmText,
                                           final String cancelText, final View.OnClickListener confirmListener,
                                           final View.OnClickListener cancelListener) {

        //动态设置
        View dialogInnerLayout = LayoutInflater.from(context).inflate(R.layout.insurance_dialog_running_send_data_confirm, null, false);
        final TextView tvName = (TextView) dialogInnerLayout.findViewById(R.id.tv_name);
        final TextView tvleft = (TextView) dialogInnerLayout.findViewById(R.id.tv_canle);
        final TextView tvright = (TextView) dialogInnerLayout.findViewById(R.id.tv_confirm);
        tvName.setText(text);
        tvleft.setText(cancelText);
        tvright.setText(confirmText);

        final Dialog dialog = DialogFactory.getInstance().showViewDialog(context, dialogInnerLayout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // The caller's listener runs before dismiss, so it still sees the dialog showing. A null
        // listener just means the button only closes the dialog.
        tvright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //访问代码 插桩方法
                CrashTrail.getInstance().onClickEventEnter(v, ConfirmDialogs.class);
                if (null != confirmListener) {
                    confirmListener.onClick(v);
                }
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        // The cancel button works like the confirm one but uses cancelListener. Both report the
        // click to CrashTrail before doing anything else.
        tvleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //访问代码 插桩方法
                CrashTrail.getInstance().onClickEventEnter(v, ConfirmDialogs.class);
                if (null != cancelListener) {
                    cancelListener.onClick(v);
                }
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        // The returned instance is the same one the button handlers dismiss, so the caller can
        // keep it or close it early.
        return dialog;
    }


}
