/*
 * Shows a cancelable dialog where the user types a coupon conversion code, and passes the trimmed
 * text to a CodeSubmitListener. show() builds the dialog once and reuses it afterwards. On every
 * call it clears the input, focuses it and raises the soft keyboard. A keyboard-visibility helper
 * is attached again on each show and closes the dialog when the keyboard hides, unless
 * setDismissOnKeyboardHide(false) was called. release() dismisses the dialog and detaches that
 * helper.
 */
package com.pa.health.usercenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pa.health.usercenter.R;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.keyboard.KeyboardListener;
import com.cylevo.util.keyboard.KeyboardVisibilityHelper;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 展示券转换码弹窗
 */
public class CouponCodeDialog {
    public Dialog dialog;
    private Activity activity;
    private CodeSubmitListener listener;
    /**
     * Watches the dialog's decor view for the keyboard showing or hiding; it is created in show()
     * and detached in release().
     */
    private KeyboardVisibilityHelper keyboardListener;

    /**
     * Defaults to true, so hiding the soft keyboard closes the dialog.
     */
    private boolean dismissOnKeyboardHide = true;

    /**
     * Stays null until the first show() inflates the layout, which is why the reset block below
     * checks it.
     */
    private EditText codeInput;

    public CouponCodeDialog(Activity activity, CodeSubmitListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        // For a dead activity nothing is built or shown, so codeInput stays null and no keyboard
        // helper is attached.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (dialog == null) {
            final View contentView = LayoutInflater.from(activity).inflate(R.layout.usercenter_dialog_coupon_conversion_code, null);
            dialog = DialogFactory.getInstance().showViewDialogCancelable(activity, contentView, true);
            // ADJUST_RESIZE lets the dialog window shrink above the soft keyboard instead of being
            // covered by it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,CouponCodeDialog.class);
                    dialog.dismiss();
                }
            });
            codeInput = contentView.findViewById(R.id.edit_code);
            contentView.findViewById(R.id.tv_change_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,CouponCodeDialog.class);
                    if (listener != null) {
                        // Submitting does not close the dialog. The listener gets the trimmed
                        // text, which is an empty string when the field holds only spaces, and
                        // decides what happens next.
                        listener.onCodeSubmit(codeInput.getText().toString().trim());
                    }
                }
            });
            dialog.show();
        } else {
            // The reused dialog is shown again only when the activity is not finishing and the
            // dialog is not already visible.
            if (!activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        }
        if (codeInput != null) {
            // Clears any code left from the previous showing, so each opening starts with an empty
            // field.
            if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                codeInput.setText("");
            }
            codeInput.requestFocus();
            // Posted so the keyboard request runs on a later pass of the main loop, after the
            // focus request above.
            codeInput.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(codeInput, 0);
                    }
                }
            });
            // Detaching first stops repeated show() calls from stacking several listeners on the
            // same decor view.
            if (keyboardListener != null) {
                keyboardListener.detach();
            }
            keyboardListener = KeyboardVisibilityHelper.create().attach(dialog.getWindow().getDecorView(), new KeyboardListener() {
                @Override
                public void onKeyboardVisibilityChanged(boolean keyboardVisible, int keyboardHeight) {
                    // Only the keyboard closing matters here; the height is ignored.
                    if (!keyboardVisible) {
                        if (dismissOnKeyboardHide) {
                            dismiss();
                        }
                    }
                }
            });
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setDismissOnKeyboardHide(boolean dismissOnKeyboardHide) {
        this.dismissOnKeyboardHide = dismissOnKeyboardHide;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Also detaches the keyboard helper. Like dismiss(), it keeps the dialog object, so a later
     * show() reuses it.
     */
    public void release() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (keyboardListener != null) {
            keyboardListener.detach();
        }
    }

    public interface CodeSubmitListener {
        void onCodeSubmit(String code);
    }
}
