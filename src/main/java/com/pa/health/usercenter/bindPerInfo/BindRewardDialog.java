/*
 * Shows a screen-wide dialog, which the user cannot cancel, with a reward score and confirm and
 * cancel buttons. Callers set the score and the two listeners, and each button tap is recorded and
 * then handed to the matching listener. The dialog never dismisses itself, so a listener has to do
 * it. The score may be set either before or after the dialog is created.
 */
package com.pa.health.usercenter.bindPerInfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pa.health.usercenter.R;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class BindRewardDialog extends Dialog {
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    private TextView rewardScoreView;
    private String score;

    public BindRewardDialog(@NonNull Context context) {
        super(context, R.style.commonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_dialog_bind_per_info_reward);
        setDialogWidth();
        // The back key and outside taps cannot close the dialog, which leaves the two buttons as
        // the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap is first recorded for click tracking and then forwarded. If no listener
                // is set, the tap does nothing.
                CrashTrail.getInstance().onClickEventEnter(v, BindRewardDialog.class);
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BindRewardDialog.class);
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        // Applies a score that was set before onCreate, when the view did not exist yet.
        rewardScoreView = findViewById(R.id.tv_reward_score);
        rewardScoreView.setText(score);
    }

    private void setDialogWidth() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int[] screenSize = DensityUtil.getScreenSize(getContext());
        // Uses the first entry of the screen size as the width, so the dialog spans the screen's
        // full width.
        lp.width = screenSize[0];
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void setButtonListeners(View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    public void setScore(String score) {
        this.score = score;
        // Before onCreate the view is null, so the value is only stored here and applied later in
        // onCreate.
        if (rewardScoreView != null) {
            rewardScoreView.setText(score);
        }
    }
}
