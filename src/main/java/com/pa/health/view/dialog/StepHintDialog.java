/*
 * Shows a modal hint dialog with two buttons, created only through its Builder, which carries the
 * Activity, the cancelable flag and the two button actions. onCreate inflates the layout and
 * routes both buttons to onClick, which runs the matching action and then cancels the dialog.
 * show() first displays the dialog and then resizes its window to a fixed share of the Activity's
 * display width.
 */
package com.pa.health.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.pa.health.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class StepHintDialog extends Dialog implements View.OnClickListener {

    /**
     * Set by the Builder-based constructor and read in onCreate and onClick, so it is present for
     * every dialog made by build().
     */
    private Builder builder;

    /**
     * Serves both as the dialog's context and as the source of the display size in computeWidth.
     */
    private Activity activity;

    private StepHintDialog(@NonNull Context context) {
        super(context, R.style.commonDialog);
    }

    private StepHintDialog(Builder builder) {
        this(builder.activity);
        this.builder = builder;
        this.activity = builder.activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_step_first_up_hint);
        // Stays true unless the Builder changed it, so by default the back key can dismiss the
        // dialog.
        setCancelable(builder.cancelable);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Passes the click to the instrumentation hook before it is handled.
        CrashTrail.getInstance().onClickEventEnter(v, StepHintDialog.class);
        switch (v.getId()) {
            case R.id.button1:
                // A button with no action does nothing and the dialog stays open; with an action,
                // the action runs first and cancel() then closes the dialog.
                if (builder.positiveAction != null) {
                    builder.positiveAction.run();
                    cancel();
                }
                break;
            case R.id.button2:
                if (builder.negativeAction != null) {
                    builder.negativeAction.run();
                    cancel();
                }
                break;
            default:
        }
    }


    public static Builder createBuilder(Activity activity) {
        return new Builder(activity);
    }

    @Override
    public void show() {
        // The width is applied after super.show(), once the window has been shown, and replaces
        // the width from the layout.
        super.show();
        setDialogWidth();
    }

    private void setDialogWidth() {
        try {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = computeWidth();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 对话框宽度按屏幕宽度的300/360计算
    private int computeWidth() {
        // For a display 1080 px wide: 1080 * 300 / 360 = 900 px; for 1079 px the float result
        // 899.17 is cut to 899 by the cast.
        Point point = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(point);
        return (int) (point.x * 300f / 360);
    }

    public static class Builder {
        /**
         * A dialog is cancelable unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private Activity activity;
        private Runnable positiveAction;
        private Runnable negativeAction;

        /**
         * Package-private, so code outside the package gets a Builder through createBuilder.
         */
        Builder(Activity activity) {
            this.activity = activity;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public Builder setPositiveAction(Runnable positiveAction) {
            this.positiveAction = positiveAction;
            return this;
        }

        public Builder setNegativeAction(Runnable negativeAction) {
            this.negativeAction = negativeAction;
            return this;
        }

        /**
         * The new dialog keeps a reference to this Builder, so setters called later change what
         * that dialog reads in onClick.
         */
        public StepHintDialog build() {
            return new StepHintDialog(this);
        }
    }
}
