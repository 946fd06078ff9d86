/*
 * Wraps a common dialog that the constructor puts into one of two modes: Cancel/Confirm buttons,
 * or a single button. The view is built and shown through DialogFactory on the first show() call,
 * and later calls re-show the same Dialog. Every button runs its listener and then dismisses.
 * Confirm and single-button taps pass through ClickGuard, so a rapid repeat tap closes the dialog
 * without calling the listener again.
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

public class SimpleDialog {
    private Context context;
    private View.OnClickListener cancelListener;  //取消按钮点击回调
    private View.OnClickListener confirmListener;  //确定按钮点击回调
    private Dialog dialog;
    private String confirmText;
    private String cancelText;
    private boolean singleButton;
    private String singleButtonText;
    private String content;
    private String title;
    private boolean cancelable;

    public SimpleDialog(Context context, String title, String content, String confirmText, String cancelText, boolean cancelable, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.context = context;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.content = content;
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.cancelable = cancelable;
    }

    /**
     * Single-button form; confirmListener is the only callback, and it is attached to the single
     * button.
     */
    public SimpleDialog(Context context, String title, String content, String singleButtonText, boolean cancelable, View.OnClickListener confirmListener) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.singleButtonText = singleButtonText;
        this.cancelable = cancelable;
        this.confirmListener = confirmListener;
        // Only this constructor sets singleButton, which makes show() use the single button
        // instead of the Cancel/Confirm pair.
        this.singleButton = true;
    }

    public void show() {
        if (dialog == null) {
            // The texts and mode are read only during this first build, and later show() calls
            // reuse the result.
            View view = LayoutInflater.from(context).inflate(com.cylevo.lib.R.layout.dialog_common_new, null, false);
            dialog = DialogFactory.getInstance().showViewDialogFlagFirst(context, this.cancelable, view);
            TextView titleView = view.findViewById(R.id.tv_dialog_title);
            TextView contentView = view.findViewById(R.id.tv_dialog_content);
            // A title is shown only when non-empty; otherwise the title view keeps the visibility
            // set in the layout.
            if (!TextUtils.isEmpty(this.title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
            contentView.setText(content);
            if (this.singleButton) {
                TextView fineView = view.findViewById(R.id.tv_fine);
                fineView.setVisibility(View.VISIBLE);
                fineView.setText(singleButtonText);
                fineView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SimpleDialog.class);
                        // If ClickGuard reports a fast click, the listener is skipped, but the
                        // dialog still dismisses below.
                        if (confirmListener != null && !ClickGuard.isFastClick()) {
                            confirmListener.onClick(v);
                        }
                        dismiss();
                    }
                });
            } else {
                TextView tv_dialog_cancel = view.findViewById(com.cylevo.lib.R.id.tv_dialog_cancel);
                TextView tv_dialog_ok = view.findViewById(com.cylevo.lib.R.id.tv_dialog_ok);
                tv_dialog_cancel.setVisibility(View.VISIBLE);
                tv_dialog_ok.setVisibility(View.VISIBLE);
                // The confirm and cancel buttons get solid and hollow backgrounds, matching
                // ConfirmDialog's two-button mode.
                tv_dialog_ok.setBackgroundResource(com.cylevo.lib.R.drawable.solid_theme_r18_bg);
                tv_dialog_cancel.setBackgroundResource(com.cylevo.lib.R.drawable.hollow_black_r18_bg);
                tv_dialog_ok.setText(confirmText);
                tv_dialog_cancel.setText(cancelText);
                tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SimpleDialog.class);
                        if (confirmListener != null && !ClickGuard.isFastClick()) {
                            confirmListener.onClick(v);
                        }
                        dismiss();
                    }
                });
                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SimpleDialog.class);
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                        // Cancel always closes the dialog, even when no cancel listener is set.
                        dismiss();
                    }
                });
            }


        } else {
            // Re-shows the dialog as first built; changed fields have no effect here.
            dialog.show();
        }
    }

    public void dismiss() {
        // The reference is kept, so show() can bring back the same dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
