/*
 * Builds a full-screen, non-cancelable prompt offering automatic renewal, with a title, an
 * optional "no more reminders" button and one check-marked row per benefit. The constructor only
 * stores the texts and the three click listeners, and onCreate reads them later, so changing them
 * after the dialog is created has no effect. Each of the three buttons reports the click to
 * CrashTrail, dismisses the dialog, and then calls its listener if one was given.
 */
package com.pa.health.insurance.myorders.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pa.health.insurance.R;
import com.cylevo.util.DensityUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 续保弹窗弹窗
 *
 */
public class AutoRenewDialog extends Dialog {

    private String title;
    private String benefits;
    private String remindText;
    private View.OnClickListener confirmListener;
    private View.OnClickListener remindListener;
    private View.OnClickListener cancelListener;


    public AutoRenewDialog(@NonNull Context context, String title, String benefits, String remindText, View.OnClickListener confirmListener, View.OnClickListener remindListener, View.OnClickListener cancelListener) {
        // Uses the commonDialog style. The window size and flags are replaced at the end of
        // onCreate.
        super(context, R.style.commonDialog);
        this.title = title;
        this.benefits = benefits;
        this.remindText = remindText;
        this.confirmListener = confirmListener;
        this.remindListener = remindListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_dialog_recommend_open_auto_renew);
        // The back key and outside taps cannot close the dialog, so the three buttons are the only
        // exits and each exit passes through its listener.
        setCancelable(false);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);

        //不再提醒按钮
        TextView buyRemind = (TextView) findViewById(R.id.tv_no_remind);
        // A null or empty remindText hides the button. Its click listener is still attached below
        // but cannot be reached.
        if (TextUtils.isEmpty(remindText)) {
            buyRemind.setVisibility(View.GONE);
        } else {
            buyRemind.setVisibility(View.VISIBLE);
            buyRemind.setText(remindText);
        }

        //自动续保信息
        LinearLayout divSignLayout = (LinearLayout) findViewById(R.id.ll_content);
        //按“|”拆分，每段一行
        if (!TextUtils.isEmpty(benefits)) {
            // The bar is escaped because a bare "|" is a regex that matches the empty string.
            // split drops trailing empty pieces, so "A|B|" gives two rows, while "A||B" gives
            // three rows with an empty middle one.
            String[] items = benefits.split("\\|");
            for (int i = 0; i < items.length; i++) {
                // Each row is a horizontal layout holding a 15dp check icon and then the 15sp
                // text, 8dp to its right, with 14dp below the row. Rows are appended to ll_content
                // in the order they appear in the string.
                LinearLayout itemLayout = new LinearLayout(getContext());
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemParams.bottomMargin = DensityUtil2.dp2px(getContext(), 14);
                itemLayout.setLayoutParams(itemParams);
                itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                itemLayout.setGravity(Gravity.CENTER_VERTICAL);

                TextView textView = new TextView(getContext());
                textView.setText(items[i]);
                textView.setTextSize(15);
                textView.setTextColor(getContext().getResources().getColor(R.color.black_dark));
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textParams.leftMargin = DensityUtil2.dp2px(getContext(), 8);
                textView.setLayoutParams(textParams);

                ImageView image = new ImageView(getContext());
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DensityUtil2.dp2px(getContext(), 15), DensityUtil2.dp2px(getContext(), 15));
                image.setLayoutParams(imageParams);
                image.setImageResource(R.drawable.insurance_dialog_dui);

                itemLayout.addView(image);
                itemLayout.addView(textView);

                divSignLayout.addView(itemLayout);
            }
        }

        findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AutoRenewDialog.class);
                // The dialog is dismissed before the listener runs, so the listener always sees it
                // already closing.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });

        buyRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AutoRenewDialog.class);
                dismiss();
                if (remindListener != null) {
                    remindListener.onClick(v);
                }
            }
        });

        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AutoRenewDialog.class);
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });

        if (getWindow() != null) {
            WindowManager.LayoutParams att = getWindow().getAttributes();
            // MATCH_PARENT in both directions lets the layout cover the whole screen, including
            // the area under the system bars once the flags below are set.
            att.width = WindowManager.LayoutParams.MATCH_PARENT;
            att.height = WindowManager.LayoutParams.MATCH_PARENT;
            //全屏显示，适配异形屏
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw beneath the status
                    // bar with stable insets. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window
                    // paint behind the bars.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // On Android P and later, SHORT_EDGES lets the window extend into a
                        // display cutout on the short edges. This only changes att, which reaches
                        // the window at setAttributes below.
                        att.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    }
                }
            } catch (Exception e) {
                // A failure while setting the flags is only printed, and the size change below is
                // still applied.
                e.printStackTrace();
            }

            // Pushes the width, height and cutout mode written into att to the window. Without
            // this call those changes would not take effect.
            getWindow().setAttributes(att);
            getWindow().setWindowAnimations(R.style.scaleDialogAnim);

        }
    }
}
