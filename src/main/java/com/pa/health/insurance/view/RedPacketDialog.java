/*
 * Dialog that shows a red packet amount and closes from its cancel icon. The constructor sets the
 * content view and wires the icon, so setMoney can be called any time after construction. setMoney
 * passes the amount through InsuranceTextUtil.buildSizedText and shows the resulting spannable.
 */
package com.pa.health.insurance.view;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pa.health.insurance.R;
import com.pa.health.insurance.util.InsuranceTextUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class RedPacketDialog extends Dialog implements View.OnClickListener {
    private TextView moneyView;
    private Context context;

    /**
     * The theme resource is passed to Dialog unchanged; the layout comes from initView.
     */
    public RedPacketDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setContentView(R.layout.insurance_dialog_red_packet);
        moneyView = findViewById(R.id.tv_red_packet_money);
        // Only the cancel icon gets this click handler, so onClick only needs to handle its id.
        findViewById(R.id.iv_red_packet_cancel).setOnClickListener(this);
    }

    public void setMoney(String money) {
        // The arguments 1, 41 and 21 are passed to buildSizedText as they are.
        SpannableStringBuilder spannableStringBuilder = InsuranceTextUtil.buildSizedText(money, 1, 41, 21);
        moneyView.setText(spannableStringBuilder);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, RedPacketDialog.class);
        int ids = v.getId();
        // The click is always logged to CrashTrail first, and only the cancel id dismisses the
        // dialog.
        if (ids == R.id.iv_red_packet_cancel) {
            dismiss();
        }
    }
}
