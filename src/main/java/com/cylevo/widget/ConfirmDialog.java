/*
 * Holds the settings for a two-button confirm dialog and only builds the view on the first show()
 * call. cancelable is an int, and only the value 1 lets the dialog be cancelled. buttonMode 1
 * fills in the content and both buttons; any other value leaves the inflated layout untouched.
 * Later show() calls re-show the same Dialog. setTitle and setContentGravity act on views found
 * during the first show, so calling them earlier has no effect.
 */
package com.cylevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylevo.lib.R;
import com.cylevo.util.ClickGuard;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class ConfirmDialog {
    private Context context;
    private Dialog dialog;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private int buttonMode;
    private String content;
    private String confirmText;
    private String cancelText;
    private TextView contentView;
    /**
     * 1 means the dialog can be cancelled; any other value means it cannot.
     */
    private int cancelable;
    private TextView titleView;

    public ConfirmDialog(Context context, View.OnClickListener cancelListener, View.OnClickListener confirmListener, String content, String confirmText, String cancelText, int cancelable, int buttonMode) {
        this.context = context;
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.cancelable = cancelable;
        this.buttonMode = buttonMode;
    }

    public void show() {
        // The first call inflates the layout, and DialogFactory both creates and shows the dialog.
        // The stored texts are read only here.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(com.cylevo.lib.R.layout.dialog_common, null, false);
            boolean cancelable = 1 == this.cancelable;
            dialog = DialogFactory.getInstance().showViewDialogFlagFirst(context, cancelable, view);
            contentView = view.findViewById(com.cylevo.lib.R.id.tv_dialog_content);
            TextView tv_dialog_cancel = view.findViewById(com.cylevo.lib.R.id.tv_dialog_cancel);
            TextView tv_dialog_ok = view.findViewById(com.cylevo.lib.R.id.tv_dialog_ok);
            titleView = view.findViewById(R.id.tv_dialog_title);
            // Only mode 1 sets the content text, button texts and click handlers; other modes show
            // the layout as inflated, with no handlers.
            if (1 == buttonMode) {
                contentView.setVisibility(View.VISIBLE);
                tv_dialog_ok.setVisibility(View.VISIBLE);
                tv_dialog_cancel.setVisibility(View.VISIBLE);

                tv_dialog_ok.setBackgroundResource(com.cylevo.lib.R.drawable.solid_theme_r18_bg);
                tv_dialog_cancel.setBackgroundResource(com.cylevo.lib.R.drawable.hollow_black_r18_bg);
                contentView.setText(content);
                tv_dialog_ok.setText(confirmText);
                tv_dialog_cancel.setText(cancelText);
                tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ConfirmDialog.class);
                        // ClickGuard drops rapid repeat taps. The confirm button does not dismiss,
                        // so the confirm listener has to close the dialog itself.
                        if (confirmListener != null && !ClickGuard.isFastClick()) {
                            confirmListener.onClick(v);
                        }
                    }
                });

                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ConfirmDialog.class);
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                        // Cancel always dismisses after the optional listener runs, even when no
                        // cancel listener is set.
                        dismiss();
                    }
                });
            }

        } else {
            // The dialog is reused as built, so it shows the texts from the first build.
            dialog.show();
        }
    }

    public void setTitle(String title){
        // titleView is set only during show(), so this does nothing before then. An empty title
        // leaves the current title as it is instead of hiding it.
        if(!TextUtils.isEmpty(title)&&titleView!=null){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public void setContentGravity(int Gravity){
        if(contentView!=null){
            contentView.setGravity(Gravity);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            // The dialog reference is kept, so a later show() re-shows this same dialog.
            dialog.dismiss();
        }
    }
}
