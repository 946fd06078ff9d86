/*
 * Shows a confirmation dialog whose text the caller fills in through setContent, with a sure
 * button and a modify button. Sure runs the caller's listener, if one was set, and then dismisses.
 * Modify only cancels. The listener must be set before the user taps sure for it to run.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pa.health.usercenter.R;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * 确认邮寄地址弹框
 */

@Instrumented
public class ConfirmAddressDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Optional; while it is null, tapping sure just closes the dialog.
     */
    private View.OnClickListener sureListener;
    private TextView contentTV;

    public ConfirmAddressDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing and fail on the listener calls.
        setContentView( R.layout.usercenter_dialog_confirm_address);
        View sureTV = findViewById( R.id.tv_sure);
        sureTV.setOnClickListener(this);
        findViewById( R.id.tv_modify).setOnClickListener(this);

        contentTV = (TextView) findViewById( R.id.tv_content);
    }

    public void setContent(String content) {
        contentTV.setText(content);
    }

    public void setSureListener(View.OnClickListener listener) {
        this.sureListener = listener;
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ConfirmAddressDialog.class);
        int id = v.getId();
        if (id == R.id.tv_modify) {
            // Unlike the dismiss used for sure, cancel also notifies a cancel listener if one was
            // registered on the dialog.
            this.cancel();
        } else if (id == R.id.tv_sure) {
            if (sureListener != null) {
                sureListener.onClick(v);
            }
            dismiss();
        }
    }
}
