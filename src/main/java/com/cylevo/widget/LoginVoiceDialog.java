/*
 * A single-button message dialog configured through a Builder and sized to 1020/1080 of the
 * activity's display width. The builder's values are read in onCreate, which runs during the first
 * show; show then resizes the window after the content exists. The message is centered only when
 * its single-line width fits inside the dialog less its margins.
 */
package com.cylevo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class LoginVoiceDialog extends Dialog {

    private final int gravity;
    private Builder builder;
    /**
     * Needed by computeWidth, which reads this activity's window manager display.
     */
    private Activity activity;

    private LoginVoiceDialog(@NonNull Context context) {
        super(context, R.style.commonDialog);
        gravity = Gravity.CENTER;
    }

    /**
     * builder.activity must be non-null: it is both the dialog's context and the display source
     * for computeWidth.
     */
    public LoginVoiceDialog(Builder builder) {
        this(builder.activity);
        this.builder = builder;
        this.activity = builder.activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loginvoice_ui);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        TextView messageTv = (TextView) findViewById(R.id.tv_msg);
        TextView button = (TextView) findViewById(R.id.dialog_button);
        if (builder != null) {
            // cancelable defaults to true in the builder; cancelOnTouchOutside is applied only
            // when non-null, otherwise the Dialog default stays.
            setCancelable(builder.cancelable);
            if (builder.cancelOnTouchOutside != null) {
                setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
            }
            // A null or empty title or button label selects the default string; a null or empty
            // message keeps the layout's text.
            if (builder.title != null && !builder.title.isEmpty()) {
                titleTv.setText(builder.title);
            } else {
                titleTv.setText(getContext().getResources().getString(R.string.common_dialog_title));
            }
            if (builder.message != null && !builder.message.isEmpty()) {
                // Measures the whole message as one line at the view's text size.
                TextPaint contextPaint = messageTv.getPaint();
                contextPaint.setTextSize(messageTv.getTextSize());
                int textViewTotalWidth = (int) contextPaint.measureText(builder.message);
                // On a 1080 px display at density 3.0, computeWidth is 1020 and the margin is 102
                // px, so a message measuring over 918 px is start-aligned and a shorter one is
                // centered.
                if (textViewTotalWidth > computeWidth() - DensityUtil.dip2px(activity, 17 * 2)) {
                    messageTv.setGravity(Gravity.START | Gravity.TOP);
                } else {
                    messageTv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                }
                messageTv.setText(builder.message);
            }
            if (builder.buttonText != null && !builder.buttonText.isEmpty()) {
                button.setText(builder.buttonText);
            } else {
                button.setText(getContext().getResources().getString(R.string.dialog_i_know));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, LoginVoiceDialog.class);
                    // cancel also dismisses, which fires the dismiss listener below before
                    // buttonAction runs.
                    cancel();
                    if (builder.buttonAction != null) {
                        builder.buttonAction.run();
                    }
                }
            });
            // A no-op listener; it replaces any dismiss listener a caller set before the first
            // show.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });
        }

    }

    public static Builder create(Activity activity) {
        return new Builder(activity);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so onCreate has built the window content before its size is set.
        applyWindowLayout();
    }

    private void applyWindowLayout() {
        try {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = computeWidth();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int computeWidth() {
        // 屏幕宽度的 1020/1080
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // A 1080 px wide display gives 1020 px; the int cast drops any fraction.
        return (int) (size.x * 1020f / 1080f);
    }

    public static class Builder {
        private String title;
        private String message;
        private String buttonText;
        private Runnable buttonAction;
        private Boolean cancelOnTouchOutside;
        /**
         * Boxed so cancelOnTouchOutside can stay null; cancelable starts true.
         */
        private Boolean cancelable = true;
        private Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Each call creates a new dialog that shares this builder.
         */
        public LoginVoiceDialog build() {
            return new LoginVoiceDialog(this);
        }
    }
}
