/*
 * Confirmation dialog for a withdrawal. The constructor inflates the layout and wires cancel and
 * save to this class's onClick, and setData fills in the amount and bank. The caller's confirm
 * listener runs when save is tapped, after which the dialog dismisses itself.
 */
package com.pa.health.ambassador.withdrawcash;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pa.health.ambassador.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class WithdrawConfirmDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener confirmClickListener;
    private TextView amountTextView;
    private TextView bankNameTextView;
    private Context context;

    public WithdrawConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);

        // The views are found here so that setData can be called right after construction.
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setContentView(R.layout.ambassador_dialog_confirm_withdraw);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);

        amountTextView = findViewById(R.id.tv_withdraw_money);
        bankNameTextView = findViewById(R.id.tv_bank_name);
    }

    public void setData(String amount, String bankName) {
        amountTextView.setText(context.getString(R.string.ambassador_withdraw_cash_dialog_price,amount));
        bankNameTextView.setText(bankName);
    }

    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, WithdrawConfirmDialog.class);
        if (v.getId() == R.id.tv_cancel) {
            // cancel also notifies any cancel listener before dismissing, unlike the save path.
            cancel();
        } else if (v.getId() == R.id.tv_save) {

            // Without a confirm listener, save just closes the dialog.
            if (confirmClickListener != null) {
                confirmClickListener.onClick(v);
            }
            // The dialog is dismissed after the listener runs, so the request has already started
            // by the time it closes.
            dismiss();
        }
    }
}
