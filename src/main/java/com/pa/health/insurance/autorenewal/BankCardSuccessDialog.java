/*
 * Non-cancelable, full-width dialog confirming a bank card change. It closes itself after a
 * three-second countdown shown on its button. The timer starts in onCreate and is cancelled in
 * dismiss, so a button tap and the timer's finish both end in the same dismiss path. The optional
 * message replaces the layout text only when it is non-empty.
 */
package com.pa.health.insurance.autorenewal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pa.health.insurance.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class BankCardSuccessDialog extends Dialog {
    private TextView confirmButton;
    private String message;
    // Counts down on the button for three seconds, then closes the dialog
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long j) {
            if (BankCardSuccessDialog.this.confirmButton == null) {
                return;
            }
            // Shows whole seconds rounded up. For example, 2999 ms left gives 2 + 1 = 3, and 999
            // ms gives 0 + 1 = 1.
            BankCardSuccessDialog.this.confirmButton.setText(BankCardSuccessDialog.this.getContext().getString(R.string.insurance_dialog_button_bank_card_change_success, Long.valueOf((j / 1000) + 1)));
        }

        @Override
        public void onFinish() {
            // Dismisses only while the dialog is still showing.
            if (BankCardSuccessDialog.this.isShowing()) {
                BankCardSuccessDialog.this.dismiss();
            }
        }
    };

    public BankCardSuccessDialog(@NonNull Context context, String message) {
        super(context, R.style.commonDialog);
        this.message = message;
    }

    @Override
    public void dismiss() {
        // The window closes first, then cancelling stops any further ticks and onFinish. This
        // applies whether the close came from the button, the timer or a direct call.
        super.dismiss();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.insurance_dialog_auto_renewal_bank_card_success);
        this.confirmButton = (TextView) findViewById(R.id.tv_i_know);
        if (!TextUtils.isEmpty(this.message)) {
            ((TextView) findViewById(R.id.tv_dialog_msg)).setText(this.message);
        }
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, BankCardSuccessDialog.class);
                BankCardSuccessDialog.this.dismiss();
            }
        });
        // Back presses and outside touches cannot close it. That leaves the button, the timer or a
        // direct dismiss call.
        setCancelable(false);
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
        }
        // The countdown starts only after the button it updates has been found above.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }
}
