/*
 * Full-width dialog telling the user that a bank card change failed. The message passed at
 * construction replaces the layout's error text only when it is non-empty; otherwise the layout's
 * own text stays. The single button records the click with CrashTrail and then dismisses the
 * dialog.
 */
package com.pa.health.insurance.autorenewal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pa.health.insurance.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class BankCardFailedDialog extends Dialog {
    private TextView confirmButton;
    private String errorMessage;

    /**
     * errorMessage may be null or empty. It is read only in onCreate, so it has to be supplied
     * here, before the dialog is first shown.
     */
    public BankCardFailedDialog(@NonNull Context context, String errorMessage) {
        super(context, R.style.commonDialog);
        this.errorMessage = errorMessage;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.insurance_dialog_auto_renewal_bank_card_failed);
        // The cast requires tv_i_know to be a TextView in this layout. If the id were missing, the
        // listener call below would throw NullPointerException.
        this.confirmButton = (TextView) findViewById(R.id.tv_i_know);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, BankCardFailedDialog.class);
                BankCardFailedDialog.this.dismiss();
            }
        });
        if (!TextUtils.isEmpty(this.errorMessage)) {
            ((TextView) findViewById(R.id.tv_error_msg)).setText(this.errorMessage);
        }
        // The dialog spans the width and fits its height to the content. The window may be null, hence the check.
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
        }
    }
}
