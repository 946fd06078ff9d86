/*
 * Shows a confirm/cancel dialog from the login_dialog_voice layout and styles its panel and
 * buttons in code with rounded GradientDrawables. onCreate inflates the layout, wires the buttons
 * through setupButtons, then sizes the window to a fraction of the display width. Each button
 * dismisses the dialog and then calls onConfirm or onCancel, if a listener was set through the
 * chainable setListener. Tapping outside also dismisses the dialog but calls neither method.
 */
package com.pa.health.login.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cylevo.lib.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class LoginVoiceDialog extends Dialog {

    /**
     * Optional and null until setListener runs; both button handlers check for null, so the dialog
     * also works without a listener.
     */
    private OnVoiceDialogListener listener;

    public LoginVoiceDialog(@NonNull Context context) {
        super(context, R.style.commonDialog);
    }

    public static LoginVoiceDialog create(Context context) {
        return new LoginVoiceDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pa.health.login.R.layout.login_dialog_voice);

        // Must come after setContentView, because setupButtons looks up ll_content, tv_confirm and
        // tv_cancel in the inflated layout.
        setupButtons();

        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer arithmetic that multiplies before it divides, so little precision is lost; a
        // 1080 px wide display gives 1080*315/375 = 907 px.
        params.width = display.getWidth() * 315 / 375;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    private void setupButtons() {
        Resources resources = getContext().getResources();
        GradientDrawable dg_content = new GradientDrawable();
        dg_content.setCornerRadius(resources.getDimension(com.pa.health.login.R.dimen.dimen_6));
        dg_content.setColor(Color.WHITE);
        findViewById(com.pa.health.login.R.id.ll_content).setBackgroundDrawable(dg_content);

        TextView tv_confirm = (TextView) findViewById(com.pa.health.login.R.id.tv_confirm);
        TextView tv_cancel = (TextView) findViewById(com.pa.health.login.R.id.tv_cancel);

        // Confirm gets a thin outline with no fill, while cancel below is filled with the same
        // color; both use the same corner radius.
        GradientDrawable dg_confirm = new GradientDrawable();
        dg_confirm.setShape(GradientDrawable.RECTANGLE);
        dg_confirm.setStroke(resources.getDimensionPixelSize(com.pa.health.login.R.dimen.dimen_0_5),
                resources.getColor(com.pa.health.login.R.color.dialog_btn_color));
        dg_confirm.setCornerRadius(resources.getDimension(com.pa.health.login.R.dimen.dimen_18));
        tv_confirm.setBackgroundDrawable(dg_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginVoiceDialog.class);
                // The dialog is dismissed before the listener runs, so the callback sees the
                // dialog already closing.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        GradientDrawable dg_cancel = new GradientDrawable();
        dg_cancel.setShape(GradientDrawable.RECTANGLE);
        dg_cancel.setColor(resources.getColor(com.pa.health.login.R.color.dialog_btn_color));
        dg_cancel.setCornerRadius(resources.getDimension(com.pa.health.login.R.dimen.dimen_18));
        tv_cancel.setBackgroundDrawable(dg_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginVoiceDialog.class);
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained, e.g.
     * LoginVoiceDialog.create(ctx).setListener(l).show().
     */
    public LoginVoiceDialog setListener(OnVoiceDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each button tap calls exactly one of these, after dismiss has been called.
     */
    public interface OnVoiceDialogListener {
        void onConfirm();

        void onCancel();
    }
}
