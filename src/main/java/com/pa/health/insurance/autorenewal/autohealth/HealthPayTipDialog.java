/*
 * Shows a dialog in one of two modes chosen by type. Type 1 shows message as a success note with a
 * single acknowledge button, and any other value shows it as a prompt with cancel and confirm
 * buttons. The first show() inflates the layout, builds the dialog through DialogFactory and wires
 * the buttons; later calls only re-show that same dialog. Acknowledge and cancel dismiss the
 * dialog before calling the caller's listener, while confirm leaves it open, so the caller must
 * call dismiss() itself.
 */
package com.pa.health.insurance.autorenewal.autohealth;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pa.health.insurance.R;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class HealthPayTipDialog {

    /**
     * Created on the first show() and kept for reuse; null until then.
     */
    private Dialog dialog;
    private Context context;
    //    确认递延
    private View.OnClickListener okPayListener;

    //    取消递延
    private View.OnClickListener cancelPayListener;
    //    我知道了
    private View.OnClickListener knowListener;
    private String message;

    private int type;  // 1：支付成功提示，其他：递延提示

    TextView tipView;
    TextView cancelPayView;
    TextView okPayView;
    TextView successView;
    TextView knowView;

    /**
     * Any of the three listeners may be null, because the click handlers check before calling
     * them. Message and type are read only when the dialog is first built.
     */
    public HealthPayTipDialog(Context context, View.OnClickListener knowListener, View.OnClickListener cancelPayListener, View.OnClickListener okPayListener, String message, int type) {
        this.context = context;
        this.okPayListener = okPayListener;
        this.cancelPayListener = cancelPayListener;
        this.knowListener = knowListener;
        this.message = message;
        this.type = type;
    }

    public void show() {
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.insurance_dialog_health_pay_tip, null, false);
            // True for every type except 1, so the prompt mode and the success mode build the
            // dialog with opposite flags.
            boolean flagFirst = !(1 == type);

            dialog = DialogFactory.getInstance().showViewDialogFlagFirst(context, flagFirst, view);
            tipView = view.findViewById(R.id.tv_update_tip);

            cancelPayView = view.findViewById(R.id.tv_update_cancel_pay);
            okPayView = view.findViewById(R.id.tv_update_ok_pay);
            successView = view.findViewById(R.id.tv_health_pay_success);
            knowView = view.findViewById(R.id.tv_health_pay_know);

            // Only the views of the chosen mode are made visible, and only those buttons get click
            // handlers.
            if (1 == type) {
                successView.setVisibility(View.VISIBLE);
                knowView.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);
                cancelPayView.setVisibility(View.GONE);
                okPayView.setVisibility(View.GONE);
                successView.setText(message);
                knowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, HealthPayTipDialog.class);
                        // Dismissing first means the listener runs with the dialog already closed.
                        dismiss();
                        if (knowListener != null) {
                            knowListener.onClick(view);
                        }
                    }
                });

            } else {
                successView.setVisibility(View.GONE);
                knowView.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
                cancelPayView.setVisibility(View.VISIBLE);
                okPayView.setVisibility(View.VISIBLE);
                tipView.setText(message);

                cancelPayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, HealthPayTipDialog.class);
                        // As with acknowledge, the dialog is closed before the cancel listener
                        // runs.
                        dismiss();
                        if (cancelPayListener != null) {
                            cancelPayListener.onClick(view);
                        }

                    }
                });

                okPayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, HealthPayTipDialog.class);
                        // Confirm does not dismiss; the confirm listener decides whether and when
                        // the dialog closes.
                        if (okPayListener != null) {
                            okPayListener.onClick(view);
                        }
                    }
                });

            }
        } else {
            // The views were set up on the first call, so the message and mode are not applied
            // again here.
            dialog.show();
        }
    }

    /**
     * Does nothing if show() has never been called.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
