/*
 * Wraps a single-button dialog whose text, cancelability and style type are fixed at construction.
 * The first show() inflates the layout and builds the dialog through DialogFactory. With type 1 it
 * restyles the title, body and button as a "not passed" notice, then sets the body text and makes
 * the button dismiss. Later show() calls only re-show the same dialog, so the content cannot
 * change after the first display.
 */
package com.pa.health.comp.service.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pa.health.comp.service.R;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Description: 不通过dialog
 */

public class NoPassDialog {

    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;
    private View.OnClickListener buttonClickListener;
    private Context context;
    private Dialog dialog;
    private String content;
    private boolean cancelable;
    private int dialogType;//1 显示不通过  0 一般dialog

    public NoPassDialog(Context context, String content, boolean cancelable, int dialogType, View.OnClickListener listener) {
        this.context = context;
        this.buttonClickListener = listener;
        this.content = content;
        this.cancelable = cancelable;
        this.dialogType = dialogType;
    }

    /**
     * 展示对话框
     */
    public void show(){
        if(dialog == null){
            final View dialogView = LayoutInflater.from(context).inflate(R.layout.service_no_pass_dialog, null, false);
            dialog = DialogFactory.getInstance().showViewDialogFlagFirst(context, cancelable, dialogView);
            titleView = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
            contentView = dialogView.findViewById(R.id.tv_dialog_content);
            buttonView = dialogView.findViewById(R.id.tv_dialog_button);

            // Any type other than 1 keeps the layout's own styling. setTextSize takes sp and
            // setCompoundDrawablePadding takes pixels.
            if(1 == dialogType){
                titleView.setText(R.string.service_dialog_no_pass);
                titleView.setTextColor(context.getResources().getColor(R.color.black_dark));
                titleView.setTextSize(17);
                titleView.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_no_pass,0,0);
                titleView.setCompoundDrawablePadding(7);
                contentView.setTextColor(context.getResources().getColor(R.color.black_dark));
                contentView.setTextSize(13);
                contentView.setGravity(Gravity.LEFT);
                buttonView.setText(R.string.dialog_action_okay);
                buttonView.setTextColor(context.getResources().getColor(R.color.primary));
                buttonView.setBackgroundResource(R.drawable.common_btn_bg);
            }

            contentView.setText(this.content);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NoPassDialog.class);
                    // Goes through dismiss() and its null check rather than calling dialog
                    // directly.
                    dismiss();
                }
            });

        }else {
            dialog.show();
        }
    }

    /**
     * 消除对话框
     */
    public void dismiss() {
        // Safe to call before show(). It does nothing until the dialog exists.
        if(dialog != null) {
            this.dialog.dismiss();
        }
    }
}
