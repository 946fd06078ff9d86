/*
 * Shows a two-button confirmation dialog whose right button shows a seconds countdown and ignores
 * taps until a five-second timer finishes, then becomes clickable. One shared instance holds the
 * current dialog, right button, label and callback. showCountdownDialogWithTimer writes them and
 * the timer's callbacks read them, so a later call rebinds the countdown to the newest dialog.
 * Dismissing the dialog cancels the timer, so the right button's click listener is installed only
 * if the dialog stays open for the whole countdown.
 */
package com.cylevo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cylevo.lib.R;
import com.cylevo.util.StringUtils2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class CountdownDialog {

    /**
     * Lazily created by getInstance; the method is synchronized so concurrent first calls cannot
     * each create an instance.
     */
    private static CountdownDialog instance;
    /**
     * Right button label without the countdown suffix; onTick and onFinish rebuild the label from
     * it.
     */
    public String buttonText;
    /**
     * Runs after the right button dismisses the dialog; when null the button only dismisses.
     */
    public View.OnClickListener callback;

    public static synchronized CountdownDialog getInstance() {
        if (instance == null) {
            return instance = new CountdownDialog();
        }

        return instance;
    }

    /**
     * Most recently built dialog; the right-button listener installed in onFinish dismisses
     * whatever dialog this holds at click time.
     */
    public Dialog dialog;

    /**
     * Reassigned on each show, so the running timer writes to whichever button was bound last.
     */
    private TextView rightButton;

    /**
     * Counts 5000 ms in 1000 ms steps. Because it is a single field, start() on a later show
     * restarts this same countdown.
     */
    CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: a tick at 4999 ms left gives 4, so the label reads (4s);
            // a tick below 1000 ms gives 0 and takes the else branch.
            long time = millisUntilFinished / 1000;
            if (time > 0) {
                rightButton.setText(buttonText + "(" + time + "s)");
            } else {
                rightButton.setText(buttonText);
                rightButton.setBackgroundResource(R.drawable.common_dialog_timer_right_btn_bg);
            }
        }

        @Override
        public void onFinish() {
            rightButton.setText(buttonText);
            rightButton.setBackgroundResource(R.drawable.common_dialog_timer_right_btn_bg);
            // The right button gets its click listener only here, so taps during the countdown do
            // nothing.
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CountdownDialog.class);
                    // Dismissing first also cancels the timer through the dismiss listener before
                    // the callback runs.
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onClick(v);
                    }
                }
            });
        }
    };

    public Dialog showCountdownDialog(Context context, String title,
                                      String text, String leftBtnText,
                                      String rightBtnText,
                                      final View.OnClickListener leftOnClickListener,
                                      final View.OnClickListener rightOnClickListener) {
        // Delegates with no brief and color 0 for both buttons, which keeps the layout's text
        // colors.
        return showCountdownDialogWithTimer(context, title, text, null, leftBtnText, rightBtnText, leftOnClickListener, rightOnClickListener, 0, 0);
    }

    public Dialog showCountdownDialogWithTimer(Context context, String title,
                                               String text, String brief, String leftBtnText,
                                               String rightBtnText,
                                               final View.OnClickListener leftOnClickListener,
                                               final View.OnClickListener rightOnClickListener,
                                               int leftColor, int rightColor) {
        // A finishing activity cannot host a new window, so callers get null and must handle it.
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return null;
        }

        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_ui_timer, null);
        dialog = new Dialog(context, R.style.commonDialog);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.onWindowAttributesChanged(params);
        // Neither outside taps nor back can close it; only the buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);

        // Stops the countdown however the dialog goes away, so its callbacks no longer update a
        // dismissed dialog's button.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface bgdialog) {
                if (timer != null) {
                    timer.cancel();
                }
            }
        });

        TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
        titleView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(text)) {
            TextView textView = (TextView) contentView.findViewById(R.id.tv_msg);
            textView.setText(text);
        }

        final TextView leftBtn = (TextView) contentView.findViewById(R.id.btn_left);
        rightButton = (TextView) contentView.findViewById(R.id.btn_right);

        if (StringUtils2.isEmpty(leftBtnText)) {
            leftBtn.setVisibility(View.GONE);
        } else {
            leftBtn.setText(leftBtnText);
            // leftColor is a color resource id; 0 keeps the layout's color.
            if (leftColor != 0) {
                leftBtn.setTextColor(context.getResources().getColor(leftColor));
            }
            // Captures this call's dialog so the left button dismisses its own dialog even after
            // the shared field is reassigned.
            final Dialog shownDialog = dialog;
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CountdownDialog.class);
                    shownDialog.dismiss();
                    if (leftOnClickListener != null) {
                        leftOnClickListener.onClick(v);
                    }
                }
            });
        }

        // With no right label the button is hidden and the timer is not started.
        if (StringUtils2.isEmpty(rightBtnText)) {
            rightButton.setVisibility(View.GONE);
        } else {
            // The label starts at (5s) until the first tick rewrites it.
            timer.start();
            this.buttonText = rightBtnText;
            rightButton.setText(rightBtnText + "(5s)");
            if (rightColor != 0) {
                rightButton.setTextColor(context.getResources().getColor(rightColor));
            }
            this.callback = rightOnClickListener;
        }

        TextView briefTv = (TextView) contentView.findViewById(R.id.tv_brief);
        if (TextUtils.isEmpty(brief)) {
            briefTv.setVisibility(View.GONE);
        } else {
            briefTv.setVisibility(View.VISIBLE);
            briefTv.setText(brief);
        }

        dialog.show();

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // 270dp is converted to pixels with the display density; at density 3.0 the window is 810
        // px wide.
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        p.width = (int) (scale * 270f);    //宽度为 270dp
        dialog.getWindow().setAttributes(p);

        return dialog;
    }

    /**
     * Stops the countdown without dismissing; onFinish then never runs, so the right button stays
     * without a click listener.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

}
